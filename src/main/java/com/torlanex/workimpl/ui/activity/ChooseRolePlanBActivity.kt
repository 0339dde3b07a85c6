/*
 * Lets the user pick whether they are looking for work or hiring, sends the choice to the server,
 * and on success stores the role, may set a bookkeeping role, reports analytics and opens the
 * matching main page. Job seekers without a work card first pick expected cities, and the chosen
 * codes are cached for the next visit. Back presses show a reminder dialog first and then close
 * every activity the marketing service tracks. Finishing the screen disposes the pending role
 * request and plays a slide-out-to-top exit animation.
 */
package com.torlanex.workimpl.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.torlanex.workimpl.ui.cityselector.CitySelectorHelper
import com.torlanex.workimpl.ui.findworkcardb.LabelDataHelper
import com.torlanex.workimpl.viewmodel.ChooseRolePlanBViewModel
import com.jz.bookkeepingi.iservice.IBookKeepingService
import com.jz.common.city.bean.CityDataBean
import com.jz.common.compat.service.IMarKatService
import com.jz.common.keel.repo.CommonRepository
import com.jz.common.mamanger.CommonDataBusManager
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.CommonARouterNavigationUtils
import com.jz.scaffold.keel.processor.ActivityLoadingCountProcessor
import com.jz.scaffold.keel.service.ServiceHelper
import com.jz.scaffold.keel.transformer.LoadingCountProcessTransformer
import com.jz.scaffold.keel.ui.BasicActivity
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkActivityChooseRolePlanBBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 选择角色界面
 *
 */
@Suppress("DEPRECATED_IDENTITY_EQUALS")
class ChooseRolePlanBActivity : BasicActivity<ChooseRolePlanBViewModel>() {

    companion object {

        private const val STORE_NAME = "jlongg"

    }

    private lateinit var mViewBinding: WorkActivityChooseRolePlanBBinding

    private var disposable: Disposable? = null

    /*** 是否有我的工卡  */
    private var isHaveWorkCard = false

    /**
     * Role the user had before opening this screen, read from the intent; only 1 and 2 are mapped
     * for the analytics change report.
     */
    private var beforeRole = 0

    /*** 求职找工人  */
    private var clickTab = 0

    /*** 上一次选择的城市code  */
    private var mLastSelectedCityCodeList: ArrayList<String> = ArrayList()

    /**
     * Back presses since the last resume; 0 shows the reminder dialog, and any higher value exits
     * the app.
     */
    private var clickCount  = 0

    override fun createViewModel(): ChooseRolePlanBViewModel =
        ViewModelProvider(this).get(ChooseRolePlanBViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewBinding = WorkActivityChooseRolePlanBBinding.inflate(layoutInflater)

        setContentView(mViewBinding.root)


        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()

        // Decides whether picking the work role goes straight to the job list or through city
        // selection first.
        isHaveWorkCard = intent.getBooleanExtra("isHaveWorkCard", false)

        beforeRole = intent.getIntExtra("beforeRole", 0)

        initEvent()

        AppMarKEventUtil.initialize().visitPage("/role/select")

        mViewBinding.tvWorkDesc.text = if (!UserManager.isHaveUserCard()) "免费发布简历，老板主动找你" else "去看海量高薪岗位"

    }

    /**
     * Each tab sets clickTab before calling chooseRole, because the success callback reads
     * clickTab to choose the bookkeeping role and the route.
     */
    private fun initEvent() {
        mViewBinding.clWork.setOnClickListener {
            clickTab = 1
            chooseRole(1)
            AppMarKEventUtil.initialize().clickButton(
                pageCode ="/role/select",
                content = "我想找工作",
                eventType = 3,
                clickArea = "main",
                role = 2
            )
        }
        mViewBinding.clBoss.setOnClickListener {
            clickTab = 2
            chooseRole(2)
            AppMarKEventUtil.initialize().clickButton(
                pageCode ="/role/select",
                content = "我想招工人",
                eventType = 4,
                clickArea = "main",
                role = 1


            )
        }

    }

    /**
     * 设置是不是工人或者老板
     *
     * @param role 1工人 2老板
     */
    private fun chooseRole(role: Int) {
        // The result is handled on the main thread and a loading indicator is tied to this
        // activity. The error consumer is empty, so a failed request leaves the user on this
        // screen without navigating.
        disposable = CommonRepository.chooseUserRole(role, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingCountProcessTransformer(ActivityLoadingCountProcessor(this)))
            .subscribe({
                if (it.success()) {
                    //该出当前用户的记账角色
                    if (UserManager.isNewUser() && (clickTab == 1 || clickTab == 2)) {
                        // Only a new user whose bookkeeping role is still 0 gets one saved: tab 1
                        // saves 1 and tab 2 saves 2, so an existing bookkeeping role is never
                        // overwritten here.
                        ServiceHelper.getServiceProvider(IBookKeepingService::class.java)?.let { bookService ->
                            if ( bookService.accountRole === 0) bookService.saveAccountRole(
                                if (clickTab === 1) 1 else 2
                            )
                        }

                    }
                    when (role) {
                        // For role 1 the route depends on clickTab. If the work tab was tapped,
                        // the user goes to the job list or to city selection; otherwise the user
                        // goes to the record-account page.
                        1 -> if (clickTab === 1) {
                            // Users with a work card go straight to the job list; others first
                            // pick an expected city.
                            if (isHaveWorkCard) {
                                CommonARouterNavigationUtils.openAppMainPageToFindWork()
                                finish()
                            } else {
                                // 弹出城市选择
                                selectorCity()
                            }
                        } else {
                            CommonARouterNavigationUtils.openAppMainPageToRecordAccount()
                            finish()
                        }
                        2 -> {
                            CommonARouterNavigationUtils.openAppMainPageToFindWorker()
                            finish()
                        }
                        else ->{}
                    }
                    // The report uses the opposite encoding from the role argument. For example,
                    // beforeRole 2 with role 1 reports changeBefore 1 and changeAfter 2.
                    val changeBefore = when (beforeRole) {
                        1 -> 2
                        2 -> 1
                        else -> 0
                    }
                    AppMarKEventUtil.initialize().chooseRole(
                        pageCode = "/role/select",
                        changeBefore = changeBefore,
                        changeAfter = if (role === 1) 2 else 1

                    )
                    // The role is saved and the change is broadcast after navigation has started,
                    // so pages listening for role changes refresh against the new role.
                    UserManager.saveUserRole(role)
                    CommonDataBusManager.postRoleChange(2) //告诉全局角色相关的页面，需要刷新了

                }
            }, {})
    }


    /**
     * 选择城市
     */
    private fun selectorCity() {
        // Within this activity instance the previous selection is reused; only the first time are
        // the codes loaded from the cache.
        if (mLastSelectedCityCodeList.isEmpty()) {
            mLastSelectedCityCodeList = LabelDataHelper.getCacheCityCode()
        }
        // A result that is not RESULT_OK returns early, so the user stays on this screen and can
        // choose a role again.
        CitySelectorHelper.openPage(
            this,
            false,
            false,
            8,
            "newUserExpectedCity",
            mLastSelectedCityCodeList
        ) { result ->
            if (result.resultCode !== Activity.RESULT_OK) return@openPage
            // The selection replaces the old codes. The cache is rewritten after each code is
            // added, and the activity then opens the job list and finishes even if the list is
            // empty or null.
            val cityDataBeans: ArrayList<CityDataBean>? =
                result.data?.getSerializableExtra("cityDataList") as ArrayList<CityDataBean>?
            mLastSelectedCityCodeList.clear()
            cityDataBeans?.forEach {
                mLastSelectedCityCodeList.add(it.code)
                LabelDataHelper.setCacheCityCodeData(mLastSelectedCityCodeList)
            }
            CommonARouterNavigationUtils.openAppMainPageToFindWork()
            finish()

        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resets the back-press count so that returning to this screen shows the reminder dialog
        // again before an exit.
        clickCount  = 0
    }

    override fun configDefaultStatusBarColor(): Boolean = false

    /**
     * super.onBackPressed is never called, so back never simply closes this screen. For example,
     * the first press shows the dialog and a second press while still resumed closes the tracked
     * activities.
     */
    override fun onBackPressed() {
        if (clickCount <= 0) {
            showDialog()
        }else{
            exitApp()
        }
    }

    /**
     * 退出整个应用
     */
    private fun exitApp() {
        // If the service or its activity list is null, nothing is finished and the screen stays
        // open.
        val iMarKatService = ServiceHelper.getServiceProvider(IMarKatService::class.java)
        val activityList: ArrayList<Activity>? = iMarKatService?.activityList

        activityList?.let {
            for(activityOther in it){
                activityOther.finish()
            }
        }
    }

    private fun showDialog(){
        val dialog = SimpleActionDialog.Builder(this@ChooseRolePlanBActivity)
            .setContent("确认身份后，可根据身份为您推荐岗位或牛人，招聘求职快如闪电")
            .setPositiveButtonText("继续选择身份")
            .setOnPositiveClickListener { dialog1: SimpleActionDialog, _: View ->
                dialog1.dismiss()
            }
            .build()
        dialog.show()
        // Counted after the dialog is shown, so the next back press exits instead of showing the
        // dialog again.
        clickCount  ++

    }

    override fun finish() {
        super.finish()
        // Disposing here stops a late role response from navigating or saving state after the
        // screen has closed.
        disposable?.dispose()

        // No enter animation (0) is used; this screen leaves by sliding out to the top.
        overridePendingTransition(0, R.anim.scaffold_slide_out_to_top)
    }

}
