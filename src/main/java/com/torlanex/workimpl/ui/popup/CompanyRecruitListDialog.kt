/*
 * Shows a company's recruit entries in a bottom sheet that cannot be dragged. Builder creates the
 * dialog and assigns mCompanyInfo and mDataList after the constructor has run. These fields are
 * first read in onCreate through initializeUi, so they must be set before the dialog is first
 * shown. On each start, onStart measures the content at screen width. It caps the height at 80% of
 * the screen height and uses that same value as the peek height.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torlanex.workimpl.bean.workdetail.CompanyInfo
import com.torlanex.workimpl.bean.worklist.WorkListEntity
import com.torlanex.workimpl.ui.findwork.adapter.CompanyRecruitListDialogAdapter
import com.jz.basic.tools.ThemeUtils
import com.jz.common.utils.SpanTextHelper
import com.jz.scaffold.strokeText
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogCompanyRecruitListBinding
import kotlin.math.min

class CompanyRecruitListDialog(activity: FragmentActivity) : BottomSheetDialog(activity as Context, R.style.ScaffoldBottomSheetDialogWithBackground_DisableDrag_NotFloat) {
    private lateinit var mActivity: FragmentActivity
    private var mCompanyInfo: CompanyInfo? = null
    private var mDataList: List<WorkListEntity>? = null
    /**
     * Lazy, so the first access in init inflates the binding with the dialog's own context.
     */
    private val mViewBinding: WorkDialogCompanyRecruitListBinding by lazy { WorkDialogCompanyRecruitListBinding.inflate(LayoutInflater.from(context)) }

    init {
        mActivity = activity
        // The same root is set again in onCreate, so the content view stays this binding's root
        // either way.
        setContentView(mViewBinding.root)
        mViewBinding.tvEnterpriseName.strokeText(0.8f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        initializeUi()
    }

    override fun onStart() {
        super.onStart()
        mViewBinding.root.run {
            // The width is EXACTLY the screen width and the height is AT_MOST the screen height.
            // This lets measuredHeight reflect the content's natural height.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
            measure(widthMeasureSpec, heightMeasureSpec)
            val maxHeight = (context.resources.displayMetrics.heightPixels * 0.80).toInt()
            // With a 2000px screen the cap is 1600. Content measuring 1800 gives 1600, and content
            // measuring 900 gives 900.
            val finalHeight = min(maxHeight, measuredHeight)
            // The safe call skips the assignment when the root has no layout params yet.
            layoutParams?.height = finalHeight
            // A peek height equal to the final height makes the sheet open at its full capped
            // size.
            behavior.setPeekHeight(finalHeight, true)
        }
    }

    private fun initializeUi() {
        // When no company info was given, the name and count views keep their layout defaults.
        mCompanyInfo?.run {
            mViewBinding.tvEnterpriseName.text = name
            // With job_count 5 the text reads "已发布5条招聘信息", and "5条" is passed to linkClick with
            // the theme's colorPrimary.
            mViewBinding.tvEnterpriseNumInfo.text = SpanTextHelper()
                    .appendText("已发布${job_count}条招聘信息")
                    .linkClick("${job_count}条", ThemeUtils.getThemeColor(context, R.attr.colorPrimary))
                    .build()
        }
        val adapter = CompanyRecruitListDialogAdapter(mActivity, 9, false).apply {
            // mDataList is passed as stored, including when it is null.
            addNewDataList(mDataList)
            setOnItemClickListener(mViewBinding.rvList)
        }
        mViewBinding.rvList.adapter = adapter
        mViewBinding.ivClose.setOnClickListener { dismiss() }
    }

    class Builder(private val fragmentActivity: FragmentActivity) {
        private var companyInfo: CompanyInfo? = null
        private var dataList: List<WorkListEntity>? = null

        fun setCompanyInfo(companyInfo: CompanyInfo?): Builder {
            this.companyInfo = companyInfo
            return this
        }

        fun setDataList(dataList: List<WorkListEntity>?): Builder {
            this.dataList = dataList
            return this
        }

        fun build(): CompanyRecruitListDialog {
            // The fields are assigned in apply after init has already run. This still works
            // because initializeUi waits until onCreate.
            return CompanyRecruitListDialog(fragmentActivity).apply {
                this.mCompanyInfo = companyInfo
                this.mDataList = dataList
            }
        }
    }
}
