/*
 * Decides whether to prompt the user to complete their résumé, fetches the prompt content from
 * CommonRepository, and shows it in a bottom sheet that can't be dragged. judgeGuidePerfectResume
 * is the entry point. It allows at most two successful fetches and requires a two-minute gap
 * between requests, using companion state shared by all calls. It then either shows the sheet
 * itself or, when fromBridge is true, only passes the data to the callback. Builder must set
 * guideInfo before the sheet is shown, because onCreate copies its message and button name into
 * the views.
 */
package com.jz.common.dialog.guideperfectresume

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.util.Supplier
import com.jz.basic.popup.dialog.bottomsheet.BottomSheetDialogTagged
import com.jz.common.AppGlobal
import com.jz.common.R
import com.jz.common.bean.dto.InfoCompleteGuideResp
import com.jz.common.compat.service.IGuidePerfectResume
import com.jz.common.databinding.CommonDialogGuidePerfectResumeTipsBinding
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.scaffold.extension.ignore
import com.jz.scaffold.extension.observeMain
import com.jz.scaffold.extension.subscribeIo
import com.jz.scaffold.keel.bean.RespRoot
import com.jz.scaffold.keel.processor.ActivityLoadingCountProcessor
import com.jz.scaffold.keel.service.ServiceHelper
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer

class DialogGuidePerfectResumeTips(var mContext: Context) :
    BottomSheetDialogTagged(mContext, R.style.CommonBottomSheetDialog) {

    private val mViewBinding: CommonDialogGuidePerfectResumeTipsBinding =
        CommonDialogGuidePerfectResumeTipsBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays null unless Builder.setGuideInfo sets it; if it is still null, onCreate sets both
     * texts to null and the commit button skips guideSkip.
     */
    private var guideInfo:InfoCompleteGuideResp?=null

    init {
        setContentView(mViewBinding.root)
    }

    override fun fixedHeight(context: Context): Int? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turns off dragging, so the sheet can't be swiped closed.
        behavior.setDraggable(false)

        mViewBinding.tvContent.text =guideInfo?.message
        mViewBinding.btnCommit.text =guideInfo?.buttonName

        mViewBinding.ivClose.setOnClickListener{
            dismiss()
        }

        mViewBinding.btnCommit.setOnClickListener {
            // Logs the click with the button's current text, which is guideInfo.buttonName when
            // guideInfo was set.
            AppMarKEventUtil.initialize().clickButton(mViewBinding.btnCommit.text.toString())
            guideInfo?.let {
                // If no IGuidePerfectResume provider is found, the ?. call skips guideSkip and the
                // sheet is still dismissed.
                ServiceHelper.getServiceProvider(IGuidePerfectResume::class.java)?.guideSkip(mContext,it)
            }
            dismiss()
        }


    }

    class Builder(supplier: Supplier<DialogGuidePerfectResumeTips>) :
        BottomSheetDialogTagged.Builder<DialogGuidePerfectResumeTips>(supplier) {

        fun setGuideInfo(guideInfo:InfoCompleteGuideResp):Builder{
            mDialog.guideInfo = guideInfo
            return this
        }

    }

    companion object{
        /**
         * Set when a request starts, so even a failed request starts the two-minute wait; it
         * starts at 0, so the first call passes the interval check.
         */
        var lastGetTime = 0L
        /**
         * Raised only in the success callback and before the data is checked, so errors don't
         * count toward the limit of two but empty replies do.
         */
        var count = 0
        fun judgeGuidePerfectResume(chatId:String = "0", isSelfWorkDetail:Boolean=false, fromBridge:Boolean = false, onCallBack:(Boolean, InfoCompleteGuideResp?)->Unit){
            if(isSelfWorkDetail) {
                onCallBack.invoke(false,null)
                return
            }
            // 拉取完善简历提示最多2次
            if (count >= 2){
                onCallBack.invoke(false,null)
                return
            }



            // 拉取完善简历提示间隔2分钟
            if(((System.currentTimeMillis() - lastGetTime)/1000/60) < 2) {
                onCallBack.invoke(false,null)
                return
            }

            val activity = AppGlobal.instance.getTopActivityOfStack()
            // Without a top activity nothing is requested and lastGetTime stays unchanged.
            if (activity == null) {
                onCallBack.invoke(false,null)
                return
            }
            lastGetTime = System.currentTimeMillis()

            // chatId must parse as a Long, which the default "0" does; the request runs on IO and
            // its result is handled on the main thread.
            CommonRepository.needsInfoCompletionGuide(3, chatId.toLong(), 0)
                .subscribeIo()
                .compose(LoadingCountProcessTransformer(ActivityLoadingCountProcessor(activity, null)))
                .observeMain()
                .subscribe({
                    count++
                    val bean = (it as RespRoot<InfoCompleteGuideResp>).data
                    val conditionType = bean?.conditionType ?: ""
                    // Only a successful reply with data and a non-empty conditionType reports
                    // true; any other reply, and any error, gives the callback false and null.
                    if (it.success() && it.data != null && conditionType.isNotEmpty()) {
                        if(!fromBridge){//非H5触发需要自己显示弹窗
                            showDialog(activity,it.data!!)
                        }
                        onCallBack.invoke(true,bean)
                    }else{
                        onCallBack.invoke(false,null)
                    }
                }, {
                    onCallBack.invoke(false,null)
                }).ignore()
        }

        private fun showDialog(activity:Activity,guideInfo:InfoCompleteGuideResp){
            // The sheet is built on the top activity captured before the request.
            Builder {
                DialogGuidePerfectResumeTips(activity)
            }.setGuideInfo(guideInfo)
                .build().show()
        }

    }



}
