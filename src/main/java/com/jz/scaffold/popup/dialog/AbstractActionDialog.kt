/*
 * Inflates one shared layout and keeps its views. The Builder writes titles, texts, width settings
 * and click listeners into internal fields, and applyUiAttrs copies them onto the views and wires
 * the clicks. D is the concrete dialog type, so listeners receive that type, and Builder setters
 * chain as the concrete builder type B.
 */
package com.jz.scaffold.popup.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Supplier
import com.jz.scaffold.R
import com.jz.scaffold.popup.lisetner.OnEnvironmentClickListener

/**
 * A dialog with a title, a content, a negative and a positive button, shared by
 * [SimpleActionDialog] and [IconableActionDialog]. A button without text is hidden; a button
 * without listener dismisses the dialog.
 */
abstract class AbstractActionDialog<D : AbstractActionDialog<D>>(context: Context) : CenterDialog(context) {

    /**
     * The buttons' layout params are cast to LinearLayout.LayoutParams in applyUiAttrs, so in this
     * layout they must sit in a LinearLayout, or that cast throws.
     */
    private val root: View = LayoutInflater.from(context).inflate(R.layout.scaffold_dialog_simple_action, null)
    protected val ibClose: ImageButton = root.findViewById<ImageButton>(R.id.ib_close)!!
    protected val ivIcon: ImageView = root.findViewById<ImageView>(R.id.iv_icon)!!
    private val tvTitle: TextView = root.findViewById<TextView>(R.id.tv_title)!!
    private val tvContent: TextView = root.findViewById<TextView>(R.id.tv_content)!!
    private val tvTips: TextView = root.findViewById<TextView>(R.id.tv_tips)!!
    private val btNegative: Button = root.findViewById<Button>(R.id.bt_negative)!!
    private val btPositive: Button = root.findViewById<Button>(R.id.bt_positive)!!

    /**
     * The Builder writes these fields; nothing reaches the views until applyUiAttrs runs.
     */
    internal var title: CharSequence? = null
    internal var content: CharSequence? = null
    internal var tips: CharSequence? = null
    internal var positiveText: CharSequence? = null
    internal var negativeText: CharSequence? = null
    internal var negativeWidthFixed = false
    /**
     * The Builder keeps this in -0.9 to 0.9, so neither button weight falls to zero or below.
     */
    internal var eccentricity = 0f
    internal var onPositive: OnEnvironmentClickListener<D>? = null
    internal var onNegative: OnEnvironmentClickListener<D>? = null
    internal var onClose: OnEnvironmentClickListener<D>? = null

    init {
        setContentView(root)
    }

    @Suppress("UNCHECKED_CAST")
    private fun click(listener: OnEnvironmentClickListener<D>?, view: View) {
        // The cast holds when each subclass passes itself as D. With no listener the click
        // dismisses; with one, the dialog stays open unless the listener dismisses it.
        if (listener != null) listener.onSourceViewClick(this as D, view) else dismiss()
    }

    override fun applyUiAttrs() {
        super.applyUiAttrs()
        setTextToView(tvTitle, title)
        setTextToView(tvContent, content)
        setTextToView(tvTips, tips)
        setTextToView(btNegative, negativeText)
        setTextToView(btPositive, positiveText)
        // The close button shows only when a close listener is set, unlike the other buttons,
        // which fall back to dismiss.
        ibClose.visibility = if (onClose != null) View.VISIBLE else View.GONE
        // eccentricity moves width from the negative to the positive button (0 = equal halves)
        (btNegative.layoutParams as LinearLayout.LayoutParams).apply {
            // With a fixed negative width, the negative button sizes to its text and the positive
            // button takes all the remaining width.
            if (negativeWidthFixed) {
                width = LinearLayout.LayoutParams.WRAP_CONTENT
                weight = 0f
            } else {
                // Width 0 lets weights share the row: eccentricity 0.5 gives weights 0.5 and 1.5,
                // a 1:3 split, and -0.5 gives 3:1.
                width = 0
                weight = 1f - eccentricity
            }
        }
        (btPositive.layoutParams as LinearLayout.LayoutParams).weight = 1f + eccentricity
        // Each lambda reads its listener field at click time, so the latest value set before the
        // click is the one used.
        btNegative.setOnClickListener { click(onNegative, it) }
        btPositive.setOnClickListener { click(onPositive, it) }
        ibClose.setOnClickListener { click(onClose, it) }
    }

    /**
     * The casts to B hold when each concrete builder passes itself as B.
     */
    @Suppress("UNCHECKED_CAST")
    abstract class Builder<D : AbstractActionDialog<D>, B : Builder<D, B>>(supplier: Supplier<D>) : CenterDialog.Builder<D>(supplier) {
        fun setTitle(title: CharSequence?): B = apply { mDialog.title = title } as B
        fun setContent(content: CharSequence?): B = apply { mDialog.content = content } as B
        fun setPositiveButtonText(text: CharSequence?): B = apply { mDialog.positiveText = text } as B
        fun setNegativeButtonText(text: CharSequence?): B = apply { mDialog.negativeText = text } as B
        fun setNegativeWidthFixed(fixed: Boolean): B = apply { mDialog.negativeWidthFixed = fixed } as B
        fun setActionButtonEccentricity(eccentricity: Float): B =
            apply { mDialog.eccentricity = eccentricity.coerceIn(-0.9f, 0.9f) } as B
        fun setOnPositiveClickListener(listener: OnEnvironmentClickListener<D>?): B = apply { mDialog.onPositive = listener } as B
        fun setOnNegativeClickListener(listener: OnEnvironmentClickListener<D>?): B = apply { mDialog.onNegative = listener } as B
        fun setOnCloseClickListener(listener: OnEnvironmentClickListener<D>?): B = apply { mDialog.onClose = listener } as B
    }
}
