/*
 * Screen where an employer writes a job description and releases a recruitment post. onCreate
 * inflates the binding, sets it as content, subscribes to workInfoLive with this activity as
 * lifecycle owner, then hooks the release button to the view model.
 */
package com.jz.workimpl.keel.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.workimpl.databinding.WorkActivityReleaseRecruitmentBStep1Binding
import com.jz.workimpl.keel.viewmodel.ReleaseRecruitmentBStep1ViewModel

/**
 * 找人-发布招聘：填写工作状态
 */
class ReleaseRecruitmentBStep1Activity : BasicActivity<ReleaseRecruitmentBStep1ViewModel>() {
    private lateinit var mViewBinding: WorkActivityReleaseRecruitmentBStep1Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mViewBinding is lateinit, so it must be assigned here before observeData or
        // setViewListener reads it.
        mViewBinding = WorkActivityReleaseRecruitmentBStep1Binding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        observeData()
        setViewListener()
    }

    override fun createViewModel(): ReleaseRecruitmentBStep1ViewModel {
        return ViewModelProvider(this).get(ReleaseRecruitmentBStep1ViewModel::class.java)
    }

    /**
     * 订阅数据
     */
    private fun observeData() {
        mViewModel.workInfoLive.observe(this, {
        })
    }

    private fun setViewListener() {
        mViewBinding.btRelease.setOnClickListener {
            // Sends the text as it stands; an empty field sends an empty string.
            mViewModel.releaseRecruitment(mViewBinding.etDescription.text.toString())
        }
    }
}
