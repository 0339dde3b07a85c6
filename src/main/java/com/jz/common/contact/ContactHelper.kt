/*
 * Drives contacts for one screen: contactParams stores what to contact, and process fetches the
 * cost (and, for a resume, the user's paid rights) in parallel, picks the first step and hands the
 * chain data to processInner. Interceptor steps call back through IContactOperationListener,
 * either to go on with another id or to refetch enterprise equity, which reruns the chain from its
 * start on the data that process last built. Every outcome, except a redirect to login, ends in
 * finish, which records the event and tells the single listener. All requests live in one
 * CompositeDisposable that the owner's destruction clears.
 */
package com.jz.common.contact

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.common.contact.bean.ContactCategoryEnum
import com.jz.common.contact.bean.ContactConfigParamsBean
import com.jz.common.contact.bean.ContactInterceptorChainBean
import com.jz.common.contact.bean.ContactRespBean
import com.jz.common.contact.bean.ContactTypeEnum
import com.jz.common.contact.bean.ContactedEvaluationResultBean
import com.jz.common.contact.chain.AbstractContactInterceptorChain
import com.jz.common.contact.chain.IContactOperationListener
import com.jz.common.contact.chain.resume.BuyVipInterceptor
import com.jz.common.contact.chain.resume.BuyWorkBeanInterceptor
import com.jz.common.contact.chain.resume.QuickCallInterceptor
import com.jz.common.contact.chain.resume.ResumeContactCentralInterceptor
import com.jz.common.contact.chain.resume.UnlimitedChatInterceptor
import com.jz.common.contact.interf.IContactHelper
import com.jz.common.contact.interf.IContactResultListener
import com.jz.common.contact.util.ContactResultMarkEventUtil
import com.jz.common.compat.util.RxBus
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.FreeContactManager
import com.jz.common.mamanger.UserManager
import com.jz.common.utils.CallPhoneUtils
import com.jz.common.utils.LoginARouterNavigationUtils
import com.jz.basic.json.JsonProxy
import com.jz.basic.network.ApiManager
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.torlanex.jlongg.mvvm.job.network.FindJobApiService
import com.torlanex.messageimpl.net.ApiOfMessage
import com.torlanex.messageimpl.ui.activity.MessageActivity
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Runs a contact: asks the server what it costs, passes it along the interceptor chain (a resume
 * starts at the central step 23, a job post that the user's beans don't cover at buying beans, 25,
 * other job posts have no steps) and, when a step hands it on with id 0, sends it to the server. A
 * call dials the number the server gives; a chat that may create the conversation opens it. A
 * contact that asks for an evaluation asks for it afterwards.
 */
class ContactHelper private constructor(private val activity: Activity, owner: LifecycleOwner) :
    IContactHelper, IContactOperationListener {

    private var listener: IContactResultListener? = null
    /**
     * Defaults that process uses when contactParams was never called: a phone call to a job post
     * with empty params.
     */
    private var category = ContactCategoryEnum.RECRUITMENT
    private var type = ContactTypeEnum.CALL
    private var params = ContactConfigParamsBean()
    /**
     * The data of the latest process call; getEnterpriseEquity resumes it and does nothing while
     * it is still null.
     */
    private var current: ContactInterceptorChainBean? = null
    private val disposables = CompositeDisposable()

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // clear cancels every pending request and its callbacks once the owner is destroyed;
            // unlike dispose, it leaves the container open to later adds.
            override fun onDestroy(owner: LifecycleOwner) = disposables.clear()
        })
    }

    override fun addContactResultListener(listener: IContactResultListener?): IContactHelper = apply { this.listener = listener }

    override fun contactParams(category: ContactCategoryEnum, type: ContactTypeEnum, paramsBean: ContactConfigParamsBean): IContactHelper =
        apply {
            this.category = category
            this.type = type
            this.params = paramsBean
        }

    override fun process() {
        // Without login, only the login page opens: no request is sent and the listener hears
        // nothing.
        if (!UserManager.isLogin()) {
            ARouter.getInstance().build(LoginARouterNavigationUtils.LOGIN_PATH).navigation(activity)
            return
        }
        val data = ContactInterceptorChainBean().also {
            it.contactCategory = category
            it.contactType = type
            it.params = params
        }
        current = data
        // the paid rights matter to the resume steps only; empty when unknown
        val rights = if (category == ContactCategoryEnum.RESUME) {
            // RxJava carries no null items, so the rights, which may be missing, travel as a list
            // of zero or one item. A failed rights request still lets the contact go on without
            // them.
            CommonRepository.getUserRightsInfo().map { listOfNotNull(if (it.success()) it.data else null) }.onErrorReturnItem(emptyList())
        } else {
            Observable.just(emptyList())
        }
        disposables.add(
            CommonRepository.contactPreparation(category, type, params).zipWith(rights) { prepared, rightsInfo ->
                if (prepared.success() && prepared.data != null) data.contactPreparationDataBean = prepared.data
                // A failed or empty preparation keeps the default bean, whose null fields startId
                // counts as 0 beans. An error of the preparation request itself ends in finish
                // with false.
                data.userRightsInfoBean = rightsInfo.firstOrNull()
                data
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                it.currentInterceptorId = startId(it)
                processInner(it)
            }, { finish(data, false, null) })
        )
    }

    /**
     * Example for a job post: a cost of 5 beans with 3 owned gives 25, while a cost of 3 with 5 or
     * 3 owned gives 0, so the server is asked at once.
     */
    private fun startId(data: ContactInterceptorChainBean) = when {
        category == ContactCategoryEnum.RESUME -> resumeChain.interceptorId()
        (data.contactPreparationDataBean.currentExpendBeans ?: 0) > (data.contactPreparationDataBean.userBeans ?: 0) -> 25
        else -> 0
    }

    /**
     * Built once, on first use, and reused by later process calls. The listener is set after the
     * appends because setContactOperationListener reaches only the steps already linked. A job
     * post's id 25 is looked up in this same chain, whose last step has that id.
     */
    private val resumeChain: AbstractContactInterceptorChain by lazy {
        ResumeContactCentralInterceptor(activity).apply {
            append(BuyVipInterceptor(activity))
            append(QuickCallInterceptor(activity))
            append(UnlimitedChatInterceptor(activity))
            append(BuyWorkBeanInterceptor(activity))
            setContactOperationListener(this@ContactHelper)
        }
    }

    /** The step the data names acts; id 0 is the contact itself. A step nobody handles ends the contact. */
    override fun processInner(data: ContactInterceptorChainBean) {
        // Steps call this too, through IContactOperationListener, so a step that sets the id to 0
        // sends the contact to the server.
        if (data.currentInterceptorId == 0) {
            contact(data)
        } else if (!resumeChain.intercept(data)) {
            finish(data, false, null)
        }
    }

    override fun getEnterpriseEquity() {
        val data = current ?: return
        disposables.add(
            CommonRepository.getEnterpriseEquity().observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (it.success() && it.data != null) {
                    data.enterpriseEquity = it.data
                    // The id is recomputed, so the chain runs again from its first step with the
                    // equity now on the data.
                    data.currentInterceptorId = startId(data)
                    processInner(data)
                } else {
                    finish(data, false, null)
                }
            }, { finish(data, false, null) })
        )
    }

    private fun contact(data: ContactInterceptorChainBean) {
        disposables.add(
            CommonRepository.contact(data.contactCategory, data.contactType, data.params)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Without data, the outer code and message form the response, so the listener
                    // still gets the server's reason.
                    val resp = it.data ?: ContactRespBean(it.code, it.msg)
                    // Example: an outer success with respCode 503006 counts as failed yet passes
                    // that response on; a missing respCode counts as 0, meaning done.
                    val succeed = it.success() && (resp.respCode ?: 0) == 0
                    // The phone call is requested before the listener is told.
                    if (succeed && data.contactType == ContactTypeEnum.CALL) CallPhoneUtils.callPhone(activity, resp.tel)
                    finish(data, succeed, resp)
                    // The chat, the evaluation and the free-contact check all come after the
                    // listener has heard of the success.
                    if (succeed && data.contactType == ContactTypeEnum.CHAT && data.params?.autoCreateChat == true) openChat(data)
                    if (succeed) evaluate(data.params?.evaluationParams)
                    // a job's publisher may have been contacted free: the lists learn what is left
                    if (succeed && data.contactCategory == ContactCategoryEnum.RECRUITMENT) FreeContactManager.checkFreeContact(data.params?.uid?.toString())
                }, { finish(data, false, null) })
        )
    }

    /** A chat that may create it opens the conversation with the other user (the job seeker's about the job). */
    private fun openChat(data: ContactInterceptorChainBean) {
        val params = data.params ?: return
        // Role 2 when a resume's owner is contacted, 1 for a job post; a failed create is dropped
        // and opens nothing.
        val role = if (data.contactCategory == ContactCategoryEnum.RESUME) 2 else 1
        disposables.add(
            ApiManager.getAnnotationApiService(ApiOfMessage::class.java).createConversation(params.uid, role, null, params.pid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it.success() && it.data != null) MessageActivity.start(activity, it.data!!) }, {})
        )
    }

    /**
     * After a contact that asks for it (评价有礼), a job post the server lets the user evaluate gets the
     * question how it went; the answer goes to the server.
     */
    private fun evaluate(evaluation: ContactConfigParamsBean.EvaluationParams?) {
        if (evaluation == null || !evaluation.requireShowDialog || evaluation.evaluated) return
        val api = ApiManager.getAnnotationApiService(FindJobApiService::class.java)
        val body = JsonProxy.instance().toJson(mapOf("pid" to evaluation.pid)).toRequestBody("application/json".toMediaType())
        // Sends the answer (1 for went well, 2 for did not). On code 0 it tells the listener and
        // posts the result on RxBus when it parses. Failures are dropped.
        val answer = { dialog: SimpleActionDialog, result: Int ->
            dialog.dismiss()
            disposables.add(
                api.setEvaContactResult(ApiManager.BASE_URL + "service/jobs/evaluate/contact-result", evaluation.pid.toString(), result)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.code != 0) return@subscribe
                        listener?.onEvaluateSucceed()
                        // a contact that went wrong may be made up for (ContactedEvaluationUtil.observeCompensationDataBus)
                        JsonProxy.instance().fromJson(JsonProxy.instance().toJson(it.result), ContactedEvaluationResultBean::class.java)
                            ?.let { result -> RxBus.getDefault().post(result) }
                    }, {})
            )
        }
        disposables.add(
            api.evaluateFindJob(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The dialog shows only when the server answers code 0 with status 0 for this pid;
                // errors show nothing.
                if (it.code != 0 || it.result?.status != 0) return@subscribe
                // Closing the dialog only dismisses it; no answer is sent.
                SimpleActionDialog.Builder(activity)
                    .setTitle("评价有礼")
                    .setContent("和对方沟通得怎么样？")
                    .setNegativeButtonText("没谈好")
                    .setPositiveButtonText("谈好了")
                    .setOnNegativeClickListener { dialog, _ -> answer(dialog, 2) }
                    .setOnPositiveClickListener { dialog, _ -> answer(dialog, 1) }
                    .setOnCloseClickListener { dialog, _ -> dialog.dismiss() }
                    .build().show()
            }, {})
        )
    }

    private fun finish(data: ContactInterceptorChainBean, succeed: Boolean, resp: ContactRespBean?) {
        // The event is recorded before the listener runs, for every outcome that reaches here.
        ContactResultMarkEventUtil.contactResultMarkEvent(data, succeed)
        listener?.onContactResult(succeed, data.contactCategory, data.contactType, resp)
    }

    companion object {
        /**
         * The activity is its own lifecycle owner, so its destruction clears the requests.
         */
        @JvmStatic
        fun with(activity: FragmentActivity): IContactHelper = ContactHelper(activity, activity)

        /**
         * Dialogs and calls use the fragment's activity, while requests end with the fragment;
         * requireActivity throws when the fragment is not attached.
         */
        @JvmStatic
        fun with(fragment: Fragment): IContactHelper = ContactHelper(fragment.requireActivity(), fragment)
    }
}
