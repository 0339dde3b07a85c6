/*
 * Renders the "my" tab from the view model's LiveData. Login status drives everything else: each
 * visit reloads it, and a logged-in user triggers loadAll, whose results fill the header,
 * counters, work status, function grids, banners and recruitment card. Offers derived from prices
 * and popup status are added to the shared UserDialogQueueUtil. showQueueDialog shows them one at
 * a time while the tab is resumed and visible. queueDialogOpen and the queue's start-show status
 * are kept in step so that a new visit does not restart the queue under an open popup. Buttons,
 * cells and banners all navigate through openLink.
 */
package com.torlanex.userimpl.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.ad.common.AdIndex
import com.torlanex.userimpl.bean.UserWorkStatusBean
import com.torlanex.userimpl.bean.vo.MineBlockFuncCellVo
import com.torlanex.userimpl.bean.vo.UserInfoExtraVo
import com.torlanex.userimpl.repo.MineRepository
import com.torlanex.userimpl.ui.activity.UserChooseRoleActivity
import com.torlanex.userimpl.ui.dialog.ChooseWorkStatusDialog
import com.torlanex.userimpl.ui.dialog.DialogChatFreePackage
import com.torlanex.userimpl.ui.dialog.DialogLargeReChargeDiscount
import com.torlanex.userimpl.ui.dialog.DialogSaveMoneyPackage
import com.torlanex.userimpl.ui.dialog.UserDialogQueueUtil
import com.torlanex.userimpl.utils.UserStartWebUtils
import com.torlanex.userimpl.viewmodel.MineViewModel
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.imageloader.ImageLoaderOption
import com.jz.basic.imageloader.ImageLoaderProxy
import com.jz.common.keel.model.dto.banner.BannerInfoResult
import com.jz.common.mamanger.SetupConfigManager
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.MeerkatElder
import com.jz.common.utils.CallPhoneUtils
import com.jz.common.utils.CommonGuideVipPurchaseDialogUtils
import com.jz.common.utils.HandleLoadImageUtils
import com.jz.common.utils.dialogfatigue.UserPageSaveMoneyDialogFatigueConfig
import com.jz.common.utils.dialogqueue.QueueData
import com.jz.common.webview.H5Helper
import com.jz.common.webview.H5ParamsBean
import com.jz.basic.recyclerview.viewholder.ViewBindingHolder
import com.jz.scaffold.adapter.CommonViewBindingAdapter
import com.jz.scaffold.keel.ui.BasicFragment
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.scaffold.visible
import com.jz.userimpl.R
import com.jz.userimpl.databinding.UserFragmentMineBinding
import com.jz.userimpl.databinding.UserItemMineFuncCellBinding
import com.jz.userimpl.databinding.UserMineCommonFuncBlockBinding
import com.jz.worki.iservice.IWorkerService
import java.io.File

/**
 * The main page's "my" tab: the user and the counters from the server, work status, avatar,
 * company review, the function grids, banners, offers (queued popups) and switching role.
 */
class MineFragment : BasicFragment<MineViewModel>() {

    private var _binding: UserFragmentMineBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any use outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * A shared singleton, so its listener and contents have to be detached in onDestroyView.
     */
    private val dialogQueue get() = UserDialogQueueUtil.instance
    /**
     * The last prices received, kept so that a dialog built later from the queue shows them; an
     * empty string is shown when none has arrived.
     */
    private var chatFreePrice: String? = null
    private var economicalPrice: String? = null
    /**
     * True while a queue dialog that this fragment opened is on screen; visit then leaves the
     * queue's start-show status alone.
     */
    private var queueDialogOpen = false

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. A
     * cancelled pick gives a null uri and a failed copy gives a null path; either way nothing is
     * uploaded.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { copyToCache(it) }?.let { mViewModel.uploadAvatarFile(it) }
    }

    override fun createViewModel(): MineViewModel = ViewModelProvider(this)[MineViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = UserFragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initDialogUtil()
    }

    /** A visit starts with none of the page's offers open, unless one of this page still shows. */
    override fun onResume() {
        // A hidden fragment is still resumed with its host, so onResume visits only when visible;
        // onHiddenChanged covers switching back to the tab.
        super.onResume()
        if (!isHidden) visit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) visit()
    }

    private fun visit() {
        // Clearing the status lets the next enqueue start the queue again; this is skipped while
        // this page's own popup is still open, so a second popup is not stacked on it.
        if (!queueDialogOpen) dialogQueue.changeStartShowDialogStatus(false)
        // The login observer then calls loadAll, so every visit reloads the page's data.
        mViewModel.loadLoginStatus()
    }

    override fun onDestroyView() {
        // Detaching the listener stops the shared queue from calling showQueueDialog on a fragment
        // that has no view.
        dialogQueue.onShowDialogListener = null
        dialogQueue.clearQueue()
        _binding = null
        super.onDestroyView()
    }

    private fun initView() = with(binding) {
        univCollects.setLabel("收藏")
        univContactRecord.setLabel("联系记录")
        univKaigongbean.setLabel("开工豆")
        univPoints.setLabel("积分")
        layoutFuncBlockMyBenefits.tvBlockTitle.text = "我的权益"
        layoutFuncBlockMyRecord.tvBlockTitle.text = "我的工具"
        layoutFuncBlockMyService.tvBlockTitle.text = "我的服务"
        // Tapping the header opens login only when the user is not logged in.
        llUserInfo.setOnClickListener { if (mViewModel.loginStatusLive.value != true) openLink(LOGIN_PATH) }
        ivUploadAvatarCamera.setOnClickListener { pickAvatar.launch("image/*") }
        tvCertification.setOnClickListener { openLink("/real/name/auth") }
        llWorkStatue.setOnClickListener { chooseWorkStatus() }
        llWorkStatueHide.setOnClickListener { openLink(MineRepository.LINK_SHIELD_FILTER_SETTING) }
        llWorker.setOnClickListener { openLink(RECHARGE_URL) }
        llBoss.setOnClickListener { openLink(RECHARGE_URL) }
        clVipJobSingle.setOnClickListener { openLink(VIP_URL) }
        clSave.setOnClickListener { UserStartWebUtils.startSavaMoneyPackage(requireContext()) }
        flCompanyVerify.setOnClickListener {
            MeerkatElder.onEvent("click_button") { MineFragmentOnViewClickLambda13(it) }
            openLink(COMPANY_VERIFY_URL)
        }
        llPosition.setOnClickListener {
            MeerkatElder.onEvent("click_button") { MineFragmentOnViewClickLambda14(it) }
            // The company id is appended to COMPANY_HOME_URL, with 0 when the user info or its
            // company is missing.
            openLink(COMPANY_HOME_URL + (mViewModel.userUserInfoExtraLive.value?.company()?.id ?: 0))
        }
        llRecruitmentData.setOnClickListener {
            MeerkatElder.onEvent("click_button") { MineFragmentOnViewClickLambda15(it) }
            openLink(RECRUITMENT_DATA_URL)
        }
        tvSwitchRole.setOnClickListener { startActivity(Intent(requireContext(), UserChooseRoleActivity::class.java)) }
        clContactService.setOnClickListener { openLink(MineRepository.LINK_CONTACT_SERVICE) }
        // The ad view receives this view's lifecycle events.
        viewLifecycleOwner.lifecycle.addObserver(viewNativeBannerAd)
    }

    override fun subscribeData() {
        val owner = viewLifecycleOwner
        // Runs on each login emission, so each visit reloads everything for a logged-in user.
        mViewModel.loginStatusLive.observe(owner) { login ->
            showLoginState(login)
            if (login) loadAll()
            // the ad loads for a logged-in user only, once a view (the ad view keeps its position's ad)
            if (login) binding.viewNativeBannerAd.showNativeAd(AdIndex.INDEX_TAB_MINE_BOTTOM_NATIVE_AD)
        }
        // A null user info is ignored and the header keeps what it shows.
        mViewModel.userUserInfoExtraLive.observe(owner) { it?.let { showUserInfo(it) } }
        mViewModel.collectAmountLive.observe(owner) { binding.univCollects.setNumber(it) }
        mViewModel.contactRecordAmount.observe(owner) { binding.univContactRecord.setNumber(it) }
        mViewModel.kaigongBeanAmountLive.observe(owner) { binding.univKaigongbean.setNumber(it) }
        mViewModel.pointsAmountLive.observe(owner) { binding.univPoints.setNumber(it) }
        mViewModel.kaigongBeanBubbleLive.observe(owner) { binding.univKaigongbean.setBubble(it) }
        mViewModel.pointsBubbleLive.observe(owner) { binding.univPoints.setBubble(it) }
        mViewModel.userWorkStatusLive.observe(owner) { status ->
            val code = status.workStatusCode()
            val login = mViewModel.loginStatusLive.value == true
            // -2: no business card published; -1: the resume is hidden (shield settings)
            visible(binding.llWorkStatue, login && code != -1 && code != -2)
            visible(binding.llWorkStatueHide, login && code == -1)
            // A null or empty status text falls back to "设置求职状态".
            binding.tvWorkStatue.text = status.workStatusText()?.takeIf { it.isNotEmpty() } ?: "设置求职状态"
            binding.tvWorkStatueHide.text = status.workStatusText()
        }
        mViewModel.myWorkBlockFlipperLive.observe(owner) { flipper ->
            listOf(binding.vfWorker, binding.vfBoss).forEach { setFlipperTexts(it, flipper?.texts.orEmpty()) }
        }
        mViewModel.myServiceFuncLive.observe(owner) { showFuncBlock(binding.layoutFuncBlockMyService, it) }
        mViewModel.myWorkDayFuncLive.observe(owner) { showFuncBlock(binding.layoutFuncBlockMyRecord, it) }
        mViewModel.myBenefitsFuncLive.observe(owner) { showFuncBlock(binding.layoutFuncBlockMyBenefits, it) }
        // Each pair maps a banner position number to its container; see showBanners.
        mViewModel.bannerTopLive.observe(owner) { showBanners(it, 1 to binding.banner1, 2 to binding.banner2) }
        mViewModel.bannerBottomLive.observe(owner) { showBanners(it, 3 to binding.banner3, 4 to binding.banner4) }
        mViewModel.mCompanyCheckStatusTextLiveData.observe(owner) {
            visible(binding.llCompanyNotify, !it.isNullOrEmpty())
            binding.tvCompanyNotify.text = it
        }
        mViewModel.mMyRecruitListLiveData.observe(owner) { showRecruitmentCard(it?.project_list?.map { job -> job.title }) }
        mViewModel.userEquityBean.observe(owner) { binding.clVipJobSingle.setVip(it?.is_vip == true) }
        // The rights info feeds getIfEconomical, whose result arrives through mIfEconomical below.
        mViewModel.userRightsInfoBean.observe(owner) { it?.let { rights -> mViewModel.getIfEconomical(rights) } }
        mViewModel.economicalPackagePrice.observe(owner) {
            // The price is stored before the offer is queued, so the dialog built from the queue
            // reads the new value.
            economicalPrice = it
            binding.clSave.setPrice(it)
            if (it != null) enqueue { dialogQueue.addSaveMoneyPackageDialog() }
        }
        mViewModel.chatFreePackagePrice.observe(owner) {
            chatFreePrice = it
            if (it != null) enqueue { dialogQueue.addChatFreePackageDialog() }
        }
        // Only a true value queues the large-recharge offer; false or null does nothing.
        mViewModel.largeReChargeDialogShow.observe(owner) { if (it == true) enqueue { dialogQueue.addLargeRechargeDialog() } }
        mViewModel.mIfEconomical.observe(owner) { enqueue { dialogQueue.addSaveMoneyPackageDialog(!it.first, it.second) } }
    }

    private fun loadAll() {
        mViewModel.loadUserInfoExtras(false)
        mViewModel.loadBlockFunc()
        mViewModel.loadBannerTop()
        mViewModel.loadBannerBottom()
        mViewModel.getUserRightsInfo()
        mViewModel.getSystemPopupStatus()
        mViewModel.getActivityEconomicalPackages()
        mViewModel.getActivityChatFreePackages()
        mViewModel.getEnterpriseEquity()
        // Recruitment data is loaded only for role 2, the role treated as boss in showLoginState.
        if (UserManager.getUserRole() == 2) mViewModel.getPublishRecruitData()
    }

    private fun showLoginState(login: Boolean) = with(binding) {
        // Role 2 gets the boss rows and every other role gets the worker row; a logged-out user
        // gets neither.
        val boss = UserManager.getUserRole() == 2
        visible(llWorker, login && !boss)
        listOf(llBoss, flCompanyVerify, flRecruitmentCard, llRecruitmentData).forEach { visible(it, login && boss) }
        listOf(ivUploadAvatarCamera, llUnivs, tvSwitchRole, clVipJobSingle, clSave).forEach { visible(it, login) }
        tvSwitchRole.text = if (boss) "切换为“牛人”身份" else "切换为“老板”身份"
        // Logging out resets the header to the login prompt and the default avatar, because
        // showUserInfo only runs when info arrives.
        if (!login) {
            tvName.text = "登录/注册"
            tvPhone.text = "登录后查看更多信息"
            tvCertification.text = ""
            ivAvatar.setImageResource(R.drawable.user_ic_avatar_default)
            visible(llPosition, false)
        }
    }

    private fun showUserInfo(extra: UserInfoExtraVo) = with(binding) {
        tvName.text = extra.showName()
        tvPhone.text = extra.userPhone()
        // Only bit 0 of certification counts: 3 gives "已实名", 2 gives "去实名认证", and null is treated
        // as 0.
        tvCertification.text = if ((extra.certification() ?: 0) and 1 == 1) "已实名" else "去实名认证"
        ivVipIcon.setImageResource(if (extra.isVip()) R.drawable.user_ic_vip else R.drawable.user_ic_vip_none)
        ImageLoaderProxy.instance().loadInto(requireContext(), HandleLoadImageUtils.getLoadUrl(extra.avatarLink()), ivAvatar,
            ImageLoaderOption().apply { resFail = R.drawable.user_ic_avatar_default; resPlaceHolder = R.drawable.user_ic_avatar_default })
        tvPosition.text = mViewModel.getPositionAndCompanyDesc(extra)
        // The position row is shown only when the view model produced a non-empty description.
        visible(llPosition, tvPosition.text.isNotEmpty())
        // The company detail request also uses 0 when there is no company.
        mViewModel.getCompanyDetail(extra.company()?.id ?: 0, extra.readCompanyVerifyState(),
            extra.getResumeCheckingFieldsData(), extra.getResumeCheckingFailFieldsData())
        // Each user info emission queues the auth and VIP-guide offers again.
        enqueue {
            dialogQueue.addAuthDialog(extra)
            dialogQueue.addGuideVipPurchaseDialog(extra.isVip())
        }
    }

    private fun chooseWorkStatus() {
        // The chosen item becomes a new UserWorkStatusBean, sent with the current time; the view
        // model supplies both the list and the old status.
        ChooseWorkStatusDialog(requireContext(), mViewModel.createWorkStatusSubItem()) { item ->
            mViewModel.setUserWorkStatus(
                UserWorkStatusBean(item.text, mViewModel.checkWorkStatusSubOldWorkStatus(item), 0L, item.tag),
                System.currentTimeMillis()
            )
        }.show()
    }

    private fun setFlipperTexts(flipper: ViewFlipper, texts: List<String>) {
        // The views are rebuilt on each emission. Only more than one text flips, so a single text
        // stays put and an empty list shows nothing.
        flipper.removeAllViews()
        texts.forEach { flipper.addView(TextView(flipper.context).apply { text = it }) }
        if (texts.size > 1) flipper.startFlipping() else flipper.stopFlipping()
    }

    private fun showFuncBlock(block: UserMineCommonFuncBlockBinding, cells: List<MineBlockFuncCellVo>?) {
        // The block is hidden for a null or empty list, but the list is still handed to the
        // adapter.
        visible(block.root, !cells.isNullOrEmpty())
        // The grid of four columns and its adapter are created once per block; later emissions
        // reuse them.
        if (block.rvBlockFunc.adapter == null) {
            block.rvBlockFunc.layoutManager = GridLayoutManager(requireContext(), 4)
            block.rvBlockFunc.adapter = FuncCellAdapter()
        }
        (block.rvBlockFunc.adapter as FuncCellAdapter).addNewDataList(cells)
    }

    /** Each container shows the first image of banner position "home-banner-multi-N". */
    private fun showBanners(result: BannerInfoResult?, vararg containers: Pair<Int, ViewGroup>) {
        // For example, bannerTop fills banner1 from "home-banner-multi-1" and banner2 from
        // "home-banner-multi-2".
        containers.forEach { (number, container) ->
            val media = result?.list?.firstOrNull { it.position == "home-banner-multi-$number" }?.medias?.firstOrNull()
            // Old views are removed first, so a repeated emission does not stack images, and a
            // container with no matching media is hidden.
            container.removeAllViews()
            visible(container, media != null)
            media ?: return@forEach
            val image = ImageView(container.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ImageLoaderProxy.instance().loadInto(container.context, media.img, image,
                ImageLoaderOption().apply { resFail = R.drawable.user_bg_banner; resPlaceHolder = R.drawable.user_bg_banner })
            // A tap opens the route if there is one, otherwise the url, and does nothing when both
            // are null.
            container.setOnClickListener { openLink(media.route ?: media.url ?: return@setOnClickListener) }
        }
    }

    private fun showRecruitmentCard(titles: List<String?>?) {
        binding.flRecruitmentCard.removeAllViews()
        binding.flRecruitmentCard.addView(TextView(requireContext()).apply {
            // For example, titles ["A", "B"] give "我的招聘：2个在招职位" followed by "A" on a new line; a
            // null first title leaves that line empty.
            text = if (titles.isNullOrEmpty()) "我的招聘：暂无在招职位" else "我的招聘：${titles.size}个在招职位\n${titles.first() ?: ""}"
        })
    }

    /** Queues offers only while this tab shows; the queue shows its head unless one shows already. */
    private fun enqueue(add: () -> Unit) {
        // Nothing is queued for a logged-out user.
        if (mViewModel.loginStatusLive.value != true) return
        add()
        // While the tab is hidden or paused, entries only wait; the next visit reloads the data,
        // and its enqueue calls start the queue.
        if (isResumed && !isHidden) dialogQueue.startDialogQueue()
    }

    private fun initDialogUtil() {
        // The queue calls back with each entry it shows; the listener is cleared in onDestroyView.
        dialogQueue.onShowDialogListener = { showQueueDialog(it) }
    }

    private fun showQueueDialog(data: QueueData) {
        // When detached, the entry is left alone and no status is changed.
        val context = context ?: return
        dialogQueue.changeStartShowDialogStatus(true)
        queueDialogOpen = true
        // Shared by every path that ends a popup: it clears both flags and, if the tab is still
        // visible, asks the queue for the next entry.
        val onDismissed = {
            queueDialogOpen = false
            dialogQueue.changeStartShowDialogStatus(false)
            if (isResumed && !isHidden) dialogQueue.startDialogQueue()
        }
        when (data.parentType) {
            UserDialogQueueUtil.DIALOG_CHAT_FREE -> DialogChatFreePackage(context, chatFreePrice ?: "")
            UserDialogQueueUtil.DIALOG_LARGE_RECHARGE -> DialogLargeReChargeDiscount(context)
            UserDialogQueueUtil.DIALOG_SAVE_MONEY_PACKAGE -> DialogSaveMoneyPackage(context, economicalPrice ?: "")
            UserDialogQueueUtil.DIALOG_GUIDE_VIP_PURCHASE -> {
                // This dialog is shown by a helper and reports its closing only through the
                // callback, so onDismissed runs there instead of in the dismiss listener below.
                CommonGuideVipPurchaseDialogUtils.showMineGuideVipPurchaseDialog(context) {
                    MineFragmentInitDialogUtilLambda()
                    onDismissed()
                }
                return
            }
            UserDialogQueueUtil.DIALOG_GUIDE_SAVE_MONEY_PACKAGE -> {
                // the coupon with its amount (the plain offer has its own entry); the worker module
                // shows it, so its closing isn't seen and the rest waits for the next visit
                dialogQueue.dequeueDialog(data.parentType)
                queueDialogOpen = false
                // With no positive amount nothing is shown, and the queue moves straight on to the
                // next entry.
                if (data.saveMoneyPackageAmount <= 0f) return onDismissed()
                // When the worker service cannot be found, nothing is shown and the queue also
                // waits for the next visit.
                ARouter.getInstance().navigation(IWorkerService::class.java)?.let { worker ->
                    worker.showSaveMoneyPackageCouponDialog(context, data.saveMoneyPackageAmount, "/user/index")
                    UserPageSaveMoneyDialogFatigueConfig.updateCache()
                }
                return
            }
            else -> SimpleActionDialog.Builder(context)
                .setTitle("实名认证")
                .setContent("完成实名认证，老板和工友更信任你")
                .setNegativeButtonText("暂不认证")
                .setPositiveButtonText("去认证")
                .setOnPositiveClickListener { dialog, _ ->
                    dialog.dismiss()
                    openLink("/real/name/auth")
                }
                .build()
        }.apply {
            // Listens for the dialog built by whichever branch of the when ran; the VIP and coupon
            // branches return before this point.
            setOnDismissListener {
                if (data.parentType == UserDialogQueueUtil.DIALOG_AUTH) {
                    // The flag is stored under a key that includes the user id, so each account
                    // has its own.
                    DataStoreProxy.instance().putValue("user_verified_time" + UserManager.getUserId(), true)
                }
                // Only types numbered at or above DIALOG_GUIDE_SAVE_MONEY_PACKAGE are removed from
                // the queue here.
                if (data.parentType >= UserDialogQueueUtil.DIALOG_GUIDE_SAVE_MONEY_PACKAGE) dialogQueue.dequeueDialog(data.parentType)
                onDismissed()
            }
        }.show()
    }

    /** An http(s) page, the customer service's phone ("tel") or an app route. */
    private fun openLink(link: String) {
        val context = context ?: return
        // The customer-service constant is checked first, so it is dialled and never treated as a
        // route; http and https links open as web pages, and everything else goes to ARouter.
        when {
            link == MineRepository.LINK_CONTACT_SERVICE -> CallPhoneUtils.callPhone(context, SetupConfigManager.getCustomTelConfig())
            link.startsWith("http") -> H5Helper.openH5Page(context, H5ParamsBean(link))
            else -> ARouter.getInstance().build(link).navigation(context)
        }
    }

    private fun copyToCache(uri: Uri): String? = runCatching {
        val file = File(requireContext().cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
        // Any failure, including a null stream from the resolver, is caught by runCatching and
        // yields null, so no upload starts.
        requireContext().contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    }.getOrNull()

    private inner class FuncCellAdapter : CommonViewBindingAdapter<MineBlockFuncCellVo, UserItemMineFuncCellBinding>() {
        override fun handleViewData(holder: ViewBindingHolder<UserItemMineFuncCellBinding>, itemData: MineBlockFuncCellVo) {
            holder.viewBinding.tvTitle.text = itemData.title()
            holder.viewBinding.tvUnread.text = itemData.readUnreadText()
            visible(holder.viewBinding.tvUnread, !itemData.readUnreadText().isNullOrEmpty())
            // A cell without a link ignores taps.
            holder.viewBinding.root.setOnClickListener { itemData.link()?.let { openLink(it) } }
        }
    }

    companion object {
        private const val LOGIN_PATH = "/user_impl/ui/login/login_activity"
        private const val RECHARGE_URL = "https://h5.shop.example/recharge?forward=/user/index"
        private const val VIP_URL = "https://h5.shop.example/vip?forward=/user/index"
        private const val COMPANY_VERIFY_URL = "https://h5.app.example/company/verify"
        /**
         * The click on llPosition appends the company id to this prefix.
         */
        private const val COMPANY_HOME_URL = "https://h5.app.example/company?id="
        private const val RECRUITMENT_DATA_URL = "https://h5.app.example/recruitment/data"
    }
}
