/*
 * Shows one labor group's attendance rules as four titled sections. onCreate reads the group from
 * the intent, asks AttendanceRulesModel to load its detail, then observes signInGroupDetailData;
 * each emission becomes time, method, location and overtime sections handed to the adapter, with
 * placeholders where the first three would be empty.
 */
package com.library.signinretrosign.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jz.scaffold.keel.ui.BasicActivity
import com.library.signinretrosign.adapter.AttendanceRulesParentAdapter
import com.library.signinretrosign.bean.AttendanceRulesBean
import com.library.signinretrosign.bean.LaborGroupInfo
import com.library.signinretrosign.databinding.SignInAttendanceRulesActivityBinding
import com.library.signinretrosign.viewmodel.AttendanceRulesModel

class AttendanceRulesActivity : BasicActivity<AttendanceRulesModel>() {

    private val mViewBinding by lazy {
        SignInAttendanceRulesActivityBinding.inflate(layoutInflater)
    }

    private val adapter by lazy {
        AttendanceRulesParentAdapter(this)
    }

    /**
     * Set by getIntentData; getRulesData reads it, so that call must come first or the lateinit
     * access throws.
     */
    private lateinit var laborGroupInfo : LaborGroupInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mViewBinding.root)

        mViewBinding.attendanceRulesTitle.setNavbarTitleText("考勤规则")
        mViewBinding.attendanceRulesCycle.adapter = adapter
        mViewBinding.attendanceRulesTitle.setOnNavbarLeftClickListener {
            finish()
        }

        getIntentData()
        getRulesData()
        subscribeObserver()

    }

    private fun getIntentData() {
        // The starting intent must carry a LaborGroupInfo under "BEAN1"; a missing extra makes
        // this non-null cast throw.
        laborGroupInfo = intent.getSerializableExtra("BEAN1") as LaborGroupInfo
    }

    private fun getRulesData() {
        mViewModel.getAttendanceGroupDetailData(laborGroupInfo.class_type, laborGroupInfo.group_id, laborGroupInfo.attendance_group_id)
    }

    override fun createViewModel(): AttendanceRulesModel {
        return ViewModelProvider(this).get(AttendanceRulesModel::class.java)
    }

    private fun subscribeObserver() {
        mViewModel.signInGroupDetailData.observe(this, {
            val time = ArrayList<String>()
            val list = ArrayList<AttendanceRulesBean>()
            val method = ArrayList<String>()
            val address = ArrayList<String>()
            val rules = ArrayList<String>()

            mViewBinding.attendanceRulesGroup.setText("考勤组: ${it.attendance_group_name}")
            // Only "1" counts as fixed hours; any other value shows the flexible label and the
            // flexible time lines.
            mViewBinding.attendanceRulesType.setText(if (it.sign_time_type == "1") "固定时间上下班" else "不固定时间上下班")

            if (it.sign_time_type == "1"){
                it.sign_time?.apply {
                    time.add(setWeekData(week))
                    time.add("$work_start_time~$work_end_time")
                    time.add("提前${early_sign_time}小时可打上班卡，延后${late_sign_time}小时可打下班卡；")
                }
            }else {
                it.sign_time?.apply {
                    time.add(setWeekData(week))
                    time.add("${work_start_time}之前打卡记录为昨天的考勤")
                }
            }
            // sign_time may be null, leaving time empty; "-" keeps the section from showing blank.
            if (time.isEmpty()){
                time.add("-")
            }
            list.add(AttendanceRulesBean("考勤时间",time))

            // 0 lists both methods; values other than 0, 1, 2 and 4 fall through to the "-"
            // placeholder.
            when (it.sign_way) {
                0->method.addAll(arrayListOf("水印相机","人脸识别"))
                1->method.add("人脸识别")
                2->method.add("水印相机")
                4->method.add("直接签到")
            }

            if (method.isEmpty()){
                method.add("-")
            }
            list.add(AttendanceRulesBean("考勤方式",method))

            // addr and location are joined with no separator between them.
            it.sign_location?.forEach { item ->
                address.add(item.addr + item.location)
            }
            if (address.isEmpty()){
                address.add("无限制；")
            }
            list.add(AttendanceRulesBean("考勤地点",address))

            rules.add("加班时长单位：分钟；")
            // This branch tests for "2" while the label tests for "1", so a value that is neither
            // shows the flexible label with fixed-hours overtime rules.
            if (it.sign_time_type == "2"){
                rules.add("考勤日：无加班；")
                it.sign_time?.apply {
                    rules.add("非考勤日：每天${work_start_time}开始新一天的打卡，工作时长均记为加班；")
                }
            }else{
                it.sign_time?.apply {
                    rules.add("考勤日：${work_end_time}后${late_sign_time}小时内计算加班；")
                    rules.add("非考勤日：每天${early_sign_allow_time}开始新一天的打卡，工作时长均记为加班；")
                }
            }

            list.add(AttendanceRulesBean("加班规则",rules))

            adapter.addNewDataList(list)

        })
    }

    /**
     * Joins day names with slashes behind one prefix: [1,3,7] gives 周一/三/日, and an empty list
     * gives just 周.
     */
    private fun setWeekData(week: List<Int>): String {
        val sb = StringBuilder()
        week.forEach { item ->
            if (sb.isNotEmpty()) sb.append("/")
            sb.append(number2week(item))
        }
        return "周$sb"
    }

    /**
     * Maps 1 to 7 onto Monday to Sunday; any other number maps to an empty string, so [1,9]
     * renders as 周一/.
     */
    private fun number2week(item: Int): String {
        val str = when (item) {
            1 -> "一"
            2 -> "二"
            3 -> "三"
            4 -> "四"
            5 -> "五"
            6 -> "六"
            7 -> "日"
            else -> ""
        }
        return str
    }
}
