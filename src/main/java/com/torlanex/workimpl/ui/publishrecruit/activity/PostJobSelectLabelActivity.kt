/*
 * Lets the user pick labels for an existing job post and resubmits that post as a modification.
 * startFirst packs the job into extras, including a PostJobResult snapshot under publish_info that
 * the page reads lazily. initData fetches label groups for the snapshot's work types and hands
 * them both to the view model and to the label layout. The back button, system back, right text
 * and submit button all lead to publishPropertiesJobInfo, whose properties are merged into a post
 * request. On success the page broadcasts the change, opens the finish page and closes, and
 * leavingOnFailure decides whether a failed publish also closes it.
 */
package com.torlanex.workimpl.ui.publishrecruit.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.workimpl.bean.bean.PostJobResult
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.bean.dto.req.PostJobPropertyReq
import com.torlanex.workimpl.bean.dto.resp.PostJobResp
import com.torlanex.workimpl.bean.publishrecruit.PublishRecruitmentResult
import com.torlanex.workimpl.bean.publishrecruit.WorkTypeProperties
import com.torlanex.workimpl.common.databus.WorkDataBusManager
import com.torlanex.workimpl.ui.publishrecruit.viewmodel.ArchitectureRecruitSelectLabelViewModel
import com.torlanex.workimpl.util.recruit.WorkPublishRecruitUtil
import com.torlanex.workimpl.viewmodel.PostJobTagViewmodel
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.common.city.repo.NewCityDataRepo
import com.jz.common.keel.model.dto.setupconfig.PublishCountOfDay
import com.jz.scaffold.dp
import com.jz.scaffold.extension.getCompactColor
import com.jz.scaffold.extension.logE
import com.jz.scaffold.extension.toJsonString
import com.jz.scaffold.keel.ui.BasicUiActivity
import com.jz.scaffold.popup.toast.JgjWeakToast
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkActivityArchitectureRecruitSelectLabelBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min

/**
 * 发布招工 标签选择
 */
class PostJobSelectLabelActivity : BasicUiActivity(), View.OnClickListener {

    companion object {
        /**
         * 从发布招工进入标签
         * @param context Context?
         * @param recruitmentInfo PublishRecruitmentResult
         * @param employmentType Int
         * @param pairs ArrayList<Pair<String, Any?>>
         */
        @JvmStatic
        fun startFirst(
            context: Context?,
            recruitmentInfo: PublishRecruitmentResult,
            employmentType: Int,
            pairs: ArrayList<Pair<String, Any?>>,
            extraString: String? = null,
            selectProperties: ArrayList<WorkTypeProperties.PropertiesBean>? = null,
            publishCountOfDay: PublishCountOfDay? = null
        ) {
            // A null context returns before anything is logged or launched.
            context ?: return
            toJsonString(recruitmentInfo).logE()
            recruitmentInfo.work_info.work_type.getOrNull(0)?.tags_str.orEmpty().logE()
            recruitmentInfo.work_info.work_type_properties.logE()
            // The pro_description entry is looked up in pairs by key, and its value is sent both
            // as its own extra and as the snapshot detail.
            context.startActivity(
                Intent(context, PostJobSelectLabelActivity::class.java)
                    .putExtra("data", recruitmentInfo as Serializable)
                    .putExtra("employment_type", employmentType)
                    .putExtra("pairs", pairs as Serializable)
                    .putExtra("extra_string", extraString)
                    .putExtra(
                        "pro_description",
                        pairs.firstOrNull { it.first == "pro_description" }?.second?.toString()
                    )
                    .putExtra("select_properties", selectProperties as Serializable?)
                    .putExtra("publish_count_of_day", publishCountOfDay as Serializable?)
                    // The page reads the job to label, as modifying it, from publish_info.
                    .putExtra("publish_info", PostJobResult(PostJobResult.ACTION_MODIFY, "", null, null, PostJobSnapshot(
                        id = recruitmentInfo.work_info.id.toLong(), workTimeType = employmentType,
                        workTypeIds = recruitmentInfo.work_info.work_type.map { it.id },
                        detail = pairs.firstOrNull { it.first == "pro_description" }?.second?.toString())))
            )
        }
    }

    private val mViewBinding by viewBindings<WorkActivityArchitectureRecruitSelectLabelBinding>()
    private val mViewModel by viewModels<ArchitectureRecruitSelectLabelViewModel>()
    private val postJobTagViewmodel: PostJobTagViewmodel by viewModels()

    /**
     * Built lazily because the factory needs the snapshot id from publishInfo, so the id is null
     * when publish_info is absent.
     */
    private val _postJobViewModel: PostJobViewmodel by lazy {
        val factory =
            PostJobViewmodel.Factory(application, 1, publishInfo?.snapshot?.id)
        ViewModelProvider(this, factory)[PostJobViewmodel::class.java]
    }

    /**
     * Null when the caller sent no publish_info; every load and publish path then stops early.
     */
    private val publishInfo: PostJobResult? by lazy {
        intent.getParcelableExtra("publish_info")
    }

    /**
     * Recomputed on every click as whether the back button was the source; read after a publish
     * attempt to decide if a failure closes the page.
     */
    private var leavingOnFailure = false

    /**
     * The binding root must be set as content before initView touches views, and the tip collector
     * runs for the activity's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        subscribeUI(mViewModel)
        initView()
        initData()
        lifecycleScope.launch {
            _postJobViewModel.tipFlow.collect {
                // Blank or null messages produce no toast.
                it.msg?.takeIf { msg -> msg.isNotBlank() }?.let { msg ->
                    JgjWeakToast.instance().showShortToast(
                        this@PostJobSelectLabelActivity,
                        msg,
                        it.tipMood
                    )
                }
            }
        }
    }

    /**
     * System back acts like the back button, so it publishes without validation; the page then
     * closes only through the finish calls on the publish path.
     */
    override fun onBackPressed() = onClick(mViewBinding.ivNavbarBack)

    private fun initView() {
        mIStatusBar.immersionBar
            .statusBarColor(R.color.scaffold_transparent)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
        publishInfo?.let {
            // Uses the trimmed title, or the detail with line breaks removed when the title is
            // blank; both missing leaves the text null.
            mViewBinding.tvRecruitTitle.text = it.snapshot.title?.trim()?.takeIf { it.isNotBlank() }
                ?: it.snapshot.detail?.trim()?.replace("\n", "")
        }
        mViewBinding.tvLabelTips.text = buildSpannedString {
            append("完善下列信息，招聘效果提升")
            // Only the figure 10 is drawn in the primary colour.
            color(getCompactColor(R.color.scaffold_primary)) {
                append("10")
            }
            append("倍")
        }
        // The window does not fit system windows, so this spacer is sized to the status bar height
        // to keep content below it.
        mViewBinding.viewStatusBarHolder.layoutParams.let {
            it.height = ImmersionBar.getStatusBarHeight(this)
            mViewBinding.viewStatusBarHolder.layoutParams = it
        }
        // The collapse offset is scaled over 150dp and clamped to 1. At 75dp scrolled, alpha is
        // 0.5, so the gradient is half visible and the bar colour is 0x7FFFFFFF (0.5 × 255 = 127
        // as the alpha byte). From 150dp on, the bar is opaque white and the gradient is hidden.
        mViewBinding.appbar.addOnOffsetChangedListener { _, i ->
            val offset = abs(i.toFloat())
            val height = 150.dp.toFloat()
            val alpha = min(offset / height, 1f)
            mViewBinding.viewGradient.alpha = 1 - alpha
            mViewBinding.llTitleBar.setBackgroundColor(
                ((alpha * 255).toInt() shl 24) or 0x00FFFFFF
            )
        }
        mViewBinding.run {
            ivNavbarBack.setOnClickListener(this@PostJobSelectLabelActivity)
            tvRight.setOnClickListener(this@PostJobSelectLabelActivity)
            btnSubmit.setOnClickListener(this@PostJobSelectLabelActivity)
        }
    }

    private fun initData() {
        // Defaults to 0 when the extra is missing; postValue delivers it to observers
        // asynchronously.
        val from = intent.getIntExtra("from", 0)
        _postJobViewModel.from.postValue(from)
        lifecycleScope.launch {
            val result = publishInfo ?: return@launch
            // A missing work time type falls back to 2, and a null result becomes an empty list.
            val labelList = postJobTagViewmodel.queryLabels(
                result.snapshot.workTypeIds.orEmpty(),
                result.snapshot.workTimeType ?: 2
            ).orEmpty().also {
                // Only the first label group is adjusted. When it is a note group, its first item
                // with a positive id is preselected, and if that item is named 面议, the last item
                // with a negative id is renamed to match.
                val label = it.firstOrNull() ?: return@also
                if (label.is_note == 1) {
                    label.list.firstOrNull { it.id > 0 }
                        ?.also { item ->
                            item.isCheck = true
                            if (item.name == "面议") {
                                label.list.lastOrNull { it.id < 0 }?.name = "面议"
                            }
                        }
                }
            }
            // With no labels, the view model keeps no list and validation later runs against an
            // empty list.
            if (labelList.isNotEmpty()) {
                mViewModel.setLabelList(labelList)
                mViewBinding.labelLayout.setData(
                    labelList,
                    result.snapshot.workTimeType ?: 2,
                    collapseLayout = mViewBinding.collapseLayout
                )
            }
        }
    }

    override fun onClick(v: View?) {
        // Any click other than the back button clears the flag.
        leavingOnFailure = v?.id == mViewBinding.ivNavbarBack.id
        when (v?.id) {
            // Back and the right text publish without checking the selection; only the submit
            // button validates.
            mViewBinding.ivNavbarBack.id,
            mViewBinding.tvRight.id -> publishPropertiesJobInfo(false)
            mViewBinding.btnSubmit.id -> publishPropertiesJobInfo(true)
        }
    }

    /**
     * 提交
     */
    fun publishPropertiesJobInfo(isCheckSelectInfo: Boolean) {
        if (isCheckSelectInfo) {
            // A non-empty message means the selection is incomplete, so a toast is shown and
            // nothing is published.
            val toastMsg = mViewModel.getWorkTypePropertiesList(
                mViewModel.labelList ?: emptyList()
            )
            "===btnSubmit====toastMessage====$toastMsg".logE()
            if (toastMsg.isNotEmpty()) {
                JgjWeakToast.instance().showLongToast(this, toastMsg, -1)
                return
            }
        }
        // Properties arrive through an Rx stream and are handled on the main thread; each entry is
        // rebuilt from its note, ids and typeId before publishing, even when the list is empty.
        mViewModel.getCurrentPageProperties(ArrayList<PostJobPropertyReq>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                "===btnSubmit====BBB====$list".logE()
                val encryptedList: ArrayList<PostJobPropertyReq> = ArrayList()
                list.forEach {
                    encryptedList.add(
                        PostJobPropertyReq(it.note, it.ids, it.typeId)
                    )
                }
                "===btnSubmit====DDD====${Gson().toJson(list)}}".logE()
                publishJobInfo(encryptedList)
            }
    }


    /**
     * 发布请求
     */
    private fun publishJobInfo(propertiesList: ArrayList<PostJobPropertyReq>? = null) {
        // Without a job snapshot nothing is sent; the page closes only if the publish came from
        // back.
        val result = publishInfo ?: run {
            if (leavingOnFailure) finish()
            return
        }
        lifecycleScope.launch {
            // Loading is shown for the whole request and is cleared below whatever the response.
            mViewModel.onSomethingStart()
            val data: PostJobResp? =
                if (propertiesList != null && propertiesList.size > 0) {
                    _postJobViewModel.postJob(
                        _postJobViewModel.req(result.snapshot).copy(
                            action = result.action,
                            verificationCode = result.verificationCode,
                            session = result.session,
                            benefit = result.benefit,
                            properties = (result.snapshot.properties?.map {
                                PostJobPropertyReq(
                                    it.note, it.children, it.type
                                )
                            } ?: emptyList()) + propertiesList,
                        )
                    )
                } else {
                    _postJobViewModel.postJob(
                        _postJobViewModel.req(result.snapshot)
                            .copy(action = result.action, verificationCode = result.verificationCode,
                                session = result.session, benefit = result.benefit)
                    )
                }
            // Loading ends before the null check, so a null response also clears it and leaves the
            // user on this page, unless the publish came from back.
            mViewModel.onSomethingFinish()
            data ?: run {
                if (leavingOnFailure) finish()
                return@launch
            }
            publishSuccess(data, result.snapshot)
        }
    }

    /**
     * 发布成功
     * @param resp PostJobResp
     * @param snapshot PostJobSnapshot
     */
    private fun publishSuccess(resp: PostJobResp, snapshot: PostJobSnapshot) {
        "===btnSubmit====发布成功====${Gson().toJson(resp)}}".logE()
        //发布成功的通知
        WorkDataBusManager.postPublishModifyRecruitmentDataBus(resp.id?.toInt() ?: 0)
        // The enterprise check and city lookup run before navigation, and the page finishes only
        // after the finish page has been started.
        lifecycleScope.launch {
            val isShowWork =
                _postJobViewModel.checkIsEnterprise(snapshot.workTypeIds)
            val areaData =
                if (snapshot.cityCode.orEmpty().isNotBlank())
                    NewCityDataRepo.getCityShortName(
                        snapshot.cityCode.orEmpty()
                    )
                else null
            WorkPublishRecruitUtil.skipForPublishRecruitmentFinish(
                resp,
                snapshot,
                isShowWork,
                areaData,
                false
            )
            finish()
        }
    }

    /**
     * Returns a fixed path string for this page.
     */
    fun getPageText(): String {
        return "/optimize/recruit/info/options"
    }
}
