/*
 * Runs the job posting form. The activity reads an action code and an optional PostJobSnapshot
 * from its intent, then fills the form from that snapshot or offers a shelved draft. It keeps the
 * views in step with PostJobViewmodel by collecting its flows. Work type, address and licence
 * choices come back through activity-result launchers or bottom sheets and are written into the
 * view model, whose flows redraw the form and recheck the post button; text watchers on each input
 * run the same check. Posting turns view-model values and field text into a new PostJobSnapshot
 * for PostJobDelegate, and leaving the page shelves a draft or sends an inner message, sometimes
 * after a dialog.
 */
package com.torlanex.workimpl.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.workimpl.bean.bean.PostJobLeaveReasonBean
import com.torlanex.workimpl.bean.bean.PostJobSnapshot
import com.torlanex.workimpl.bean.bean.WorkTypeBean
import com.torlanex.workimpl.bean.dto.req.PostJobPropertyReq
import com.torlanex.workimpl.bean.dto.resp.WorkTypeTagValueDto
import com.torlanex.workimpl.bean.publishrecruit.WorkLabelsBean
import com.torlanex.workimpl.ui.fragment.AIRecruitmentDescriptionBottomSheet
import com.torlanex.workimpl.ui.popup.LicensesSelectorBottomSheet
import com.torlanex.workimpl.ui.popup.PostJobLeaveReasonBottomSheet
import com.torlanex.workimpl.ui.publishrecruit.dialog.DialogPerfectWorkLabel
import com.torlanex.workimpl.ui.publishrecruit.viewmodel.ArchitectureRecruitSelectLabelViewModel
import com.torlanex.workimpl.util.recruit.WorkPublishRecruitUtil
import com.torlanex.workimpl.util.worktype.WorkTypeSelectorUtils
import com.torlanex.workimpl.viewmodel.PostJobTagViewmodel
import com.torlanex.workimpl.viewmodel.PostJobViewmodel
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.basic.tools.date.DateUtils
import com.jz.basic.tools.permissionx.XPermissionUtils
import com.jz.basic.tools.view.KeyboardUtils
import com.jz.basic.tools.view.StringTools
import com.jz.common.bean.RxBusAddressBean
import com.jz.common.city.repo.NewCityDataRepo
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.PostJobMark
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.common.utils.CommonLocationInfoUtil
import com.jz.common.utils.WebLauncher
import com.jz.common.voice.dialog.VoiceRecognizerDialogHelper
import com.jz.scaffold.color
import com.jz.scaffold.extension.logE
import com.jz.scaffold.onClick
import com.jz.scaffold.popup.dialog.IconableActionDialog
import com.jz.scaffold.popup.dialog.LoadingDialog
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.scaffold.popup.toast.JgjCommonToast
import com.jz.scaffold.popup.toast.JgjWeakToast
import com.jz.worki.aroute.WorkARouteNavigationUtil
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkActivityPostJobBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** 发布/修改岗位页 */
class PostJobActivity : AppCompatActivity(), AIRecruitmentDescriptionBottomSheet.OnGenerateResult {
    /**
     * Intent extra keys. ARG_ACTION carries the action code, which defaults to 1 when absent.
     * ARG_SNAPSHOTS carries a parcelable PostJobSnapshot that prefills the form and supplies the
     * id used when posting.
     */
    companion object {
        const val ARG_ACTION = "action"
        const val ARG_SNAPSHOTS = "snapshots"
        const val ARG_FREE_MODIFY_TOTAL = "free_modify_count"
    }

    /**
     * Inflated once on first access. onCreate hands its root to setContentView, so every later
     * access refers to the views on screen.
     */
    internal val _viewbinding by lazy {
        WorkActivityPostJobBinding.inflate(layoutInflater)
    }

    /**
     * The factory receives the application, the action computed from the intent and the id of the
     * intent snapshot. ViewModelProvider only uses a factory when no instance exists for this
     * owner, so these arguments take effect only when the view model is first created.
     */
    internal val _viewmodel by lazy {
        ViewModelProvider(
            this,
            PostJobViewmodel.Factory(
                this@PostJobActivity.application,
                this@PostJobActivity.action,
                this@PostJobActivity.initializeSnapshot?.id
            )
        )[PostJobViewmodel::class.java]
    }

    /**
     * Label view model built through DefaultViewModelFactoryProvider. showDialog's confirm
     * callback and getSelectLabel use it to turn the labels chosen in the dialog into properties.
     */
    private val labelViewModel: ArchitectureRecruitSelectLabelViewModel by viewModels(factoryProducer = DefaultViewModelFactoryProvider(this))

    /**
     * Built with the default factory and used only to query the label options that
     * showLabelSelectDialog offers.
     */
    private val _labelViewmodel by lazy {
        ViewModelProvider(
            this
        )[PostJobTagViewmodel::class.java]
    }

    /**
     * Recomputed from the intent on every read. A missing extra gives 1, and any value other than
     * 2 passes through unchanged, so 4 stays 4. For 2 the snapshot decides: no snapshot gives 2, a
     * snapshot with status 7 gives 1, and any other status gives 2.
     */
    private val action: Int
        get() {
            val intentAction = intent.getIntExtra(ARG_ACTION, 1)
            if (intentAction != 2) {
                return intentAction
            }
            val snapshot = intent.getParcelableExtra<PostJobSnapshot>(
                ARG_SNAPSHOTS
            )
                ?: return 2
            return if (snapshot.status == 7) {
                1
            } else {
                2
            }
        }

    /**
     * Read from the intent on every access. It is null when the page opened without a snapshot,
     * and reloadSnapshot then falls back to a shelved draft.
     */
    private val initializeSnapshot: PostJobSnapshot?
        get() {
            return intent.getParcelableExtra<PostJobSnapshot>(
                ARG_SNAPSHOTS
            )
        }
    /**
     * Built lazily from this activity and the view model. postJob is its only caller in this
     * class.
     */
    private val _postJobDelegate by lazy {
        PostJobDelegate(
            this,
            _viewmodel
        )
    }
    /**
     * Created on first use, so the recognizer helper exists only once voice input is opened.
     */
    private val _voiceInputHelper by lazy { VoiceRecognizerDialogHelper(this) }
    /**
     * Becomes true only when a post result with action 3 carries an id. The back handler then
     * takes the draft-box branch instead of the exit dialogs.
     */
    private var _createdPendingPostJobId: Boolean = false
    /**
     * The number that displayContactIfFound last wrote into the telephone field. While the field
     * still holds this value it can be replaced automatically; a number typed by the user is left
     * alone.
     */
    private var _autoFilledTelephone: String? = null

    /**
     * Handles the work type picker. It compares the enterprise classification of the old and new
     * types to decide what happens to the detail text. Within one class, a detail that still
     * equals the generated text is cleared, while an edited one is kept. Across classes, each
     * class keeps its own cached detail. The third argument to setWorkType reports whether the
     * detail box ends up empty.
     */
    private val _workTypeSelectorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val selectedWorkType = parseWorkTypeFromActivityResult(result) ?: return@registerForActivityResult
            val isDetailEmpty = _viewbinding.inputDetail.text.isNullOrEmpty()
            val isOriginalEnterprise = _viewmodel.isEnterprise(_viewmodel.workTypeFlow.value)
            // Evaluated only when the old classification is known, so a null original skips the
            // lookup for the new selection.
            val isSelectedEnterprise = isOriginalEnterprise?.let { _viewmodel.isEnterprise(selectedWorkType) }
            // With either classification unknown, for example when no previous type gave an
            // answer, the type is set and the current detail stays as it is.
            if (isOriginalEnterprise == null || isSelectedEnterprise == null) {
                _viewmodel.setWorkType(selectedWorkType, true, isDetailEmpty)
                return@registerForActivityResult
            }
            if (isOriginalEnterprise && isSelectedEnterprise) {
                // Unequal means the text was edited or nothing was generated for the enterprise
                // class. Equal means the box still shows the generated text.
                if (!TextUtils.equals(
                        _viewmodel.enterpriseJobDetailGenerated,
                        _viewbinding.inputDetail.text
                    )
                ) {
                    // 描述有经过编辑且内容不为空时不清空描述
                    if (isDetailEmpty) {
                        _viewbinding.inputDetail.text = ""
                    }
                    _viewmodel.setWorkType(selectedWorkType, true, isDetailEmpty)
                } else {
                    // 描述没有经过编辑，清空描述
                    _viewbinding.inputDetail.text = ""
                    // The untouched generated text has been cleared, so setWorkType is told the
                    // detail is empty.
                    _viewmodel.setWorkType(selectedWorkType, true, true)
                }
            } else if (isOriginalEnterprise.not() && isSelectedEnterprise.not()) {
                if (!TextUtils.equals(
                        _viewmodel.architectureJobDetailByGenerated,
                        _viewbinding.inputDetail.text
                    )
                ) {
                    // 描述有经过编辑且内容不为空时不清空描述
                    if (isDetailEmpty) {
                        _viewbinding.inputDetail.text = ""
                    }
                    _viewmodel.setWorkType(selectedWorkType, true, isDetailEmpty)
                } else {
                    // 描述没有经过编辑，清空描述
                    _viewbinding.inputDetail.text = ""
                    _viewmodel.setWorkType(selectedWorkType, true, true)
                }
            } else {
                // 岗位类别在企业招聘与工程招工之间切换，两类描述分别缓存
                val inputDetail = _viewbinding.inputDetail.text?.toString()
                // Example: switching from enterprise to non-enterprise while the box holds an
                // edited "abc". The cache stores "abc" under key 1, the box shows whatever key 0
                // holds (or null), and setWorkType gets true when that restored text is null or
                // empty.
                if (isOriginalEnterprise) {
                    if (!TextUtils.equals(
                            _viewmodel.enterpriseJobDetailGenerated,
                            inputDetail
                        ) && inputDetail.isNullOrEmpty().not()
                    ) {
                        // 没清空，有更改描述。保存最新描述
                        _viewmodel.detailLruCache.put(1, inputDetail ?: "")
                    }
                    // The cache value is cast to String?. A missing entry yields null, which
                    // empties the box.
                    val detail = _viewmodel.detailLruCache[0] as String?// 切换岗位类别后从缓存中调取对应类别的描述
                    _viewbinding.inputDetail.text = detail
                    _viewmodel.setWorkType(selectedWorkType, true, detail.isNullOrEmpty())
                } else {
                    // Mirror case. An edited non-enterprise detail is saved under key 0 and the
                    // enterprise detail is restored from key 1.
                    if (!TextUtils.equals(
                            _viewmodel.architectureJobDetailByGenerated,
                            inputDetail
                        ) && inputDetail.isNullOrEmpty().not()
                    ) {
                        // 没清空，有更改描述。保存最新描述
                        _viewmodel.detailLruCache.put(0, inputDetail ?: "")
                    }
                    val detail = _viewmodel.detailLruCache[1] as String?// 切换岗位类别后从缓存中调取对应类别的描述
                    _viewbinding.inputDetail.text = detail
                    _viewmodel.setWorkType(selectedWorkType, true, detail.isNullOrEmpty())
                }
            }
        }

    /**
     * Used when AI generation found no work type. After the selection is stored, generation
     * resumes. An empty selection stops here, because generateDetailByAi would find no names and
     * open the selector again.
     */
    private val _workTypeSelectorForAiGenerateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val selectedWorkType = parseWorkTypeFromActivityResult(result) ?: return@registerForActivityResult
            _viewmodel.setWorkType(selectedWorkType, true)
            if (selectedWorkType.isNotEmpty()) {
                generateDetailByAi()
            }
        }

    /**
     * Handles the address picker. When cityCode equals adCode, the district name is looked up in
     * NewCityDataRepo and its code replaces adCode. A null name or a failed lookup leaves adCode
     * unchanged.
     */
    private val _addressSelectorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val addressBean = parseAddressFromActivityResult(result) ?: return@registerForActivityResult
            if (addressBean.cityCode == addressBean.adCode) {
                // adCode 与 cityCode 相同时，按区县名称补全 adCode
                addressBean.adName?.let {
                    NewCityDataRepo.queryCityDataByName(it)
                }?.code?.let {
                    addressBean.adCode = it
                }
            }
            // Goes through setAddress so that a detail still matching the generated text is
            // cleared when the city or district changes.
            setAddress(addressBean)
        }

    /**
     * Used when AI generation lacked an address. The address is set directly on the view model,
     * which skips setAddress's detail check, and generation is retried.
     */
    private val _addressSelectorForAiLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val addressBean = parseAddressFromActivityResult(result) ?: return@registerForActivityResult
            _viewmodel.setAddress(addressBean)
            generateDetailByAi()
        }

    /**
     * Set by the first back press that reaches the dialog branch. A later back press then shelves
     * and finishes without showing a dialog.
     */
    private var _exitConfirmed = false

    /**
     * The branch order matters. A created pending post wins over everything else, then a back
     * press that was already confirmed, and only then the dialogs.
     */
    private val _onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                // Sends the pending or shelve inner message, shows the draft-box toast, opens the
                // my-recruit page on tab index 7 and closes this page.
                _createdPendingPostJobId -> {
                    _viewmodel.sendPendingOrShelveInnerMessage()
                    JgjWeakToast.instance().showShortToast(this@PostJobActivity, "信息已存入草稿箱，可在我的招聘岗位列表查看", 1)
                    WorkARouteNavigationUtil.navigationMyRecruit(tabIndex = 7)
                    finish()
                }
                _exitConfirmed -> {
                    shelveSnapshot()
                    finish()
                }

                else -> {
                    // Reads a stored timestamp, with 0L as the default. If it falls on today, the
                    // plain confirmation dialog appears. Otherwise the current time is stored and
                    // the leave-reason sheet appears, so the sheet shows at most once per day
                    // through this store.
                    val lastConfirmTime = DataStoreProxy.instance().getValue(
                        "key_strong_block_timestamp",
                        0L,
                        "store_publish_recruitment"
                    ) as Long
                    if (DateUtils.isToady(lastConfirmTime)) {
                        showExitConfirmationDialog()
                    } else {
                        DataStoreProxy.instance().putValue(
                            "key_strong_block_timestamp",
                            System.currentTimeMillis(),
                            "store_publish_recruitment"
                        )
                        showLeaveReasonDialog()
                    }

                    // Set no matter which dialog button is pressed. Even after "continue", the
                    // next back press shelves and finishes at once.
                    _exitConfirmed = true
                }
            }
        }
    }

    /**
     * Order matters here. initializeData sets pendingPostJobId before any snapshot is applied.
     * reloadSnapshot fills the inputs before setViewListener attaches the text watchers, so those
     * initial setText calls do not fire the watchers. A snapshot applied later from the draft
     * dialog does fire them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_viewbinding.root)
        ImmersionBar.with(this)
            .statusBarView(_viewbinding.vStatusBarPlaceholder)
            .statusBarColor(R.color.scaffold_bg_light)
            .statusBarDarkFont(true)
            .init()
        // postValue delivers the value to the LiveData asynchronously on the main thread. It is
        // read back only for logging after a post.
        _viewmodel.from.postValue(intent.getIntExtra("from", 0))

        initializeUi()
        initializeData()
        reloadSnapshot();
        collectData()
        setViewListener()
        // Only produces a suggestion when GPS permission has already been granted. No permission
        // is requested here.
        locate()

        // Enabled from construction and tied to this lifecycle. Every back press, including the
        // navigation bar's, which calls the dispatcher, runs the handler above.
        onBackPressedDispatcher.addCallback(this, _onBackPressedCallback)
    }

    /**
     * Scales all text first, then picks the title. Actions 1 and 4 show the publish title. Any
     * other action shows a modify title chosen by the snapshot's workTimeType: 1 for full-time, 2
     * for part-time, anything else generic.
     */
    private fun initializeUi() {
        scaleText(_viewbinding.root)
        when (action) {
            1 -> {
                _viewbinding.navigationBar.setNavbarTitleText("发布岗位信息")
            }
            4 -> {
                _viewbinding.navigationBar.setNavbarTitleText("发布岗位信息")
            }
            else -> {
                when (initializeSnapshot?.workTimeType) {
                    1 -> {
                        _viewbinding.navigationBar.setNavbarTitleText("修改全职岗位")
                    }
                    2 -> {
                        _viewbinding.navigationBar.setNavbarTitleText("修改兼职岗位")
                    }
                    else -> {
                        _viewbinding.navigationBar.setNavbarTitleText("修改岗位")
                    }
                }
            }
        }
        // Visibility depends on the view model's action. The label edit entry and the contact
        // input appear only for 2, and the work time toggle only for 1.
        _viewbinding.selectWorkType.labelEditIsVisible = _viewmodel.action == 2
        _viewbinding.llWorkTimeType.visibility =
            if (_viewmodel.action == 1) View.VISIBLE else View.GONE
        _viewbinding.inputContact.visibility =
            if (_viewmodel.action == 2) View.VISIBLE else View.GONE
        // The rule link is a span built by the scaffold onClick extension in the primary colour.
        // LinkMovementMethod is needed for the TextView to pass clicks to that span.
        _viewbinding.tvAgreement.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = buildSpannedString {
                append("发布岗位即表示遵守")
                append(
                    "《示例平台岗位发布规则》".onClick(
                        ContextCompat.getColor(this@PostJobActivity, R.color.scaffold_primary)
                    ) {
                        PostJobMark.postJobClickButton(_viewmodel.action, "发布规则", 12)
                        WebLauncher.launchPublishRecruitmentRule(this@PostJobActivity)
                    }
                )
                append("，如果违反规则可能导致你的账号异常")
            }
        }
    }

    /**
     * A status 7 snapshot reuses its id as pendingPostJobId. postJob then sends that id for
     * actions other than 2 and 4, and shelveSnapshot skips the local draft.
     */
    private fun initializeData() {
        if (initializeSnapshot?.status == 7) {
            _viewmodel.pendingPostJobId = initializeSnapshot?.id
        }
    }

    /**
     * An intent snapshot is applied at once. Without one, a shelved draft is offered through a
     * dialog.
     */
    private fun reloadSnapshot() {
        val snapshot = initializeSnapshot ?: return unshelveSnapshot()
        applySnapshot(snapshot)
    }

    /**
     * Each flow gets its own coroutine in lifecycleScope, and all are cancelled when the activity
     * is destroyed. collectLatest drops an unfinished block when a newer value arrives; these
     * blocks only update views.
     */
    private fun collectData() {
        lifecycleScope.launch {
            _viewmodel.benefitsDescriptionFlow.collectLatest { description ->
                _viewbinding.tvBenefitsDescription.text = description
            }
        }
        lifecycleScope.launch {
            _viewmodel.workTimeTypeFlow.collectLatest { workTimeType ->
                displayWorkTimeType(workTimeType)
            }
        }
        lifecycleScope.launch {
            _viewmodel.licensesOptionsFlow.collectLatest { options ->
                _viewbinding.selectLicenses.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        lifecycleScope.launch {
            _viewmodel.licensesSelectedFlow.collectLatest { licenses ->
                displayLicensesIfAvailable(licenses)
            }
        }
        lifecycleScope.launch {
            // Work type and address live in the view model rather than in text fields, so their
            // collectors must also recheck the post button. The remaining values are read from the
            // views.
            _viewmodel.workTypeFlow.collectLatest { workTypes ->
                displayWorkType(workTypes)
                setPostButtonEnable(
                    workTypes = workTypes,
                    address = _viewmodel.addressFlow.value,
                    title = _viewbinding.inputTitle.text?.toString()?.trim(),
                    detail = _viewbinding.inputDetail.text?.toString()?.trim(),
                    username = readUsername(),
                    telephone = _viewbinding.inputTelephone.text?.toString()?.trim(),
                    verificationCode = _viewbinding.etVerificationCode.text?.toString()?.trim()
                )
            }
        }
        lifecycleScope.launch {
            // Like the work type collector, this one redraws the field and then recomputes the
            // button, passing the new address and reading everything else from the views.
            _viewmodel.addressFlow.collectLatest { address ->
                displayAddress(address)
                setPostButtonEnable(
                    workTypes = _viewmodel.workTypeFlow.value,
                    address = address,
                    title = _viewbinding.inputTitle.text?.toString()?.trim(),
                    detail = _viewbinding.inputDetail.text?.toString()?.trim(),
                    username = readUsername(),
                    telephone = _viewbinding.inputTelephone.text?.toString()?.trim(),
                    verificationCode = _viewbinding.etVerificationCode.text?.toString()?.trim()
                )
            }
        }
        lifecycleScope.launch {
            // A null address hides the suggestion row.
            _viewmodel.suggestionAddressFlow.collectLatest { address ->
                displaySuggestionAddress(address)
            }
        }
        lifecycleScope.launch {
            _viewmodel.generateDetailFlow.collectLatest { detail ->
                handleGeneratedDetail(detail)
            }
        }
        lifecycleScope.launch {
            _viewmodel.obtainVerifyCodeCoolDownFlow.collectLatest { coolDown ->
                handleCountdown(coolDown)
            }
        }
        lifecycleScope.launch {
            _viewmodel.tipFlow.collectLatest { tip ->
                handleTipsPacked(tip)
            }
        }
        lifecycleScope.launch {
            _viewmodel.consumeBenefitFlow.collectLatest { benefit ->
                handleBenefitText(benefit)
            }
        }
        lifecycleScope.launch {
            _viewmodel.postButtonTextFlow.collectLatest { text ->
                _viewbinding.btPost.text = text
            }
        }
    }

    /**
     * Every watcher passes its own fresh value to setPostButtonEnable and reads the rest from the
     * views and the view model, so the button reflects the whole form after any edit.
     */
    private fun setViewListener() {
        _viewbinding.inputTitle.doAfterTextChanged { editable ->
            setPostButtonEnable(
                workTypes = _viewmodel.workTypeFlow.value,
                address = _viewmodel.addressFlow.value,
                title = editable?.toString()?.trim(),
                detail = _viewbinding.inputDetail.text?.toString()?.trim(),
                username = readUsername(),
                telephone = _viewbinding.inputTelephone.text?.toString()?.trim(),
                verificationCode = _viewbinding.etVerificationCode.text?.toString()?.trim()
            )
        }
        // Telephone autofill runs first, because non-enterprise types take their default number
        // from the detail text. The button check then sees the possibly updated phone field.
        _viewbinding.inputDetail.doAfterTextChanged { detail ->
            displayContactIfFound(
                workTypes = _viewmodel.workTypeFlow.value,
                detail = detail ?: ""
            )

            setPostButtonEnable(
                workTypes = _viewmodel.workTypeFlow.value,
                address = _viewmodel.addressFlow.value,
                title = _viewbinding.inputTitle.text?.toString()?.trim(),
                detail = detail?.toString()?.trim(),
                username = readUsername(),
                telephone = _viewbinding.inputTelephone.text?.toString()?.trim(),
                verificationCode = _viewbinding.etVerificationCode.text?.toString()?.trim()
            )
        }
        _viewbinding.inputContact.doAfterTextChanged {
            setPostButtonEnable(
                workTypes = _viewmodel.workTypeFlow.value,
                address = _viewmodel.addressFlow.value,
                title = _viewbinding.inputTitle.text?.toString()?.trim(),
                detail = _viewbinding.inputDetail.text?.toString()?.trim(),
                username = readUsername(),
                telephone = _viewbinding.inputTelephone.text?.toString()?.trim(),
                verificationCode = _viewbinding.etVerificationCode.text?.toString()?.trim()
            )
        }
        // When the number differs from the account phone, the verification code row appears.
        // Typing the account number hides it again.
        _viewbinding.inputTelephone.doAfterTextChanged { telephone ->
            val userInfoPhone = UserManager.getUserPhone()
            // 联系电话不是本人手机号时需要验证码
            validateTelephoneAndToggleVerification(!TextUtils.equals(telephone, userInfoPhone))
            setPostButtonEnable(
                workTypes = _viewmodel.workTypeFlow.value,
                address = _viewmodel.addressFlow.value,
                title = _viewbinding.inputTitle.text?.toString()?.trim(),
                detail = _viewbinding.inputDetail.text?.toString()?.trim(),
                username = readUsername(),
                telephone = telephone?.toString()?.trim(),
                verificationCode = _viewbinding.etVerificationCode.text?.toString()?.trim()
            )
        }
        // Only afterTextChanged does work. The typed code is passed in, and the other values come
        // from the views.
        _viewbinding.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                setPostButtonEnable(
                    workTypes = _viewmodel.workTypeFlow.value,
                    address = _viewmodel.addressFlow.value,
                    title = _viewbinding.inputTitle.text?.toString()?.trim(),
                    detail = _viewbinding.inputDetail.text?.toString()?.trim(),
                    username = readUsername(),
                    telephone = _viewbinding.inputTelephone.text?.toString()?.trim(),
                    verificationCode = s?.toString()?.trim()
                )

            }

        })
        // Goes through the dispatcher, so the back callback decides what happens. The click event
        // is logged afterwards, even if the page is finishing.
        _viewbinding.navigationBar.navbarLeftLayoutView?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
            PostJobMark.postJobClickButton(_viewmodel.action, "退出页面", 1)
        }
        _viewbinding.btFullTimeWork.setOnClickListener {
            // Title, detail and work types are cleared only when setWorkTimeType returns true.
            // Otherwise the form is left alone and only the event is logged.
            if (_viewmodel.setWorkTimeType(1)) {
                _viewbinding.inputTitle.setText("")
                _viewbinding.inputDetail.setText("")
                _viewmodel.setWorkType(emptyList())
            }
            PostJobMark.postJobClickButton(_viewmodel.action, "招全职", 2)
        }
        _viewbinding.btPartTimeWork.setOnClickListener {
            // Same handling as the full-time button, with work time type 2.
            if (_viewmodel.setWorkTimeType(2)) {
                _viewbinding.inputTitle.setText("")
                _viewbinding.inputDetail.setText("")
                _viewmodel.setWorkType(emptyList())
            }
            PostJobMark.postJobClickButton(_viewmodel.action, "招兼职/临工", 3)
        }
        _viewbinding.selectWorkType.setOnSelectListener {
            PostJobMark.postJobClickButton(_viewmodel.action, "选择工种", 4)
            // The result arrives in _workTypeSelectorLauncher, which applies the detail caching
            // rules.
            launchWorkTypeSelectorPage(_workTypeSelectorLauncher)
        }
        _viewbinding.selectWorkType.setOnEditLabelClickListener {
           showLabelSelectDialog()
        }
        _viewbinding.selectLicenses.setOnSelectListener {
            showLicensesSelector()
        }
        _viewbinding.selectAddress.setOnSelectListener {
            PostJobMark.postJobClickButton(_viewmodel.action, "选择工作地", 5)
            launchAddressSelectorPage(_addressSelectorLauncher)
        }
        _viewbinding.suggestionAddress.setOnClickListener {
            // Does nothing when no suggestion is held. Otherwise the suggestion becomes the
            // address through setAddress and is then cleared, which hides the row.
            val suggestionAddress = _viewmodel.suggestionAddressFlow.value ?: return@setOnClickListener
            setAddress(suggestionAddress)
            _viewmodel.setSuggestionAddress(null)
            PostJobMark.postJobClickButton(_viewmodel.action, "当前定位", 6)
        }
        _viewbinding.suggestionAddress.setOnCloseClickListener {
            _viewmodel.setSuggestionAddress(null)
            PostJobMark.postJobClickButton(_viewmodel.action, "当前定位_关闭", 7)
        }
        _viewbinding.inputDetail.setOnAiGenerateClickListener {
            PostJobMark.postJobClickButton(_viewmodel.action, "AI帮我写", 8)
            generateDetailByAi()
        }
        _viewbinding.inputDetail.setOnClearDetailClickListener {
            PostJobMark.postJobClickButton(_viewmodel.action, "清空", 9)
            showDeleteDetailConfirmation()
        }
        _viewbinding.inputDetail.setOnVoiceInputClickListener {
            PostJobMark.postJobClickButton(_viewmodel.action, "语言输入", 11)
            launchVoiceInput()
        }

        _viewbinding.btObtainVerificationCode.setOnClickListener {
            val telephone = _viewbinding.inputTelephone.text?.toString() ?: ""
            // An invalid number shows a toast and no code is requested.
            if (StringTools.checkTelephoneValidity(telephone)) {
                _viewmodel.obtainVerificationCode(telephone)
            } else {
                showWarningTips("请输入正确的电话号码")
            }
        }

        _viewbinding.btPost.setOnClickListener {
            // Logs the current button text, which postButtonTextFlow sets, before posting.
            PostJobMark.postJobClickButton(_viewmodel.action, _viewbinding.btPost.text.toString().trim(), 10)
            postJob()
        }
    }

    /**
     * Returns null when the result is not RESULT_OK or carries no data. Otherwise it returns the
     * list under "arg_selected_result_v2" with null entries dropped, which may be empty.
     */
    private fun parseWorkTypeFromActivityResult(result: ActivityResult?): List<WorkTypeBean>? {
        val isSelected = result?.resultCode == Activity.RESULT_OK
        if (!isSelected) {
            return null
        }
        val intent = result?.data ?: return null
        val selectedResult = intent.getParcelableArrayListExtra<WorkTypeBean>(
            "arg_selected_result_v2"
        )
        return selectedResult?.filterNotNull()
    }

    /**
     * Null unless the result is RESULT_OK with data. An extra that is missing or of another type
     * also gives null through the safe cast.
     */
    private fun parseAddressFromActivityResult(result: ActivityResult?): RxBusAddressBean? {
        val isSelected = result?.resultCode == Activity.RESULT_OK
        if (!isSelected) {
            return null
        }
        val intent = result?.data ?: return null
        return intent.getSerializableExtra("city_data") as? RxBusAddressBean
    }

    /**
     * Returns at once when there are no options. The sheet starts from the ids currently selected,
     * and confirming stores the chosen ids in the view model.
     */
    private fun showLicensesSelector() {
        val optionList = _viewmodel.licensesOptionsFlow.value.takeIf { it.isNotEmpty() }
            ?: return
        val selected = _viewmodel.licensesSelectedFlow.value
        LicensesSelectorBottomSheet.Builder(this)
            .setLicensesOptions(optionList)
            .setInitialSelected(selected.mapNotNull { it.id })
            .setOnConfirmClickListener { env, _ ->
                _viewmodel.setLicenses(env.selected.mapNotNull { it.id })
                env.dismiss()
            }
            .build()
            .show()
    }

    /**
     * The current ids are passed as the preselection. Work time type is forwarded only when it is
     * 1 or 2, otherwise null. Action 2 uses the modify variant of the selector.
     */
    private fun launchWorkTypeSelectorPage(launcher: ActivityResultLauncher<Intent>) {
        val action = _viewmodel.action
        val selected = _viewmodel.workTypeFlow.value.map { it.id }
        val selectedWorkTimeType =
            when (_viewmodel.workTimeTypeFlow.value) {
                1 -> 1
                2 -> 2
                else -> null
            }
        if (action == 2) {
            WorkTypeSelectorUtils.launchWorkTypeSelectorForPostModifyJob(
                this,
                launcher,
                selected,
                selectedWorkTimeType
            )
        } else {
            WorkTypeSelectorUtils.launchWorkTypeSelectorForPostNewJob(
                this,
                launcher,
                selected,
                selectedWorkTimeType
            )
        }

    }

    /**
     * The current address is passed as the starting value for the picker.
     */
    private fun launchAddressSelectorPage(launcher: ActivityResultLauncher<Intent>) {
        CommonARouterNavigationUtils.launchAddressSelectPage(
            this,
            launcher,
            _viewmodel.addressFlow.value,
            true
        )
    }

    /**
     * The keyboard is hidden before the recognizer dialog opens. Recognized text is appended to
     * the existing detail rather than replacing it, and the cursor moves to the end. Setting the
     * text fires the detail watcher, which updates the contact row and the button.
     */
    private fun launchVoiceInput() {
        KeyboardUtils.hideKeyboard(_viewbinding.root)
        _voiceInputHelper.showVoiceRecognizerDialog(
            "佛山市顺德区招建筑木工，有人的联系我",
            0,
            0,
            true,
            false
        ) { voiceResultBean ->
            VoiceRecognizerDialogHelper.showVoiceInputEndTips(this@PostJobActivity)
            _voiceInputHelper.dismissVoiceRecognizerDialog()
            val content = voiceResultBean.originContent ?: ""
            _viewbinding.inputDetail.text = "${_viewbinding.inputDetail.text?.toString() ?: ""}${content}"
            _viewbinding.inputDetail.moveCursorToEnd()
        }
    }

    /**
     * Besides the toggle state, this clears both generated-detail references. It runs on every
     * emission, the first one included, so after a time type change any non-empty detail counts as
     * edited in setAddress and in the work type launcher.
     */
    private fun displayWorkTimeType(workTimeType: Int) {
        when (workTimeType) {
            1 -> {
                _viewbinding.btFullTimeWork.isSelected = true
                _viewbinding.btPartTimeWork.isSelected = false
            }
            2 -> {
                _viewbinding.btFullTimeWork.isSelected = false
                _viewbinding.btPartTimeWork.isSelected = true
            }
            else -> {
                _viewbinding.btFullTimeWork.isSelected = false
                _viewbinding.btPartTimeWork.isSelected = false
            }
        }
        _viewmodel.architectureJobDetailByGenerated = null// 招工类型改变时清除描述库
        _viewmodel.enterpriseJobDetailGenerated = null// 招聘类型改变时清除描述库
    }

    /**
     * Blank names are dropped and the rest are joined with "、". An empty list shows empty text.
     */
    private fun displayLicensesIfAvailable(licenses: List<WorkTypeTagValueDto>) {
        val content = licenses
            .map { dto -> dto.name?.takeIf { it.isNotBlank() } }
            .filterNotNull()
            .joinToString(separator = "、")

        _viewbinding.selectLicenses.text = content
    }

    /**
     * The title input is visible only when isEnterprise returns true. False and null both hide it.
     */
    private fun displayWorkType(workTypes: List<WorkTypeBean>) {
        val workTypeNames = workTypes
            .map { dto -> dto.name?.takeIf { it.isNotBlank() } }
            .filterNotNull()
            .joinToString("、")

        _viewbinding.selectWorkType.text = workTypeNames
        _viewbinding.inputTitle.visibility = if (_viewmodel.isEnterprise(workTypes) == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Example: city "A", district "B", snippet "AB". The snippet equals the city plus district, so
     * it is dropped and the field shows "A B". A blank city name falls back to the province.
     */
    private fun displayAddress(address: RxBusAddressBean?) {
        if (address == null) {
            _viewbinding.selectAddress.text = null
            return
        }
        val cityText = address.cityName?.takeIf { it.isNotBlank() } ?: address.province?.takeIf { it.isNotBlank() }
        val addressText = address.adName?.takeIf { it.isNotBlank() }
        val snippetText = address.snippet?.takeIf { it.isNotBlank() && it != listOfNotNull(cityText, addressText).joinToString("") }
        val addressNames = listOf(cityText, addressText, snippetText).filterNotNull()
        _viewbinding.selectAddress.text = addressNames.joinToString(" ")
    }

    /**
     * Unlike displayAddress, the snippet is never dropped as a duplicate. The parts are joined
     * without spaces and coloured inside the prompt sentence.
     */
    private fun displaySuggestionAddress(address: RxBusAddressBean?) {
        if (address == null) {
            _viewbinding.suggestionAddress.visibility = View.GONE
            return
        }
        val cityText = address.cityName?.takeIf { it.isNotBlank() } ?: address.province?.takeIf { it.isNotBlank() }
        val addressText = address.adName?.takeIf { it.isNotBlank() }
        val snippetText = address.snippet?.takeIf { it.isNotBlank() }
        val addressNames = listOf(cityText, addressText, snippetText).filterNotNull()
        _viewbinding.suggestionAddress.text = buildSpannedString {
            append("点击选择 ")
            append(
                addressNames.joinToString("")
                    .color(ContextCompat.getColor(this@PostJobActivity, R.color.scaffold_primary))
            )
            append(" 为工作地点")
        }
        _viewbinding.suggestionAddress.visibility = View.VISIBLE
    }

    /**
     * The phone field is overwritten when a non-2 action finds no number, when the field is empty,
     * or when it still holds the last autofilled value. Example: the detail contains number Y
     * while the user typed X into the field; X stays. If the detail loses its number outside
     * action 2, the field is cleared. The phone row is always shown for action 2, and otherwise
     * only when a number was found.
     */
    private fun displayContactIfFound(workTypes: List<WorkTypeBean>, detail: CharSequence) {
        val telephone = getDefaultTelephone(workTypes, detail).firstOrNull()
        val currentTelephone = _viewbinding.inputTelephone.text?.toString()
        if ((_viewmodel.action != 2 && telephone.isNullOrBlank()) || currentTelephone.isNullOrEmpty() || TextUtils.equals(currentTelephone, _autoFilledTelephone)) {
            _viewbinding.inputTelephone.setText(telephone)
            _autoFilledTelephone = telephone
        }
        _viewbinding.llTelephoneInfo.visibility = if (when {
                _viewmodel.action == 2 -> true
                else -> telephone.isNullOrBlank().not()
            }
        ) View.VISIBLE else View.GONE
    }

    /**
     * The title, input row and underline of the verification code always change together.
     */
    private fun validateTelephoneAndToggleVerification(needVerifyCode: Boolean) {
        _viewbinding.tvTitleVerificationCode.visibility =
            if (needVerifyCode) View.VISIBLE else View.GONE
        _viewbinding.llVerificationCode.visibility = if (needVerifyCode) View.VISIBLE else View.GONE
        _viewbinding.vVerificationCodeUnderline.visibility =
            if (!needVerifyCode) View.GONE else View.VISIBLE
    }

    /**
     * Source of the expected phone. Action 2 takes the snapshot's number, enterprise types take
     * the account phone, and other types take numbers found in the detail. An empty list or blank
     * first entry means no phone is required, which checkIfFormComplete and postJob rely on.
     */
    private fun getDefaultTelephone(workTypes: List<WorkTypeBean>, detail: CharSequence): List<String> {
        return if (_viewmodel.action == 2) {
            initializeSnapshot?.telephone?.let { listOf(it) } ?: listOf()
        } else {
            if (_viewmodel.isEnterprise(workTypes) == true) {
                listOf(UserManager.getUserPhone())
            } else {
                StringTools.findTelephone(detail)
            }
        }
    }

    private fun generateDetailByAi() {
        // With no named work type, the AI-specific selector opens. Its launcher calls this method
        // again once something is chosen.
        val workTypeNames = _viewmodel.workTypeFlow.value
            .map { dto -> dto.name }
            .filterNotNull()
            .takeIf { it.isNotEmpty() }
        if (workTypeNames == null) {
            launchWorkTypeSelectorPage(_workTypeSelectorForAiGenerateLauncher)
            return
        }

        // Joins the non-blank city, district and snippet. A missing or all-blank address opens the
        // AI address picker, which also calls back into this method.
        val addressName = _viewmodel.addressFlow.value?.let {
            listOfNotNull(
                it.cityName?.takeIf(String::isNotBlank),
                it.adName?.takeIf(String::isNotBlank),
                it.snippet?.takeIf(String::isNotBlank)
            ).joinToString(separator = "")
        }?.takeIf(String::isNotBlank)
        if (addressName == null) {
            launchAddressSelectorPage(_addressSelectorForAiLauncher)
            return
        }

        // The sheet receives 2 for enterprise types and 1 otherwise. showNow commits the fragment
        // at once. The generated text comes back through onGenerateResult.
        val workType =
            if (_viewmodel.isEnterprise(_viewmodel.workTypeFlow.value) == true) 2 else 1

        AIRecruitmentDescriptionBottomSheet.newInstance(
            workType,
            workTypeNames,
            addressName
        ).showNow(supportFragmentManager, AIRecruitmentDescriptionBottomSheet::class.java.simpleName)
    }

    /**
     * The detail counts as edited when it is non-empty and differs from the text generated for the
     * current class. If the class is neither enterprise nor architecture, the reference is null
     * and any non-empty detail counts as edited. Only city and district names are compared, so a
     * new snippet alone is not a change. Example: going from "AB" to "AC" with an unedited detail
     * clears the box and passes true to the view model.
     */
    private fun setAddress(address: RxBusAddressBean?) {
        val detail = _viewbinding.inputDetail.text?.toString()
        val generatedDetail =
            if (_viewmodel.isEnterprise(_viewmodel.workTypeFlow.value) == true) _viewmodel.enterpriseJobDetailGenerated
            else if (_viewmodel.isArchitecture(_viewmodel.workTypeFlow.value) == true) _viewmodel.architectureJobDetailByGenerated
            else null
        // 描述非空且与生成的描述不同，视为用户编辑过
        val isDetailEdited = !TextUtils.equals(generatedDetail, detail) && detail.isNullOrEmpty().not()
        val currentAddress = _viewmodel.addressFlow.value
        val addressName = listOfNotNull(
            currentAddress?.cityName?.takeIf(String::isNotBlank),
            currentAddress?.adName?.takeIf(String::isNotBlank)
        ).joinToString(separator = "")
        val addressNameChanged =
            TextUtils.equals(
                addressName, listOfNotNull(
                    address?.cityName?.takeIf(String::isNotBlank),
                    address?.adName?.takeIf(String::isNotBlank)
                ).joinToString(separator = "")
            ).not()
        if (isDetailEdited.not() && addressNameChanged) {
            _viewbinding.inputDetail.setText("")
        }
        _viewmodel.setAddress(
            address,
            isDetailEdited.not() && addressNameChanged
        )
    }

    /**
     * The negative button clears the detail, which fires the watchers that recheck the contact and
     * button. The positive button keeps the text.
     */
    private fun showDeleteDetailConfirmation() {
        SimpleActionDialog.Builder(this)
            .setContent("确定要清空描述内容吗？")
            .setNegativeWidthFixed(true)
            .setNegativeButtonText("确认清空")
            .setPositiveButtonText("我再想想")
            .setOnNegativeClickListener { env, _ ->
                _viewbinding.inputDetail.setText("")
                env.dismiss()
            }
            .setOnPositiveClickListener { env, _ ->
                env.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Gives up without permission, when the city name, city code or detail address is missing, or
     * when the coordinates fall outside valid longitude and latitude ranges. A usable fix becomes
     * a suggestion only, never the address itself.
     */
    private fun locate() {
        if (XPermissionUtils.getInstance().isHaveGpsPermission(this).not()) {
            return
        }
        val commonLocationInfo = CommonLocationInfoUtil.getLocationInfoFromGps();
        if (commonLocationInfo.cityName.isNullOrEmpty() || commonLocationInfo.cityCode.isNullOrEmpty() || commonLocationInfo.detailAddress.isNullOrEmpty()
            || commonLocationInfo.longitude.toDouble() !in -180.0..180.0 || commonLocationInfo.latitude.toDouble() !in -90.0..90.0
        ) {
            return;
        }
        val address = WorkPublishRecruitUtil.commonLocationInfoToRxBusAddress(commonLocationInfo);
        _viewmodel.setSuggestionAddress(address);
    }

    /**
     * Thin wrapper. The button state is always the result of checkIfFormComplete for the values
     * passed in.
     */
    private fun setPostButtonEnable(
        workTypes: List<WorkTypeBean>,
        address: RxBusAddressBean?,
        title: String?,
        detail: String?,
        username: String?,
        telephone: String?,
        verificationCode: String?
    ) {
        _viewbinding.btPost.isEnabled = checkIfFormComplete(
            workTypes,
            address,
            title,
            detail,
            username,
            telephone,
            verificationCode
        )
    }

    /**
     * Checks run in order: a known classification, an address, a title for enterprise types, and a
     * non-blank detail that for enterprise types also differs from ENTERPRISE_DEFAULT_DETAIL. Then
     * come a username, a phone whenever a default phone exists, and a code when that phone is not
     * the account phone. Example: a non-enterprise detail with no number yields no default phone,
     * so neither phone nor code is required.
     */
    private fun checkIfFormComplete(
        workTypes: List<WorkTypeBean>,
        address: RxBusAddressBean?,
        title: String?,
        detail: String?,
        username: String?,
        telephone: String?,
        verificationCode: String?
    ): Boolean {
        // A null classification fails the form before any other field is looked at.
        val isEnterprise = _viewmodel.isEnterprise(workTypes) ?: return false
        if (address == null) {
            return false
        }
        if (isEnterprise && title.isNullOrBlank()) {
            return false
        }
        if (_viewmodel.isEnterprise(workTypes) == true) {
            if (detail.isNullOrBlank() || TextUtils.equals(detail, PostJobViewmodel.ENTERPRISE_DEFAULT_DETAIL)) {
                return false
            }
        } else if (detail.isNullOrBlank()) {
            return false
        }
        if (username.isNullOrBlank()) {
            return false
        }
        // detail is known to be non-null here, because blank or null details already returned
        // false.
        val defaultTelephone = getDefaultTelephone(workTypes, detail!!)
        if (defaultTelephone.firstOrNull().isNullOrBlank().not() && telephone.isNullOrBlank()) {
            return false
        }
        val userInfoPhone = UserManager.getUserPhone()
        if (defaultTelephone.firstOrNull().isNullOrBlank().not() && TextUtils.equals(
                telephone,
                userInfoPhone
            ).not()
        ) {
            if (verificationCode.isNullOrBlank()) {
                return false
            }
        }
        return true
    }

    /**
     * Rechecks the form at submit time. Most failures return silently, and only a short enterprise
     * title shows a message. Example: an enterprise title "abc" has length 3, which is under 4 and
     * shows the warning; an empty title counts as 0.
     */
    private fun postJob() {
        val workTimeType = _viewmodel.workTimeTypeFlow.value
        val workType = _viewmodel.workTypeFlow.value.takeIf { it.isEmpty().not() } ?: return
        val address = _viewmodel.addressFlow.value ?: return
        val title = _viewbinding.inputTitle.text?.toString()
        if (_viewmodel.isEnterprise(workType) == true && (if (TextUtils.isEmpty(title)) 0 else title?.length)?.let {
                it < 4
            } == true
        ) {
            showWarningTips("标题不能小于4个字")
            return
        }
        // A blank detail stops the post without a message. The button check normally prevents this
        // case.
        val detail = _viewbinding.inputDetail.text?.toString()?.takeIf { it.isBlank().not() } ?: return
        val defaultTelephone = getDefaultTelephone(workType, detail)
        val telephone = _viewbinding.inputTelephone.text?.toString()
        // A phone format check applies only when a default phone exists. Otherwise an invalid or
        // empty field passes and is replaced with the account phone below.
        if (defaultTelephone.firstOrNull().isNullOrBlank().not() && StringTools.checkTelephoneValidity(
                telephone
            ).not()
        ) {
            return
        }
        val defaultPhone =
            UserManager.getUserPhone()
        val verificationCode = _viewbinding.etVerificationCode.text?.toString()
        if (defaultTelephone.firstOrNull().isNullOrBlank().not() && TextUtils.equals(telephone, defaultPhone).not() && verificationCode.isNullOrBlank()) {
            return
        }

        // Actions 2 and 4 post against the intent snapshot's id. Any other action uses
        // pendingPostJobId, which comes from a status 7 snapshot or an earlier result with action
        // 3.
        val pid =when {
            _viewmodel.action == 2 -> initializeSnapshot?.id
            _viewmodel.action == 4 -> initializeSnapshot?.id
            else -> _viewmodel.pendingPostJobId;
        };

        val initializeSnapshot1 = initializeSnapshot
        val postType = initializeSnapshot1?.postType
        val online = initializeSnapshot1?.online
        val status = initializeSnapshot1?.status
        // When adCode is blank, every address field except areaCode is sent as null. Selected
        // licences become a property of type 14 placed before the other labels. The unnamed
        // argument after detail is the view model's verification of AI-generated text. A blank
        // telephone falls back to the account phone.
        val snapshot = PostJobSnapshot(
            id = pid,
            postType = postType,
            online = online,
            status = status,
            workTimeType = workTimeType,
            workTypeIds = workType.map { it.id },
            properties = run {
                val licensesPropertyList = _viewmodel.licensesSelectedFlow.value.takeIf {
                    it.isEmpty().not()
                }?.let { licenses ->
                    PostJobSnapshot.Property(
                        null,
                        licenses.map { it.id },
                        14L
                    )
                }
                if (licensesPropertyList != null) {
                    listOf(licensesPropertyList) + _viewmodel.labels
                } else {
                    _viewmodel.labels
                }
            },
            //address
            areaCode = address.adCode,
            cityCode = if (address.adCode.isNullOrBlank()) null else address.cityCode,
            provinceCode = if (address.adCode.isNullOrBlank()) null else address.provinceCode,
            addressName = if (address.adCode.isNullOrBlank()) null else address.snippet,
            latitude = if (address.adCode.isNullOrBlank()) null else address.latitude,
            longitude = if (address.adCode.isNullOrBlank()) null else address.longitude,
            //inputs
            title = title,
            detail = detail,
            _viewmodel.verifyAIGeneratedDetail(detail),
            username = readUsername(),
            telephone = if (telephone.isNullOrBlank()) defaultPhone else telephone
        )
        // The loading dialog is dismissed in finally, so a failure or cancellation of the delegate
        // call still closes it. A null result ends the flow without further action.
        lifecycleScope.launch {
            val loadingDialog = LoadingDialog(this@PostJobActivity)
            loadingDialog.show()
            val result = try {
                _postJobDelegate.postJob(_viewmodel.action ?: 1, true, snapshot, verificationCode)
            } finally {
                loadingDialog.dismiss()
            }
            if (result == null) {
                return@launch
            }
            "===postJob=00=pid===from=${_viewmodel.from.value}==req=${result.action}".logE()
            // Results with action 1 or 4 close the page. Action 2 shows a toast and opens
            // my-recruit, refreshed with the first classification of the posted work types. Action
            // 3 keeps the returned id as the pending post and sets the flag the back handler
            // checks.
            when (result.action) {
                1 -> {
                    finish()
                }
                2 -> {
                    showWarningTips("修改成功，已提交后台审核中")
                    val typeClassify = _viewmodel.queryWorkTypeClassify(snapshot.workTypeIds.orEmpty())?.firstOrNull();
                    WorkARouteNavigationUtil.navigationMyRecruit(
                        isRefresh = true,
                        workTypeClassify = typeClassify.orEmpty(),
                        tabIndex = -1
                    );
                }
                3 -> {
                    result.snapshot.id?.also {
                        _viewmodel.pendingPostJobId = it
                        _createdPendingPostJobId = true
                    }
                }
                4 -> {
                    finish()
                }
            }
        }
    }

    private fun showWarningTips(content: CharSequence) {
        JgjCommonToast.instance().showShortToast(
            this, content, -3
        )
    }

    /**
     * "Leave" shelves the current form before finishing. "Continue" only closes the dialog, and
     * _exitConfirmed remains set.
     */
    private fun showExitConfirmationDialog() {
        IconableActionDialog.Builder(this)
            .setTitle("温馨提示")
            .setContent("确定要退出吗？发布后最快5分钟就能招到靠谱牛人！")
            .setNegativeButtonText("我要离开")
            .setPositiveButtonText("继续发布")
            .setNegativeWidthFixed(true)
            .setOnNegativeClickListener { env, _ ->
                env.dismiss()
                shelveSnapshot()
                finish()
            }
            .setOnPositiveClickListener { env, _ ->
                env.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Six fixed reasons are offered. Leaving shelves and finishes in the same way as the
     * confirmation dialog.
     */
    private fun showLeaveReasonDialog() {
        PostJobLeaveReasonBottomSheet.Builder(this)
            .setReasons(
                listOf(
                    PostJobLeaveReasonBean(1, "不想付费发布"),
                    PostJobLeaveReasonBean(2, "填写操作麻烦"),
                    PostJobLeaveReasonBean(3, "还需要认证"),
                    PostJobLeaveReasonBean(4, "岗位名称找不到"),
                    PostJobLeaveReasonBean(5, "暂不招人"),
                    PostJobLeaveReasonBean(6, "我是求职者")
                )
            )
            .setOnLeaveClickListener { env, _ ->
                env.dismiss()
                shelveSnapshot()
                finish()
            }
            .setOnResumeClickListener { env, _ ->
                env.dismiss()
            }
            .build()
            .show()
    }
    /**
     * Queries labels for the current work type ids and time type off the click handler. A null
     * answer opens the dialog with no tags.
     */
    private fun showLabelSelectDialog() {
        val workTypeIds = _viewmodel.workTypeFlow.value.map { it.id }
        lifecycleScope.launch {
            val tags = _labelViewmodel.queryLabels(workTypeIds, _viewmodel.workTimeTypeFlow.value)
            showDialog(tags ?: listOf())
        }
    }
    /**
     * Marks the tags that match the labels already chosen. For each saved id, the last item with
     * that id in each group is checked, with ids compared as Int. Note groups (is_note 1) put the
     * saved note on the item with id -1, and date or time groups let the custom item parse the
     * note. The dialog's time type comes from the intent snapshot, defaulting to 1.
     */
    fun showDialog(tags: List<WorkLabelsBean>) {
        val properties = _viewmodel.labels.map { property ->
            PostJobPropertyReq(
                property.note,
                property.children,
                property.type
            )
        }
        properties.forEach { property ->
            property.ids?.forEach { id ->
                tags.forEach { it.list.findLast { last -> id?.toInt() == last.id }?.apply {
                    setCheck(true)
                    if (it.is_note == 1) {
                        it.list?.findLast { child -> child.id == -1 && (property.note.isNullOrEmpty().not())}?.apply {
                            setName(property.note)
                        }
                    }
                    if (it.isWorkDateAndWorkTime) {
                        if (property.note.isNullOrEmpty().not()) {
                            it.list.findLast { last -> last.isWorkDateOrWorkTimeCustom }
                                ?.noteConvertToWorkDateOrTime(
                                    property.note
                                )
                        }
                    }
                }
                }
            }
        }
        DialogPerfectWorkLabel.showDialog(
            this,
            tags, initializeSnapshot?.workTimeType ?: 1, true
        ) {
            // The confirmed tags go into labelViewModel. getSelectLabel then turns them into
            // properties and writes them to the view model's labels.
            labelViewModel.setLabelList(it)
            labelViewModel.getCurrentPageProperties(ArrayList<WorkLabelsBean>())
            getSelectLabel()
        }
    }

    /**
     * A local draft is stored only for action 1 with no pending id, and only when something was
     * entered: work types, an address or a non-blank detail. The draft keeps time type, work
     * types, address fields, title and detail. Every other case sends the unfinished inner message
     * instead.
     */
    private fun shelveSnapshot() {
        val workTimeType = _viewmodel.workTimeTypeFlow.value
        val workTypes = _viewmodel.workTypeFlow.value
        val address = _viewmodel.addressFlow.value
        val title = _viewbinding.inputTitle.text?.toString()
        val detail = _viewbinding.inputDetail.text?.toString()
        if (_viewmodel.action == 1 && _viewmodel.pendingPostJobId == null && (workTypes.isNotEmpty() || address != null || (detail.isNullOrBlank()
                .not()))
        ) {
            val snapshot = PostJobSnapshot(
                workTimeType = workTimeType,
                workTypeIds = workTypes.map { it.id },
                areaCode = address?.adCode,
                cityCode = address?.cityCode,
                provinceCode = address?.provinceCode,
                addressName = address?.snippet,
                latitude = address?.latitude,
                longitude = address?.longitude,
                title = title,
                detail = detail
            )
            _viewmodel.shelveSnapshot(snapshot)
            _viewmodel.sendPendingOrShelveInnerMessage()
        } else {
            _viewmodel.sendUnfinishedInnerMessage()
        }
    }

    /**
     * Returns quietly when no draft is shelved. "Republish" closes the dialog and leaves the form
     * empty, while "continue" applies the draft.
     */
    private fun unshelveSnapshot() {
        val snapshot = _viewmodel.unshelveSnapshot() ?: return
        SimpleActionDialog.Builder(this)
            .setContent("检测到您有编辑后未保存的职位，是否继续上次的编辑？")
            .setNegativeButtonText("重新发布")
            .setPositiveButtonText("继续编辑")
            .setOnNegativeClickListener { env, _ ->
                env.dismiss()
            }
            .setOnPositiveClickListener { env, _ ->
                applySnapshot(snapshot)
                env.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Fills the view model and the inputs from a snapshot. Address names are empty strings and
     * missing coordinates become 0.0, and a blank areaCode means no address. Properties of type 14
     * become licences and the rest become labels. The phone row shows when a number exists, and
     * for action 2 even without one.
     */
    private fun applySnapshot(snapshot: PostJobSnapshot) {
        _viewmodel.setWorkTimeType(snapshot.workTimeType ?: 1)
        _viewmodel.setWorkType(
            snapshot.workTypeIds?.map { WorkTypeBean.createJustId(it) } ?: listOf(),
            false,
            snapshot.detail.isNullOrBlank()
        )
        _viewmodel.setAddress(
            if (snapshot.areaCode.isNullOrBlank()) null else RxBusAddressBean(
                "",
                snapshot.provinceCode ?: "",
                "",
                snapshot.cityCode ?: "",
                "",
                snapshot.areaCode,
                snapshot.addressName,
                snapshot.latitude ?: 0.0,
                snapshot.longitude ?: 0.0
            ),
            snapshot.detail.isNullOrBlank()
        )

        _viewmodel.setLicenses(snapshot.properties?.filter { it.type == 14L }
            ?.flatMap { it.children ?: listOf() }?.filterNotNull().orEmpty())
        _viewbinding.inputTitle.setText(snapshot.title)
        _viewbinding.inputDetail.setText(snapshot.detail)
        _viewbinding.inputContact.setText(snapshot.username)
        _viewbinding.inputTelephone.setText(snapshot.telephone)
        if (snapshot.telephone.isNullOrBlank()) {
            if (_viewmodel.action == 2) {
                _viewbinding.llTelephoneInfo.visibility = View.VISIBLE
            }
        } else {
            _viewbinding.llTelephoneInfo.visibility = View.VISIBLE
        }
        _viewmodel.setLabels(snapshot.properties?.filter { it.type != 14L }
            ?: listOf())
    }

    /**
     * Action 2 uses the editable contact field. Every other action uses the account's real name,
     * so the contact field does not matter there.
     */
    private fun readUsername(): String? {
        return if (_viewmodel.action == 2) {
            _viewbinding.inputContact.text?.toString()
        } else {
            UserManager.getRealName()
        }
    }

    /**
     * Walks the whole view tree depth-first and rescales every TextView once, at creation.
     */
    private fun scaleText(view: View) {
        when (view) {
            is ViewGroup -> {
                val childCount = view.childCount
                repeat(childCount) { index ->
                    val child = view.getChildAt(index)
                    scaleText(child)
                }
            }
            is TextView -> {
                view.scale()
            }
        }
    }

    private fun TextView.scale() {
        // textSize is in pixels. Dividing by the paint density gives the unscaled size passed to
        // DisplayUtils, and the result is applied back in pixels.
        val scaledFontSize = DisplayUtils.getScaledTextSize(context, textSize / paint.density)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledFontSize)
    }

    /**
     * Reads the current properties from labelViewModel, switches to the main thread, maps each one
     * to a PostJobSnapshot.Property with note, ids and type, and replaces the view model's labels.
     * postJob later sends these labels.
     */
    fun getSelectLabel() {
        labelViewModel.getCurrentPageProperties(ArrayList<WorkLabelsBean>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                val properties = list.map { property ->
                    PostJobSnapshot.Property(
                        property.note,
                        property.ids,
                        property.typeId
                    )
                }
                _viewmodel.setLabels(properties)
                "===btnSubmit====DDD====${Gson().toJson(list)}}".logE()
            }
    }

    /**
     * Setting the text fires the detail watchers. A non-blank result is cached as AI-generated,
     * which setAddress and the work type launcher use to tell generated text from edited text, and
     * the button is relabelled for rewriting.
     */
    override fun onGenerateResult(
        env: AIRecruitmentDescriptionBottomSheet,
        transactionCode: Int,
        result: String
    ) {
        _viewbinding.inputDetail.text = result
        if (result.isNullOrBlank().not()) {
            _viewmodel.cacheAIGeneratedDetail(result)
            _viewbinding.inputDetail.setAiGenerateButtonText("重新写描述")
        }
    }
}
