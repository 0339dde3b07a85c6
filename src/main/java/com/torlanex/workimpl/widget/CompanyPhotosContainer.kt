/*
 * Shows a company's photos as a horizontal row of exactly three tiles, or hides itself when there
 * are too few photos to show. initPhotos stores the photo list and params bean, chooses the
 * visibility and rebuilds every child view. getImageView builds each tile. Tapping a tile with a
 * photo, when the viewer is not the owner, calls previewPhotos, which opens the preview screen
 * using the stored bean and the tapped index. Calling initPhotos again replaces all tiles.
 */
package com.torlanex.workimpl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.torlanex.workimpl.bean.PreviewCompanyPhotoParamsBean
import com.torlanex.workimpl.ui.companyphoto.PreviewCompanyPhotoActivity
import com.jz.basic.imageloader.ImageLoaderOption
import com.jz.basic.imageloader.ImageLoaderProxy
import com.jz.basic.tools.DisplayUtils
import com.jz.common.utils.HandleLoadImageUtils
import com.jz.scaffold.widget.AspectRatioImageView

/**
 * 企业照片相册容器
 */
class CompanyPhotosContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kept so previewPhotos can check the tapped index against the same list the tiles were built
     * from.
     */
    private var mPhotos: List<String>? = null
    private var mParamsBean: PreviewCompanyPhotoParamsBean? = null

    init {
        orientation = HORIZONTAL
    }

    /**
     * 初始化照片
     * @param paramsBean 图片数据
     */
    fun initPhotos(paramsBean: PreviewCompanyPhotoParamsBean? = null) {
        val companyPhotosList = paramsBean?.photos
        // A null bean counts as viewing someone else's company, so it needs at least three photos.
        val isSelf = paramsBean?.isSelf ?: false
        mPhotos = companyPhotosList
        mParamsBean = paramsBean
        // 如果是查看自己的企业，有照片就显示。如果是别人的，则至少要大于等于三张，否则不显示
        visibility = if (isSelf){
            if (!companyPhotosList.isNullOrEmpty()) View.VISIBLE else View.GONE
        }else{
            if ((companyPhotosList?.size ?: 0) >= 3) View.VISIBLE else View.GONE
        }
        removeAllViews()
        // Zero is View.VISIBLE. Visibility is set only when the list is non-empty or holds three
        // or more photos, so mPhotos is non-null here.
        if (visibility == 0) {
            // Copied so that padding never changes the caller's list.
            val newPhotos: MutableList<String> = ArrayList(mPhotos!!)
            // 固定展示三张，不足时用空位补齐，超出时只取前三张
            val realPhotos: List<String> = when {
                // For example, your own company with one photo becomes ["a", "", ""], giving one
                // photo and two blank tiles.
                newPhotos.size < 3 -> {
                    val max = 3 - newPhotos.size
                    for (i in 0 until max) {
                        newPhotos.add("")
                    }
                    newPhotos
                }
                // For example, five photos keep only the first three.
                newPhotos.size > 3 -> newPhotos.take(3)
                else -> newPhotos
            }
            realPhotos.forEachIndexed { index, item -> addView(getImageView(index, item, isSelf)) }
        }
    }

    /**
     * 获取图片View
     * @param index 下标
     * @param item：item
     */
    private fun getImageView(index: Int, item: String, isSelf : Boolean): ImageView {
        // Index 2 is the rightmost of the three tiles, so it gets no end margin and sits flush
        // with the edge.
        val isLatest = index == 2
        // Zero width with weight 1 splits the row's width equally among the three tiles.
        val layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
        layoutParams.marginEnd = if (!isLatest) DisplayUtils.dp2px(context, 4) else 0
        val image = AspectRatioImageView(context)
        image.setContentRadius(DisplayUtils.dp2px(image.context, 4))
        image.setAspectRatio(1.71f)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.layoutParams = layoutParams

        // Blank padding entries load no image and get no click listener, so they stay as empty
        // rounded tiles.
        if (item.isNotEmpty()){
            val option = ImageLoaderOption()
            option.setRoundingRadius(DisplayUtils.dp2px(image.context, 4))
            // A resize processing query is appended to the photo URL before getLoadUrl turns it
            // into the final load address.
            val string = HandleLoadImageUtils.getLoadUrl("$item?image_process=resize,p_30")
            ImageLoaderProxy.instance().loadInto(string, image, option)

            // Owners cannot tap their own tiles to open the preview.
            if (!isSelf) image.setOnClickListener { previewPhotos(index) }
        }
        return image
    }

    /**
     * 预览图片
     */
    private fun previewPhotos(currentPositon: Int = 0){
        // Opens the preview only if the index points to a non-empty entry in the stored list.
        if (!mPhotos.isNullOrEmpty() && !mPhotos?.getOrNull(currentPositon).isNullOrEmpty()){
            PreviewCompanyPhotoActivity.start(context, currentPositon,mParamsBean)
        }
    }

}
