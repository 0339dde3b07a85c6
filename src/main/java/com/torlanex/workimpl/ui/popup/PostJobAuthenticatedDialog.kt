/*
 * Shows an action dialog whose icon row is always visible and whose picture comes from the
 * builder; the builder presets the title and button text and hands content and close handling to
 * the base builder.
 */
package com.torlanex.workimpl.ui.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.jz.scaffold.popup.dialog.AbstractActionDialog
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener

/** Tells an authenticated user (real name or company) the free posts he was given. */
class PostJobAuthenticatedDialog(context: Context) : AbstractActionDialog<PostJobAuthenticatedDialog>(context) {

    /**
     * Set only through Builder.setIconDrawable and read in applyUiAttrs, so the picture shows only
     * if it is set before that call runs.
     */
    private var icon: Drawable? = null

    init {
        ivIcon.visibility = View.VISIBLE
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        ivIcon.setImageDrawable(icon)
    }

    class Builder(context: Context) :
        AbstractActionDialog.Builder<PostJobAuthenticatedDialog, Builder>({ PostJobAuthenticatedDialog(context) }) {

        init {
            setTitle("认证成功")
            setPositiveButtonText("立即使用")
        }

        fun setIconDrawable(drawable: Drawable?): Builder = apply { mDialog.icon = drawable }

        fun setContextText(text: CharSequence?): Builder = setContent(text)

        fun setOnCloseListener(listener: OnEnvironmentClickListener<PostJobAuthenticatedDialog>?): Builder =
            setOnCloseClickListener(listener)
    }
}
