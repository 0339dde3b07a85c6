/*
 * Checks how the server's setup config reaches SetupConfigManager and its neighbours, and how
 * FreeContactManager reports free contacts. The first test seeds the stub server's system_config
 * and setup_config tables, fetches through CommonRepository and reads the values back. The second
 * skips the network and feeds saveSetupConfig JSON parsed into RawSystemConfig, showing how each
 * entry's sys_value and status become fields: splitting, raising negatives to 0, switching off and
 * missing entries. The third ties a listener to an activity and checks that it hears counts only
 * until that activity is destroyed.
 */
package com.jz.common.mamanger

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jz.common.TestBackend
import com.jz.common.keel.model.dto.setupconfig.RawSystemConfig
import com.jz.common.keel.repo.CommonRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetupConfigAndFreeContactTest {
    private lateinit var backend: TestBackend

    @Before
    fun setUp() {
        backend = TestBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Numbers are stored as JSON numbers and everything else as strings, so status is numeric
     * while sys_value stays text such as "2".
     */
    private fun row(table: String, vararg fields: Pair<String, Any>) = backend.server.store().table(table).insert(JsonObject().apply {
        fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
    })

    @Test
    fun theServersConfigIsFetchedAndReadBack() {
        row("system_config", "key" to "jgj_work_home_synthesis_ab", "sys_value" to "5:5", "status" to 1)
        row("system_config", "key" to "job_flow_apitype", "sys_value" to "2", "status" to 1)
        row("system_config", "key" to "popup_find_worker_vip_guide_config", "sys_value" to "3,3,2,2", "status" to 1)
        row("setup_config", "field" to "custom_tel", "value" to "4001234567")
        row("setup_config", "field" to "wechat_customer_config", "value" to """{"switch":1}""")

        // TestBackend's Rx hooks run the fetch on this thread, so the managers hold the values
        // when it returns.
        CommonRepository.fetchSetupConfig()

        assertEquals("5:5", SetupConfigManager.workSynthesisAB)
        assertEquals(2, SetupConfigManager.getJobFlowApiType())
        assertEquals("4001234567", SetupConfigManager.getCustomTelConfig())
        assertEquals("""{"switch":1}""", WeChatGroupConfigManager().config)
        assertEquals(listOf(3, 3, 2, 2), com.jz.common.contact.util.MoneySavingPackageDialogUtil.getInstance().getEconomicalAndVipDialogDisplayConfig(4))
    }

    /**
     * Wraps the given key-object entries in {"configs":{…}} and hands the parsed RawSystemConfig
     * to saveSetupConfig.
     */
    private fun save(json: String) = SetupConfigManager.saveSetupConfig(Gson().fromJson("""{"configs":{$json}}""", RawSystemConfig::class.java))

    @Test
    fun configValuesAreParsedByTheirRules() {
        save(""""stick_worker_free_call_times":{"sys_value":"3","status":1},"jgj_banner_display_stay_time_for_rank":{"sys_value":"15,4"},
            "clear_advertising_timer_seconds":{"sys_value":"-5"},"recruitment_details_open_economical_new":{"sys_value":"1,0"},
            "jgj_find_work_change_work_status_dialog_config":{"sys_value":"4,5,6"}""")
        assertEquals(3, SetupConfigManager.getStickWorkerFreeCallTimes())
        // "15,4" splits into the maximum and normal stay times, 15 and 4.
        assertEquals(15, SetupConfigManager.maxRankStreamerStayTime)
        assertEquals(4, SetupConfigManager.normalRankStreamerStayTime)
        // A sys_value of -5 is stored as 0.
        assertEquals(0, SetupConfigManager.clearAdvertisingTimerSeconds)
        // "1,0" gives the architecture flag true and the enterprise flag false, in that order.
        assertTrue(SetupConfigManager.architectureDetailsOpenEconomical && !SetupConfigManager.enterpriseDetailsOpenEconomical)
        assertEquals(listOf(4, 5, 6), listOf(SetupConfigManager.lookWorkDetailCount, SetupConfigManager.clickRecruitCardCount, SetupConfigManager.clickDetailButtonCount))

        // a switched-off entry clears its value; an entry the response lacks keeps the last one
        save(""""stick_worker_free_call_times":{"sys_value":"3","status":0}""")
        // Status 0 clears the value to 0, although sys_value is still 3.
        assertEquals(0, SetupConfigManager.getStickWorkerFreeCallTimes())
        assertEquals(15, SetupConfigManager.maxRankStreamerStayTime)

        // an empty number is its default and the entries after it are still read
        save(""""jgj_browse_recruit_get_resume_expose":{"sys_value":""},"jgj_work_home_synthesis_ab":{"sys_value":"3:7"}""")
        // An empty sys_value yields 0, and the entry after it still sets "3:7".
        assertEquals(0, SetupConfigManager.browseRecruitConfigTime)
        assertEquals("3:7", SetupConfigManager.workSynthesisAB)
    }

    @Test
    fun freeContactsReachTheListenersUntilTheirPageIsGone() {
        backend.login(0, "free_contact" to JsonObject().apply { addProperty("chat", 2) })
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val heard = mutableListOf<Pair<String, Int>>()
        // The listener is registered against the activity, so that activity's lifecycle decides
        // how long it is called.
        FreeContactManager.registerDepleteFreeContactListener(page.get()) { key, count -> heard.add(key to count) }

        FreeContactManager.checkFreeContact("chat")
        // The user row has no call field, so the call count heard is 0.
        FreeContactManager.checkFreeContact("call")
        page.destroy()
        // After destroy the listener is gone, and this check adds nothing to heard.
        FreeContactManager.checkFreeContact("chat")

        assertEquals(listOf("chat" to 2, "call" to 0), heard)
    }
}
