package com.jz.common.dialog.advertise

import android.app.AlertDialog
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.jz.basic.imageloader.ImageLoaderOption
import com.jz.basic.imageloader.ImageLoaderProxy
import com.jz.common.compat.util.BannerJumpServiceUtil
import com.jz.common.keel.model.dto.banner.BannerInfoResult
import com.jz.common.utils.HandleLoadImageUtils

/**
 * A popup of the first banner image; a tap opens what the banner leads to.
 */
object DialogCommonForAdvertise {

    /** False when there is nothing to show; onDismiss runs when a shown popup closes. */
    @JvmStatic
    fun showDialog(fragment: Fragment, banner: BannerInfoResult?, onDismiss: () -> Unit): Boolean {
        val media = banner?.list?.firstOrNull { it.medias.isNotEmpty() }?.medias?.firstOrNull() ?: return false
        val context = fragment.context ?: return false
        val image = ImageView(context).apply { adjustViewBounds = true }
        ImageLoaderProxy.instance().loadInto(context, HandleLoadImageUtils.getLoadUrl(media.img), image, ImageLoaderOption())
        val dialog = AlertDialog.Builder(context).setView(image).setOnDismissListener { onDismiss() }.show()
        image.setOnClickListener {
            BannerJumpServiceUtil.start(media)
            dialog.dismiss()
        }
        return true
    }
}
