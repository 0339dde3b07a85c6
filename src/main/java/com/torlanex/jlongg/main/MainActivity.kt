/*
 * Hosts five tab views from JgjTabLayoutBinding, each backed by one fragment that stays in the
 * fragment manager and is hidden or shown. A tab is picked by a click or by the intent extra, and
 * selectTab swaps the fragments in one immediate transaction. At creation the activity also starts
 * the city list request and gates the location request behind the privacy dialog. The last known
 * GPS or network position is then saved through CommonLocationInfoUtil.
 */
package com.torlanex.jlongg.main

import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.torlanex.jlongg.R
import com.jz.common.utils.CommonLocationInfo
import com.jz.common.utils.CommonLocationInfoUtil
import com.jz.scaffold.popup.dialog.SimpleActionDialog
import com.torlanex.jlongg.databinding.JgjTabLayoutBinding
import com.torlanex.jlongg.main.application.UclientApplication
import com.torlanex.jlongg.main.util.AppHomeLocaitonPermissionUtils
import com.torlanex.jlongg.main.util.CityInfoClientHttpUtil
import com.torlanex.jlongg.main.widget.TabItem
import com.torlanex.userimpl.ui.fragment.MineFragment
import com.torlanex.messageimpl.ui.fragment.MessageConversationFragment
import com.torlanex.workimpl.ui.findwork.fragment.FindWorkHomeFragment
import com.torlanex.workimpl.ui.findwork.fragment.PartTimeJobHomeFragment
import com.torlanex.workimpl.ui.findworker.FindWorkerFragment

/**
 * The main page (ARouter "/app/main/page"): one tab per part of the app, chosen by the tab bar or
 * by the extra "change_app_navigation_string".
 */
class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate before anything reads it; tabOf and createTabFragment both depend on it.
     */
    lateinit var tabs: JgjTabLayoutBinding
    /**
     * Null until the first selectTab, which lets tabOf fall back to the find-work tab.
     */
    var currentTab: TabItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The !! throws if activity_main has no main_tab_bar.
        tabs = JgjTabLayoutBinding.inflate(layoutInflater, findViewById<LinearLayout>(R.id.main_tab_bar)!!)
        listOf(tabs.findWorkLayout, tabs.partTimeJobLayout, tabs.findWorkerLayout, tabs.messageLayout, tabs.myLayout)
            .forEach { tab -> tab.setOnClickListener { selectTab(tab) } }
        // On the first create currentTab is null, so an intent without a known extra opens the
        // find-work tab.
        selectTab(tabOf(intent))
        CityInfoClientHttpUtil.initialize().getAllCityInfoListNew(this)
        // Location is asked for only once privacy has been agreed to.
        if (UclientApplication.getInstance().isPrivacyAgreed) askLocation() else askPrivacy()
    }

    /** The privacy terms, at the first start: the SDKs start once the user accepts them. */
    private fun askPrivacy() {
        // Not cancelable, so the user must choose. Refusing only closes the dialog and location is
        // not requested on this start.
        SimpleActionDialog.Builder(this)
            .setTitle("用户协议与隐私政策")
            .setContent("请阅读《用户协议》和《隐私政策》。你同意后，我们才会启动推送、统计、一键登录和广告等服务。")
            .setNegativeButtonText("不同意")
            .setPositiveButtonText("同意")
            .setOnNegativeClickListener { dialog, _ -> dialog.dismiss() }
            .setOnPositiveClickListener { dialog, _ ->
                dialog.dismiss()
                // Agreement is recorded before the location request.
                UclientApplication.getInstance().agreePrivacy()
                askLocation()
            }
            .setCancelable(false)
            .build().show()
    }

    private fun askLocation() = AppHomeLocaitonPermissionUtils.getInstance().getAppHomeGpsPermission(this, homeLocation)

    /** Locates the device by GPS when allowed, else by the network, from the system's last fix. */
    private val homeLocation = object : AppHomeLocaitonPermissionUtils.PermissionListener {
        override fun startGpsLocation() = locate(LocationManager.GPS_PROVIDER, CommonLocationInfoUtil::saveLocationInfoFromGps)

        override fun startNetWorkLocation() = locate(LocationManager.NETWORK_PROVIDER, CommonLocationInfoUtil::saveLocationInfoFromNet)

        // getLastKnownLocation returns the system's cached fix or null. A SecurityException,
        // thrown without permission, is turned into null as well. In both cases the elvis returns
        // before anything is saved.
        private fun locate(provider: String, save: (CommonLocationInfo) -> Unit) {
            val fix = try {
                (getSystemService(LOCATION_SERVICE) as LocationManager).getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                null
            } ?: return
            // Only longitude and latitude are passed on.
            save(CommonLocationInfo(longitude = fix.longitude, latitude = fix.latitude))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent)
        selectTab(tabOf(intent))
    }

    /**
     * For example "to_chat" selects the message tab. A missing or unknown value keeps the current
     * tab, so a plain relaunch does not switch pages.
     */
    private fun tabOf(intent: Intent?): TabItem = when (intent?.getStringExtra("change_app_navigation_string")) {
        "to_part_time_job" -> tabs.partTimeJobLayout
        "to_recruit_manage", "to_find_worker" -> tabs.findWorkerLayout
        "to_chat" -> tabs.messageLayout
        "to_my" -> tabs.myLayout
        else -> currentTab ?: tabs.findWorkLayout
    }

    fun selectTab(tab: TabItem) {
        // Selecting the shown tab does nothing, so no transaction runs.
        if (tab == currentTab) return
        currentTab?.isSelected = false
        tab.isSelected = true
        currentTab = tab
        // The tab view's id is the fragment tag, so each tab needs a distinct id.
        val tag = tab.id.toString()
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Every fragment the manager holds is hidden first, so only the chosen one stays visible.
        fm.fragments.forEach { transaction.hide(it) }
        // An existing fragment is shown again rather than recreated, keeping its state.
        val shown = fm.findFragmentByTag(tag)
        if (shown != null) {
            transaction.show(shown)
        } else {
            transaction.add(R.id.main_tab_content, createTabFragment(tab), tag)
        }
        // Commits synchronously, so the next findFragmentByTag already sees the added fragment.
        // State loss is allowed, so a call after onSaveInstanceState, such as from onNewIntent,
        // does not throw.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Matches by equality against the five tab views. A view outside them gets a placeholder
     * labelled with the tab's text.
     */
    private fun createTabFragment(tab: TabItem): Fragment = when (tab) {
        tabs.myLayout -> MineFragment()
        tabs.messageLayout -> MessageConversationFragment()
        tabs.findWorkLayout -> FindWorkHomeFragment()
        tabs.partTimeJobLayout -> PartTimeJobHomeFragment()
        tabs.findWorkerLayout -> FindWorkerFragment()
        else -> MainTabPlaceholderFragment().apply { arguments = Bundle().apply { putCharSequence("label", tab.text) } }
    }
}

/**
 * A tab whose page is not in the app yet: it shows the tab's name.
 */
class MainTabPlaceholderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            // requireArguments throws if the fragment was created without the bundle that
            // createTabFragment attaches.
            text = requireArguments().getCharSequence("label")
        }
}
