/*
 * Configures the bottom contact bar of a recruitment detail page from a WorkDetailRepo and turns
 * its clicks into contact requests. showBtns reads the project's notice_flag, contact state,
 * pub_type, free-call flags and link_url. From these it sets the visibility, enabled state, labels
 * and click listeners of the call and chat views. View tags carry the chosen action: each click
 * passes its view type and tag to contactAction, which maps them to a ContactTypeEnum and hands a
 * filled ContactConfigParamsBean to the IContactHelper. Labels come from the lazily loaded
 * RecruitDetailContactTextBean storage, picked by the collect, enterprise, free and contacted
 * checks.
 */
package com.torlanex.workimpl.util

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.torlanex.workimpl.bean.bean.RecruitDetailContactTextBean
import com.torlanex.workimpl.bean.workdetail.WorkDetailProject
import com.torlanex.workimpl.bean.workdetail.WorkDetailRepo
import com.torlanex.workimpl.ui.findwork.dialog.DialogOpenWorkStatus
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactConfigParamsBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.interf.IContactHelper
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.pay.wxapi.WXAPIConfig
import com.jz.scaffold.extension.setLeftDrawable
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.workimpl.R

class WorkDetailBottomBtnsWrapper(private val context: Activity) {

    /**
     * Loaded on the first label lookup and then reused for the life of this wrapper.
     */
    private val buttonTexts: RecruitDetailContactTextBean by lazy { RecruitDetailContactTextBean.storage }

    /**
     * Returns the free-contact code that contactAction sends and that free() tests for emptiness.
     * free_call_tag must be 1, and an info_tag_list containing 4 selects the ai variant. A null
     * project, a null tag list or any other free_call_tag gives an empty string. Example:
     * free_call_tag 1 with tags [2, 4] returns "ai_free_be_contact", and with tags [2] it returns
     * "free_be_contact".
     */
    fun getFreeCodeForContact(project: WorkDetailProject?):String {
       return if(project?.free_call_tag==1&&(project?.info_tag_list?.any { it==4 } == true)){
             "ai_free_be_contact"
        }
        else if(project?.free_call_tag==1){
            "free_be_contact"
        }else{
            ""
        }
    }
    /**
     * 显示底部按钮
     */
    fun showBtns(
        contactHelper: IContactHelper,
        workDetailRepo: WorkDetailRepo,
        pageType: Int,
        clCallLayout: View,
        flBottomChat: View,
        tvBottomCall: TextView,
        llBottomCall: View,
        tvBottomStatus: TextView,
        tvBottomChatText: TextView,
        tvBtnCall: TextView? = null,
        clDetailBossContent: View? = null,
        shadowGuideChatPop: View? = null,
        markPage: String = "/recruit/info/detail",
    ) {
        val project = workDetailRepo.project
        // A pid of 0 makes every click listener below return early, so a missing project leaves
        // the buttons inert.
        val pid: Long = project?.pid ?: 0

        // A null project or a null pub_type counts as "0" here, so it is never treated as the
        // apply case.
        var pubType: String? = project?.pub_type ?: "0"
        // Tags are reset first because clicks pass them to contactAction as viewTag, and the icon
        // step reads flBottomChat's tag. A tag of 0 on the call views resolves to CALL; on the
        // chat view, 1 means chat and 2 means apply.
        tvBtnCall?.tag = 0
        clCallLayout.tag = 0
        flBottomChat.tag = 1
        clCallLayout.visibility = View.VISIBLE
        // With a null project this test is false, so the normal branch runs.
        if (project?.notice_flag in setOf(2, 3, 6)) {
            // Flag 2 keeps the call area opaque with its normal background, while 3 and 6 hide the
            // boss section and dim the area to half alpha. Both paths disable the area and hide
            // the chat view and the call row.
            if (project?.notice_flag == 2) {
                tvBtnCall?.visibility = View.GONE
                flBottomChat.visibility = View.GONE
                clCallLayout.isEnabled = false
                llBottomCall.visibility = View.GONE
                clCallLayout.setBackgroundResource(R.drawable.work_detail_chat_btn_norm_bg)
                clCallLayout.alpha = 1f
            } else {
                clDetailBossContent?.visibility = View.GONE
                flBottomChat.visibility = View.GONE
                clCallLayout.isEnabled = false
                llBottomCall.visibility = View.GONE
                clCallLayout.setBackgroundResource(R.drawable.common_bg_bt_guide_positive)
                clCallLayout.alpha = 0.5f
            }
            tvBottomStatus.visibility = View.VISIBLE
            // Enterprise posts (pub_type "1" or "2") show 已下线; all others show 已招满.
            tvBottomStatus.text = if (project != null) {
                if (enterprise(project)) "已下线" else "已招满"
            } else "已招满"
        } else {//正常展示（招满/下线之外）
            clCallLayout.setBackgroundResource(R.drawable.work_detail_chat_btn_norm_bg)
            clCallLayout.alpha = 1f
            tvBtnCall?.visibility = View.VISIBLE
            val isContact1 = workDetailRepo.my_info?.call_phone_num?.is_contact == 1
            //未联系且 pub_type 不为 0 时，默认为申请按钮
            if (!isContact1 && pubType != "0") {
                flBottomChat.tag = 2
            }
            //免费联系
            if(getFreeCodeForContact(project).isNotEmpty() ){
              // Only an uncontacted user changes the tag, and the result matches the step above:
              // pub_type "0" keeps 1, any other value gives 2.
              val isContact = workDetailRepo.my_info?.call_phone_num?.is_contact == 1
                if(!isContact){
                    flBottomChat.tag = if(pubType == "0") 1
                    else 2
                }
            }
            // Labels depend on the four flag checks; see getCallButtonText and getChatButtonText.
            tvBottomCall.text = getCallButtonText(workDetailRepo)
            tvBottomChatText.text = getChatButtonText(workDetailRepo)
            clCallLayout.isEnabled = true
            // clCallLayout's tag stays 0, so contactAction with view type 2 always resolves to
            // CALL. The label sent with the event is read at click time.
            clCallLayout.setOnClickListener {
                if (pid == 0L) return@setOnClickListener
                hideShadowGuideChatPop(shadowGuideChatPop)
                AppMarKEventUtil.initialize().clickButtonRealtime(markPage, tvBottomCall.text.toString(),
                    "main", 14, pid.toInt(), 2)
                contactAction( 2, it.tag as Int, workDetailRepo, pageType, contactHelper)
            }
            // View type 1 with tag 0 also resolves to CALL in contactAction.
            tvBtnCall?.setOnClickListener {
                if (pid == 0L) return@setOnClickListener
                hideShadowGuideChatPop(shadowGuideChatPop)
                AppMarKEventUtil.initialize().clickButtonRealtime(markPage, tvBtnCall.text.toString(),
                    "main", 13, pid.toInt(), 1)
                contactAction(1, it.tag as Int, workDetailRepo, pageType, contactHelper)
            }

            // Hidden by default; it reappears only for an external link or when the chat switch
            // allows it.
            flBottomChat.visibility = View.GONE
            if (!project?.link_url.isNullOrEmpty()) {
                tvBottomChatText.text = getChatButtonText(workDetailRepo)
                flBottomChat.visibility = View.VISIBLE
                // Forces chat over any apply tag set above, so a linked post always opens chat
                // through contactAction (3, 1) and gets the chat icon.
                flBottomChat.tag = 1
                // 针对聊一聊做的单独点击事件
                flBottomChat.setOnClickListener {
                    if (pid == 0L) return@setOnClickListener
                    hideShadowGuideChatPop(shadowGuideChatPop)
                    // 若安装了微信走前面逻辑，若没有安装就提示用户安装
                    if (WXAPIConfig.WXAPI?.isWXAppInstalled == true) {
                        contactAction( 3, it.tag as Int, workDetailRepo, pageType, contactHelper)
                    } else {
                        JgjCommonToast.instance().showLongToast(context, "请先安装微信应用", -3)
                    }
                }
            } else if (workDetailRepo.jobDetailsChatSwitch) {
                // When publish_user is null nothing here runs and the chat view stays hidden. It
                // shows only if is_full_tag is not 0 (a null project also passes that test), the
                // post is not collected and the publisher lists at most one phone.
                workDetailRepo.publish_user?.let {
                    if (project?.is_full_tag !=0&&project?.is_collect != 1&&(it.call_phones == null || it.call_phones.size <= 1)) {
                        flBottomChat.visibility = View.VISIBLE
                        flBottomChat.setOnClickListener {
                            if (pid == 0L) return@setOnClickListener
                            hideShadowGuideChatPop(shadowGuideChatPop)
                            AppMarKEventUtil.initialize().clickButton(pid, tvBottomChatText.text.toString(), markPage)
                            // Here it is the clicked view, and its tag can be 2, which
                            // contactAction maps to APPLY rather than CHAT.
                            contactAction(3, it.tag as Int, workDetailRepo, pageType, contactHelper)
                        }
                    } else {
                        flBottomChat.visibility = View.GONE
                    }
                }
            }
        }
        // Both steps must run last: the icon reads the final chat tag, and the background step may
        // clear the background set above.
        changeBottomChatViewIcon(tvBottomChatText, flBottomChat)
        changeClCallLayoutBackground(tvBottomCall, llBottomCall, clCallLayout, flBottomChat)

    }

    /**
     * Tag 1 gets the chat icon and any other value gets the apply icon; in the offline/full branch
     * the tag stays 1.
     */
    private fun changeBottomChatViewIcon(tvBottomChat: TextView, flBottomChat: View) {
        //真实聊天和申请icon都要切换
        val iconRes = if (flBottomChat.tag == 1) R.drawable.work_ic_work_detail_chat
        else R.drawable.work_ic_work_detail_apply

        tvBottomChat.setLeftDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    /**
     * Hides the guide bubble on any bottom button click and leaves true in its tag.
     */
    private fun hideShadowGuideChatPop(shadowGuideChatPop: View?) {
        shadowGuideChatPop?.visibility = View.GONE
        shadowGuideChatPop?.tag = true
    }

    /**
     * Translates a click into a contact request. viewType 1 is the call text button, 2 the call
     * area and 3 the chat view, as passed by showBtns. Examples: (1, 1) gives CHAT, (1, 2) APPLY,
     * (1, 0) CALL, (3, 2) APPLY, (3, 1) CHAT, and type 2 always gives CALL. The
     * DialogOpenWorkStatus click count is recorded after process() returns.
     */
    fun contactAction(
        viewType: Int,
        viewTag: Int,
        workDetailRepo: WorkDetailRepo,
        pageType: Int,
        contactHelper: IContactHelper
    ) {
        val project = workDetailRepo.project
        val contactType = when (viewType) {
            1 -> {
                when (viewTag) {
                    1 -> ContactTypeEnum.CHAT
                    2 -> ContactTypeEnum.APPLY
                    else -> ContactTypeEnum.CALL
                }
            }
            // 聊一聊
            3 -> {
                when (viewTag) {
                    2 -> ContactTypeEnum.APPLY
                    else -> ContactTypeEnum.CHAT
                }
            }
            else -> {
                ContactTypeEnum.CALL
            }
        }
        val pubType = project?.pub_type
        contactHelper.contactParams(
            ContactCategoryEnum.RECRUITMENT,
            contactType, ContactConfigParamsBean().apply {
                this.pid = project?.pid ?: 0
                // A null or non-numeric uid becomes 0.
                this.uid = project?.uid?.toLongOrNull() ?: 0
                // Only is_contact equal to 1 counts here, while contacted() treats any positive
                // value as contacted.
                this.contacted = project?.is_contact == 1
                this.rechargeDialogTitle = "您的开工豆余额已不足，充值后更快找到工作"
                // A chat is created automatically only when the post has no external link.
                this.autoCreateChat = project?.link_url.isNullOrEmpty()
                // A nonzero pageType is passed through unchanged. Page type 0 maps to scene 0 for
                // pub_type "0" and to 2 otherwise. Unlike showBtns, this does not read a null
                // pub_type as "0", so a null pub_type gives scene 2.
                this.scene = if (pageType == 0) {
                    if (pubType == "0") 0 else 2
                } else pageType
                //是否是免费联系招聘
                this.freeContactCode=getFreeCodeForContact(project)
                this.evaluationParams = ContactConfigParamsBean.EvaluationParams().apply {
                    this.pid = project?.pid ?: 0
                    this.requireShowDialog = true
                    this.evaluated = workDetailRepo.my_info?.is_evaluate == 1
                }
                // Carries the tag list, whether stick_status is 1, and the repo's features.
                this.markParams = ContactConfigParamsBean.MarkParams(
                    project?.info_tag_list,
                    project?.stick_info?.stick_status==1,
                    workDetailRepo.features)
            }
        ).process()
        DialogOpenWorkStatus.recordClickDetailButtonCount()
    }

    /**
     * Removes clCallLayout's background whenever the call row is visible, overriding whatever
     * showBtns set; when the row is hidden the background is kept.
     */
    fun changeClCallLayoutBackground(
        tvBottomCall: TextView,
        llBottomCall: View,
        clCallLayout: View,
        flBottomChat: View
    ) {
        if (llBottomCall.isVisible) {
            clCallLayout.background = null
        }
    }

    /**
     * 获取拨打电话按钮文案
     */
    private fun getCallButtonText(workDetailRepo: WorkDetailRepo): String {
        // Picks one of sixteen stored labels from the collected, enterprise, free and contacted
        // checks; a null project gets userEntFreeBeforeCall. Example: is_collect 0, pub_type "1",
        // free_call_tag 1 and is_contact 2 match the second case and return userEntFreeAfterCall.
        val project = workDetailRepo.project
        return if (project == null){
            buttonTexts.userEntFreeBeforeCall
        }else {
            when {
                !collect(project) && enterprise(project) && free(project) && !contacted(project)-> buttonTexts.userEntFreeBeforeCall
                !collect(project) && enterprise(project) && free(project) && contacted(project) -> buttonTexts.userEntFreeAfterCall
                !collect(project) && enterprise(project) && !free(project) && !contacted(project)-> buttonTexts.userEntPaidBeforeCall
                !collect(project) && enterprise(project) && !free(project) && contacted(project)-> buttonTexts.userEntPaidAfterCall
                !collect(project) && !enterprise(project) && free(project) && !contacted(project)-> buttonTexts.userArcFreeBeforeCall
                !collect(project) && !enterprise(project) && free(project) && contacted(project)-> buttonTexts.userArcFreeAfterCall
                !collect(project) && !enterprise(project) && !free(project) && !contacted(project) -> buttonTexts.userArcPaidBeforeCall
                !collect(project) && !enterprise(project) && !free(project) && contacted(project) -> buttonTexts.userArcPaidAfterCall
                collect(project) && enterprise(project) && free(project) && !contacted(project) -> buttonTexts.collectEntFreeBeforeCall
                collect(project) && enterprise(project) && free(project) && contacted(project) -> buttonTexts.collectEntFreeAfterCall
                collect(project) && enterprise(project) && !free(project) && !contacted(project) -> buttonTexts.collectEntPaidBeforeCall
                collect(project) && enterprise(project) && !free(project) && contacted(project) -> buttonTexts.collectEntPaidAfterCall
                collect(project) && !enterprise(project) && free(project) && !contacted(project) -> buttonTexts.collectArcFreeBeforeCall
                collect(project) && !enterprise(project) && free(project) && contacted(project) -> buttonTexts.collectArcFreeAfterCall
                collect(project) && !enterprise(project) && !free(project) && !contacted(project) -> buttonTexts.collectArcPaidBeforeCall
                collect(project) && !enterprise(project) && !free(project) && contacted(project) -> buttonTexts.collectArcPaidAfterCall
                else -> buttonTexts.userEntFreeBeforeCall
            }
        }
    }

    /**
     * 获取聊天按钮文案
     */
    private fun getChatButtonText(workDetailRepo: WorkDetailRepo): String {
        // Only non-collected projects have their own chat labels. A collected project falls to the
        // else branch and gets userEntFreeBeforeChat, the same as a null project.
        val project=workDetailRepo.project
        return if(project == null){
             buttonTexts.userEntFreeBeforeChat
        }else   {
            when {
                !collect(project) && enterprise(project) && free(project) && !contacted(project) -> buttonTexts.userEntFreeBeforeChat
                !collect(project) && enterprise(project) && free(project) && contacted(project) -> buttonTexts.userEntFreeAfterChat
                !collect(project) && enterprise(project) && !free(project) && !contacted(project) ->  buttonTexts.userEntPaidBeforeChat
                !collect(project) && enterprise(project) && !free(project) && contacted(project) ->  buttonTexts.userEntPaidAfterChat
                !collect(project) && !enterprise(project) && free(project) && !contacted(project) -> buttonTexts.userArcFreeBeforeChat
                !collect(project) && !enterprise(project) && free(project) && contacted(project) -> buttonTexts.userArcFreeAfterChat
                !collect(project) && !enterprise(project) && !free(project) && !contacted(project) -> buttonTexts.userArcPaidBeforeChat
                !collect(project) && !enterprise(project) && !free(project) && contacted(project) -> buttonTexts.userArcPaidAfterChat
                else -> buttonTexts.userEntFreeBeforeChat
            }
        }
    }

    private fun collect(project: WorkDetailProject): Boolean {
        return project.is_collect == 1
    }

    /**
     * pub_type "1" or "2" counts as enterprise; null, "0" or any other value does not.
     */
    private fun enterprise(project: WorkDetailProject): Boolean {
        return arrayOf("1","2").contains(project.pub_type)
    }

    /**
     * Free means getFreeCodeForContact returns a non-empty code, so free_call_tag must be 1.
     */
    private fun free(project: WorkDetailProject): Boolean {
        return getFreeCodeForContact(project).isNotEmpty()
    }

    private fun contacted(project:WorkDetailProject):Boolean{
        // Any positive is_contact counts. For example, 2 counts as contacted here, though
        // contactAction sends contacted as false for it.
        return project.is_contact>0
    }
}
