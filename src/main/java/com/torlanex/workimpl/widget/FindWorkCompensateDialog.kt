/*
 * Shows a centred dialog that apologises for a bad call and offers one free call. onCreate
 * inflates the layout and highlights "免费" in the theme's primary colour. It then wires the close,
 * cancel and submit buttons. Each button dismisses the dialog and records a click event with its
 * own seat number: 33, 32 or 31. show() records a modal-show event each time the dialog is
 * displayed.
 */
package com.torlanex.workimpl.widget

import android.content.Context
import android.os.Bundle

import com.jz.basic.tools.StringUtils
import com.jz.basic.tools.ThemeUtils
import com.jz.common.meerkat.event.AppMarKEventUtil
import com.jz.common.meerkat.event.MarkCompatUtil
import com.jz.common.meerkat.event.getPublicInfoMap
import com.jz.common.utils.CommonH5NavigationUtil
import com.jz.scaffold.popup.dialog.CenterDialog
import com.jz.workimpl.R
import com.jz.workimpl.databinding.WorkDialogWorkCompensateLayoutBinding

/**
 * pid is sent as the click events' Int argument.
 */
class FindWorkCompensateDialog constructor(context: Context, cityCode:String = "",workIds:String = "",pid:Long): CenterDialog(context) {

    lateinit var viewBinding: WorkDialogWorkCompensateLayoutBinding
    private var mCityCode = cityCode
    private var mWorkIds = workIds
    private val mPid = pid
    private val page = MarkCompatUtil.getMarKatPage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = WorkDialogWorkCompensateLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Taps outside the dialog do not close it, so every dismissal goes through a button that
        // records a click.
        setCanceledOnTouchOutside(false)
        viewBinding.tvTitle.text = StringUtils.setSpanColorStr(context,"很抱歉为你带来不好的拨打体验\n送你一次免费拨打机会", "免费",ThemeUtils.getThemeColor(context, R.attr.colorPrimary))
        viewBinding.ivClose.setOnClickListener{
            dismissPopup()
            clickMark("补偿弹窗-关闭",33)
        }
        viewBinding.tvCancel.setOnClickListener {
            dismissPopup()
            clickMark("暂时不需要",32)
        }
        viewBinding.tvSubmit.setOnClickListener {
            // Opens the compensation page with the stored work IDs and city code before dismissing
            // the dialog.
            CommonH5NavigationUtil.jumpToCompensatePage(mWorkIds,mCityCode)
            dismissPopup()
            clickMark("补偿弹窗-去拨打",31)
        }
    }

    override fun show() {
        super.show()
        AppMarKEventUtil.initialize().showModal(
            getPublicInfoMap(
                "差评补偿弹窗",
                "/recruit/info/detail",
                "main"
            )
        )
    }

    private fun clickMark(title:String,seat:Int){
        // Reads the current page when the click happens. mPid.toInt() keeps only the low 32 bits,
        // so a pid outside the Int range arrives changed.
        AppMarKEventUtil.initialize().clickButtonRealtime(MarkCompatUtil.getMarKatPage(),title,"popup", seat, mPid.toInt(), 0)
    }

}
