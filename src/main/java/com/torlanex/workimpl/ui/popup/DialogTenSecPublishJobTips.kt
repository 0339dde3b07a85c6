/*
 * Bottom-sheet prompt that shows the preselected work types and address from an initialization
 * bean and sends the user to the recruitment publishing screen. Builder sets the bean and page
 * name before show. Showing records the display time and logs a show event tagged with that page.
 * All four clickable views log a click event. The work-type row, the location row and the main
 * button also open the publish route with a launch value saying which one was tapped, then
 * dismiss.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torlanex.workimpl.bean.bean.PublishRecruitInitializationBean
import com.torlanex.workimpl.common.oldspcompat.SPCompatUtils
import com.jz.common.meerkat.MeerkatElder
import com.jz.workimpl.databinding.WorkDialog10sPublishJobTipsBinding

internal class DialogTenSecPublishJobTips constructor(var mContext: Context) : BottomSheetDialog(mContext, com.jz.common.R.style.CommonBottomSheetDialog) {
  
  private lateinit var mViewBinding: WorkDialog10sPublishJobTipsBinding
  private var _initializeParams: PublishRecruitInitializationBean? = null
  internal var _page: String? = null
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setCanceledOnTouchOutside(false)
    
    mViewBinding = WorkDialog10sPublishJobTipsBinding.inflate(layoutInflater)
    setContentView(mViewBinding.root)
    
    initializeUi()
    setViewListener()
  }
  
  /**
   * The first show also runs onCreate, so the bean must already be assigned by then. The display
   * time is saved on every call, including repeat shows.
   */
  override fun show() {
    super.show()
    SPCompatUtils.saveGuidePublishJobInfoDialogShowTime()
    MeerkatElder.onEvent("show_modal") {
      userId()
      page(_page)
      block("popup")
      title("引导发布岗位弹窗")
    }
  }
  
  private fun initializeUi() {
    // Keeps only the non-blank names and joins them with commas: names "A", "" and "B" give "A,B".
    // With no bean or no list, the text is set to null.
    mViewBinding.tvWorkType.text = _initializeParams?.level3s?.mapNotNull { it.name?.takeIf { it.isNotBlank() } }?.joinToString(",")
    mViewBinding.tvLocation.text = _initializeParams?.address?.snippet
  }
  
  private fun setViewListener() {
    mViewBinding.ibClose.setOnClickListener {
      MeerkatElder.onEvent("click_button") {
        userId()
        page(_page)
        block("popup")
      }
      dismiss()
    }
    mViewBinding.tvWorkType.setOnClickListener {
      MeerkatElder.onEvent("click_button") {
        userId()
        page(_page)
        block("popup")
      }
      launchPublishRecruit(1); dismiss()
    }
    mViewBinding.tvLocation.setOnClickListener {
      MeerkatElder.onEvent("click_button") {
        userId()
        page(_page)
        block("popup")
      }
      launchPublishRecruit(2); dismiss()
    }
    mViewBinding.btLaunchPublish.setOnClickListener {
      MeerkatElder.onEvent("click_button") {
        userId()
        page(_page)
        block("popup")
      }
      launchPublishRecruit(); dismiss()
    }
  }
  
  
  /**
   * launch is 1 from the work-type row, 2 from the location row and null from the main button. It
   * is set on the bean passed under initialize_params, and null is passed when there is no bean.
   */
  private fun launchPublishRecruit(
    launch: Int? = null,
  ) {
    ARouter.getInstance().build("/work_impl/ui/publish_recruit/publish_recruitment_activity")
      .withInt("publish_type", 1)
      .withLong("pid", 0L)
      .withInt("from", 0)
      .withString("extra_string", null)
      .withSerializable("initialize_params", _initializeParams?.copy(launch = launch))
      .navigation()
  }
  
  
  class Builder constructor(val context: Context) {
    private var _initializeParams: PublishRecruitInitializationBean? = null
    private var _page: String? = null
    
    fun setInitialize(initializationBean: PublishRecruitInitializationBean?): Builder {
      _initializeParams = initializationBean
      return this
    }
    
    fun setPage(page: String?): Builder {
      _page = page
      return this
    }
    
    fun build(): DialogTenSecPublishJobTips {
      return DialogTenSecPublishJobTips(context).also {
        it._initializeParams = _initializeParams
        it._page = _page
      }
    }
  }
}
