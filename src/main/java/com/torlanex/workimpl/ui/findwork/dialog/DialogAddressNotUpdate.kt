/*
 * Bottom sheet that tells the user their job-search address has gone unrefreshed, shows the
 * current address, and offers close, keep, or update buttons, each of which dismisses the sheet
 * and logs a click event. The Builder writes the city list and the update callback into the dialog
 * before show(), and onCreate reads them from there. The companion object keeps two per-user
 * DataStore records: when the job address was last updated, and a comma-joined history of when
 * this sheet was shown. showDialog appends to that history on every display.
 */
package com.torlanex.workimpl.ui.findwork.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import androidx.core.util.Supplier
import androidx.fragment.app.FragmentActivity
import com.jz.basic.datastore.DataStoreProxy
import com.jz.basic.popup.dialog.bottomsheet.BottomSheetDialogTagged
import com.jz.basic.tools.ThemeUtils
import com.jz.common.city.CityUtils
import com.jz.common.city.bean.CityDataBean
import com.jz.common.city.repo.CityDataRepo
import com.jz.common.mamanger.UserManager
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.utils.SpanTextHelper
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogUpdateJobAddressBinding

class DialogAddressNotUpdate(val mActivity: FragmentActivity) :
    BottomSheetDialogTagged(mActivity, R.style.ScaffoldBottomSheetDialogTransparent) {

    /**
     * Run only by the update button, after the sheet is dismissed; it may be null, and the call is
     * null-safe.
     */
    private var onClickRightListener: (() -> Unit)? = null
    private val binding: WorkDialogUpdateJobAddressBinding =
        WorkDialogUpdateJobAddressBinding.inflate(LayoutInflater.from(context))
    /**
     * Only the first element is read, by showContent; an empty list makes it show the national
     * entry's name.
     */
    private var cityDataList: List<CityDataBean> = emptyList()

    init {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // With dragging off, the sheet closes only through its buttons, or through back or an
        // outside touch when the builder allows cancelling.
        behavior.isDraggable = false
        setTitle()
        showContent()

        // Every button dismisses the sheet first, so a listener that opens another screen runs
        // after the sheet has begun closing.
        binding.apply {
            ivClose.setOnClickListener {
                this@DialogAddressNotUpdate.dismiss()
                //关闭点击事件
                clickMark("地址未更新弹窗_关闭",50)

            }
            // The seat numbers passed to clickMark (50, 48, 49) tell the three buttons apart in
            // the click events.
            btnLeft.setOnClickListener {
                this@DialogAddressNotUpdate.dismiss()
                //不更新点击事件
                clickMark("地址未更新弹窗_不更新",48)

            }
            btnRight.setOnClickListener {
                this@DialogAddressNotUpdate.dismiss()
                onClickRightListener?.invoke()
                clickMark("地址未更新弹窗_去更新",49)

            }
        }

        // Logs a modal exposure under the same page path the click events use, once per onCreate.
        AppMarKEventUtil.initialize().showModal("/find/work", "地址未更新")

    }

    private fun setTitle() {
        // The day count in the title is the fixed text " 15 ", styled with the theme's dark color
        // and size 16; it is not read from the stored update time.
        val text: SpannableStringBuilder = SpanTextHelper()
            .append("您的求职地址超过")
            .append(
                " 15 ",
                ThemeUtils.getThemeColor(mActivity, R.attr.scaffold_theme_dark_2_color),
                16
            )
            .append("天没有更新")
            .build()
        binding.tvTitle.text = text
    }

    /**
     * Builds the address text from cityDataList[0], or falls back to the national entry when the
     * list is empty or its first code equals the national code.
     */
    private fun showContent() {
        if (cityDataList.isEmpty()) {
            val nationalData = CityDataRepo.initNationalData()
            binding.tvAddress.text = nationalData.name
        } else {
            // Destructures the national entry, ignoring the first component and keeping the code
            // and name compared and shown below.
            val (_, code, name) = CityDataRepo.initNationalData()
            val cityDataBean = cityDataList[0]
            if (cityDataBean.code == code) {
                binding.tvAddress.text = name
            } else {
                val getList: MutableList<String> = ArrayList()
                // When the parent code counts as a province, only the city's own name is shown;
                // otherwise the parent name comes first, so the text reads "parent·city".
                if (CityUtils.isProvince(cityDataBean.parentCode)) {
                    getList.add(CityDataRepo.getCityName(cityDataBean.code))
                } else {
                    getList.add(CityDataRepo.getCityName(cityDataBean.parentCode))
                    getList.add(CityDataRepo.getCityName(cityDataBean.code))
                }
                val poiName = cityDataBean.poiName
                // A non-empty poiName is added last, for example "parent·city·poi"; null or empty
                // names are skipped so no trailing "·" appears.
                if (!poiName.isNullOrEmpty()) {
                    getList.add(poiName)
                }
                binding.tvAddress.text = getList.joinToString("·")
            }
        }


    }

    /**
     * 埋点
     */
    private fun clickMark(title: String,seat:Int){
        AppMarKEventUtil.initialize().clickButton("/find/work", title, seat,"popup")
    }

    override fun fixedHeight(context: Context?): Int? {
        return null
    }

    /**
     * Each setter writes straight into the dialog the supplier created, so the values must be set
     * before show() triggers onCreate.
     */
    class Builder(supplier: Supplier<DialogAddressNotUpdate>) :
        BottomSheetDialogTagged.Builder<DialogAddressNotUpdate>(supplier) {

        fun setCityDataList(cityDataList: List<CityDataBean>): Builder {
            (this.mDialog as DialogAddressNotUpdate).cityDataList = cityDataList
            return this
        }


        fun setOnClickRightListener(onClickRightListener: (() -> Unit)?): Builder {
            (this.mDialog as DialogAddressNotUpdate).onClickRightListener = onClickRightListener
            return this
        }
    }

    companion object {
        /**
         * 显示弹窗
         */
        fun showDialog(
            activity: FragmentActivity?,
            cityDataList: List<CityDataBean>,
            onClickRightListener: (() -> Unit),
        ) {
            // A null activity returns without showing anything or recording a show time.
            if (activity == null) {
                return
            }
            Builder { DialogAddressNotUpdate(activity) }
                .setCityDataList(cityDataList)
                .setOnClickRightListener(onClickRightListener)
                .setCancelable(true)
                .setCancelableOnTouchOutside(true)
                .build()
                .show()
            // The show time is recorded only after show() has been called, using the current
            // wall-clock milliseconds.
            saveDialogShowTime(System.currentTimeMillis())
        }

        /**
         * 首次启动时保存求职省市更新时间
         */
        fun saveFirstBootAppTime() {
            // 0 is the default that getJobAddressUpdateTime returns when nothing is stored, so
            // only the first call per user writes a time and later calls change nothing.
            if (getJobAddressUpdateTime() == 0L) {
                saveJobAddressUpdateTime(System.currentTimeMillis())
            }
        }

        /**
         * 保存求职省市更新时间
         * @param [millTime] 时间戳
         */
        fun saveJobAddressUpdateTime(millTime: Long) {
            // The key ends with the user id, so each account keeps its own update time.
            DataStoreProxy.instance()
                .putValue("work_save_update_job_address_time${UserManager.getUserId()}", millTime)
        }

        /**
         * 获取求职省市更新时间
         */
        fun getJobAddressUpdateTime(): Long {
            return DataStoreProxy.instance()
                .getValue("work_save_update_job_address_time${UserManager.getUserId()}", 0L)
        }

        /**
         * 保存求职省市弹窗弹出时间
         * @param [millTime] 时间戳
         */
        private fun saveDialogShowTime(millTime: Long) {
            // Appends to the stored history instead of replacing it: "1000" plus 2000 becomes
            // "1000,2000", and an empty history stores just "2000".
            val dialogShowTime = getDialogShowTime()
            val value = if (dialogShowTime.isNotEmpty()) {
                val lastValue = dialogShowTime.split(",")
                lastValue.toMutableList().apply {
                    add(millTime.toString())
                }.joinToString(separator = ",")
            } else {
                millTime.toString()
            }
            DataStoreProxy.instance()
                .putValue("work_update_job_address_dialog_show_time${UserManager.getUserId()}", value)
        }

        /**
         * 获取求职省市弹窗弹出时间
         */
        fun getDialogShowTime(): String {
            return DataStoreProxy.instance()
                .getValue("work_update_job_address_dialog_show_time${UserManager.getUserId()}", "")
        }
    }

}
