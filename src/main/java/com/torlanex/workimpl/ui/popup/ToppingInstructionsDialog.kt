package com.torlanex.workimpl.ui.popup

import android.content.Context
import com.jz.scaffold.popup.dialog.AbstractActionDialog

/** Explains sticky (top) jobs; isGifted tells of the free hours of a first post. */
class ToppingInstructionsDialog(context: Context, isGifted: Boolean) : AbstractActionDialog<ToppingInstructionsDialog>(context) {

    init {
        title = "置顶说明"
        content = buildString {
            append("置顶的岗位排在同城招工列表的前面，更多工人能看到并联系您。")
            if (isGifted) {
                append("首次发布岗位可免费置顶，领取后在所选城市生效，岗位审核中时可预约，审核通过后开始置顶。")
            }
        }
        positiveText = "知道了"
        applyUiAttrs()
    }
}
