/*
 * Shows the photos from a PreviewCompanyPhotoParamsBean full-screen on black, one per ViewPager2
 * page, and starts at the passed index. A counter at the bottom is updated by a page-change
 * callback. The pager's adapter binds each page by loading the photo URL into a bare ImageView.
 * Taps that reach the black container close the page. start() packs the index and the params into
 * the intent.
 */
package com.torlanex.workimpl.ui.companyphoto

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torlanex.workimpl.bean.PreviewCompanyPhotoParamsBean
import com.jz.basic.imageloader.ImageLoaderOption
import com.jz.basic.imageloader.ImageLoaderProxy
import com.jz.common.utils.HandleLoadImageUtils

/** A company's photos, one a page, opened at the tapped one; the counter shows "n/total". */
class PreviewCompanyPhotoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Empty URLs are removed before paging, so positions count only the photos that remain. A
        // missing bean gives an empty pager.
        val photos = (intent.getSerializableExtra(EXTRA_PARAMS) as? PreviewCompanyPhotoParamsBean)?.photos
            ?.filter { it.isNotEmpty() }.orEmpty()
        val pager = ViewPager2(this)
        val counter = TextView(this).apply { setTextColor(Color.WHITE); textSize = 16f }
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each holder is just an ImageView that fills the page; onBindViewHolder casts
            // itemView back to it.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}

            // Each URL goes through HandleLoadImageUtils.getLoadUrl before it is loaded.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                ImageLoaderProxy.instance().loadInto(HandleLoadImageUtils.getLoadUrl(photos[position]), holder.itemView as ImageView, ImageLoaderOption())

            override fun getItemCount() = photos.size
        }
        // The callback is registered before setCurrentItem, so jumping to the start page can
        // update the counter. For example, index 2 of 5 photos shows "3/5".
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                counter.text = "${position + 1}/${photos.size}"
            }
        })
        // The adapter is already set, so ViewPager2 clamps the index to the photo range.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(pager)
            // -2 is WRAP_CONTENT, and the bottom margin of 48 is in pixels, not dp.
            addView(counter, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = 48 })
            setOnClickListener { finish() }
        })
    }

    companion object {
        private const val EXTRA_INDEX = "index"
        private const val EXTRA_PARAMS = "params"

        fun start(context: Context, index: Int, params: PreviewCompanyPhotoParamsBean?) {
            context.startActivity(Intent(context, PreviewCompanyPhotoActivity::class.java)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_PARAMS, params)
                .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        }
    }
}
