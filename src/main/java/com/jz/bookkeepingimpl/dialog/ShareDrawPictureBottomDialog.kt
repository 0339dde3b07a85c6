/*
 * Full-screen bottom sheet that previews a drawn bitmap and offers a share row and a save row. The
 * bitmap is passed in through Builder.setDrawPictureBitmap and placed into the image view in
 * applyUiAttrs. A null bitmap leaves that view as inflated. Close dismisses the sheet directly.
 * Both action rows go to the same popup listener, which tells them apart by the clicked view.
 */
package com.jz.bookkeepingimpl.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.core.util.Supplier
import com.jz.basic.popup.dialog.bottomsheet.BottomSheetDialogTagged
import com.jz.basic.tools.DisplayUtils
import com.jz.basic.tools.view.ViewUtils
import com.jz.bookkeepingimpl.databinding.BookDialogBottomShareDrawPictureBinding
import com.jz.common.R

class ShareDrawPictureBottomDialog(private val context: Context) :
    BottomSheetDialogTagged(
        context,
        R.style.ScaffoldBottomSheetDialogTransparent_DisableDrag
    ) {
    private var mDrawPictureBitmap: Bitmap? = null
    private val mViewBinding = BookDialogBottomShareDrawPictureBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(mViewBinding.root)
    }

    /**
     * Returning the screen height makes the sheet cover the whole screen vertically.
     */
    override fun fixedHeight(context: Context): Int? {
        return DisplayUtils.getScreenHeight(context)//铺满全屏
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        mDrawPictureBitmap?.let {
            mViewBinding.ivDrawPicture.setImageBitmap(it)
        }
        // Enlarges the close icon's tap area so it is easier to hit.
        ViewUtils.expendTouchArea(mViewBinding.ivClose, 100)
        mViewBinding.ivClose.setOnClickListener { dismiss() }
        mViewBinding.llShareToWechat.setOnClickListener {
            mOnClickListenerForPopup?.onViewClick(this, it)
        }
        mViewBinding.llSavePicture.setOnClickListener {
            mOnClickListenerForPopup?.onViewClick(this, it)
        }
    }


    class Builder<D : ShareDrawPictureBottomDialog>(supplier: Supplier<D>) :
        BottomSheetDialogTagged.Builder<D>(supplier) {
        fun setDrawPictureBitmap(drawPictureBitmap: Bitmap?): Builder<D> {
            // The bitmap is only stored here, so it must be set before applyUiAttrs reads it.
            mDialog?.mDrawPictureBitmap = drawPictureBitmap
            return this
        }
    }
}
