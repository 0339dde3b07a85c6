/*
 * onCreate sets up the summary view with the starting month and the allowed range, then switchDate
 * asks the view model to load that month. subscribeData fills the view, the total and the expand
 * button from monthLive each time a month arrives. Both the date picker and the summary view's
 * listener callbacks go back through switchDate. share draws the card, once laid out, into a
 * bitmap and opens a sheet whose buttons send a copy to WeChat or write the image to MediaStore.
 */
package com.torlanex.jlongg.account

import android.app.DatePickerDialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.util.Supplier
import androidx.lifecycle.ViewModelProvider
import com.jz.bookkeepingimpl.bean.MonthlyWorkSummaryInfoBean
import com.jz.bookkeepingimpl.bean.MonthlyWorkSummaryStatisticsBean
import com.jz.bookkeepingimpl.dialog.ShareDrawPictureBottomDialog
import com.jz.bookkeepingimpl.mothlywork.IMonthlyWorkSummaryInfoCallbackListener
import com.jz.scaffold.keel.ui.BasicActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.torlanex.jlongg.R
import com.torlanex.jlongg.databinding.RecordsActivityMonthlySummaryBinding
import com.torlanex.jlongg.main.util.DateUtil
import com.torlanex.share.bean.ShareWechatInfo
import com.torlanex.share.util.ShareUtils
import java.util.Calendar

/**
 * A month's summary per workmate (January of last year to this month), shared to WeChat or
 * saved as a picture.
 */
class MonthlySummaryActivity : BasicActivity<RecordWorkAccountViewModel>(), IMonthlyWorkSummaryInfoCallbackListener {

    private val binding by viewBindings<RecordsActivityMonthlySummaryBinding>()
    /**
     * Whether the summary area is expanded. tvExpand toggles it, and loading another month does
     * not reset it.
     */
    private var expand = false

    override fun createViewModel(): RecordWorkAccountViewModel = ViewModelProvider(this).get(RecordWorkAccountViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.navbar.setNavbarTitleText("月度总结")
        binding.navbar.setOnNavbarLeftClickListener { finish() }
        val now = Calendar.getInstance()
        val endYear = now.get(Calendar.YEAR)
        // Calendar months are 0-based, so 1 is added to get 1 to 12.
        val endMonth = now.get(Calendar.MONTH) + 1
        // Both extras are optional; without them the current year and month are shown.
        val year = intent.getIntExtra(EXTRA_YEAR, endYear)
        val month = intent.getIntExtra(EXTRA_MONTH, endMonth)
        // The last four arguments set the allowed range. For example, endYear Y and endMonth 5
        // give a range from month 1 of Y-1 to month 5 of Y.
        binding.summaryView.init(MonthlyWorkSummaryInfoBean(year, month, endYear - 1, 1, endYear, endMonth), this)
        binding.tvExpand.setOnClickListener {
            expand = !expand
            binding.summaryView.changeSummaryArea(expand)
            binding.tvExpand.text = if (expand) "收起" else "展开全部"
        }
        binding.tvShare.setOnClickListener { share() }
        switchDate(year, month)
    }

    override fun subscribeData() {
        mViewModel.monthLive.observe(this) {
            val rows = it.statistics.orEmpty()
            // A month with no rows still gets one placeholder row from getReplaceHolderBean, so
            // the view is never given an empty list.
            binding.summaryView.setMonthlyStatisticsData(rows.ifEmpty { listOf(MonthlyWorkSummaryStatisticsBean.getReplaceHolderBean()) }.toMutableList())
            // Missing totals show as 0 work days and 0.00.
            binding.tvSummaryTotal.text = "合计：${it.total?.workDay ?: "0"}个工  ${it.total?.amounts ?: "0.00"}元"
            // The expand button shows only for more than three rows. The count uses the real rows,
            // so the placeholder row never makes it appear.
            binding.tvExpand.visibility = if (rows.size > 3) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    /**
     * Overrides the listener method, and is also called from onCreate and the date picker. It
     * updates the title before the request so both follow the same month.
     */
    override fun switchDate(year: Int, month: Int) {
        binding.tvSummaryTitle.text = "${year}年${month}月记工总结"
        mViewModel.loadMonth(year, month)
    }

    override fun showDateChooseDialog(year: Int, month: Int) {
        val view = binding.summaryView
        // DatePickerDialog months are 0-based, so month - 1 is passed in and the day is fixed at
        // 1.
        DatePickerDialog(this, { _, y, m, _ ->
            val start = "${view.getEndYear() - 1}-1"
            // A pick is accepted when DateUtil.countMonths from January of the year before the
            // view's end year falls between 1 and that count up to the view's end month. Otherwise
            // a tip is shown and nothing is loaded.
            if (DateUtil.countMonths(start, "$y-${m + 1}") in 1..DateUtil.countMonths(start, "${view.getEndYear()}-${view.getEndMonth()}")) {
                // m is 0-based, so m + 1 is the calendar month for both the view and the load.
                view.setDateData(y, m + 1)
                switchDate(y, m + 1)
            } else {
                mViewModel.showTips("只支持查看两年内的记工～")
            }
        }, year, month - 1, 1).show()
    }

    /** The summary card as a picture, in the share sheet. */
    private fun share() {
        val card = binding.llSummaryCard
        // Before layout the card has zero size and Bitmap.createBitmap throws for a zero width or
        // height, so share does nothing then.
        if (card.width == 0 || card.height == 0) return
        val picture = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
        // Captures the card as currently drawn, including whether it is expanded.
        card.draw(Canvas(picture))
        ShareDrawPictureBottomDialog.Builder(Supplier { ShareDrawPictureBottomDialog(this) })
            .setDrawPictureBitmap(picture)
            .setOnDialogViewClickListener { popup, view ->
                when (view.id) {
                    R.id.ll_share_to_wechat -> ShareUtils.shareToWXApp(this, ShareWechatInfo().apply {
                        title = binding.tvSummaryTitle.text.toString()
                        // the share recycles its bitmap; the sheet still shows this one
                        share_pic_bitmap = picture.copy(Bitmap.Config.ARGB_8888, false)
                    }, SendMessageToWX.Req.WXSceneSession, ShareUtils.SHARE_IMAGE)
                    R.id.ll_save_picture -> savePicture(picture)
                }
                // Every click dismisses the sheet, including clicks on ids other than the two
                // handled above.
                popup.dismissPopup()
            }
            .build().show()
    }

    private fun savePicture(picture: Bitmap) {
        val values = ContentValues().apply {
            // The display name is the current title text plus .png.
            put(MediaStore.Images.Media.DISPLAY_NAME, "${binding.tvSummaryTitle.text}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // insert returns null when no row can be created, and that case counts as a failure.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // saved is true only when the uri exists, an output stream opens and compress reports
        // success; use closes the stream either way.
        val saved = uri != null && contentResolver.openOutputStream(uri)?.use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } == true
        mViewModel.showTips(if (saved) "图片已保存到相册" else "保存失败")
    }

    companion object {
        /**
         * Intent extra keys read in onCreate; both are optional.
         */
        const val EXTRA_YEAR = "year"
        const val EXTRA_MONTH = "month"
    }
}
