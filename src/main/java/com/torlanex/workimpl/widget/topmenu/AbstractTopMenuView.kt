package com.torlanex.workimpl.widget.topmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanex.workimpl.bean.wechatview.WechatCustomerConfigBean

/**
 * An entry shown at the top of a page's content (the WeChat group, customer service): its layout,
 * its views, its data for the page type; onDetached when it leaves the window.
 */
abstract class AbstractTopMenuView {

    var view: View? = null
        private set

    abstract fun getLayoutResId(): Int

    open fun initView(view: View) {
        this.view = view
    }

    abstract fun initData(type: Int, configData: WechatCustomerConfigBean?)

    abstract fun onDetached()

    /** Shows the entry in the container (replacing what it held) for the page type. */
    fun attachTo(container: ViewGroup, type: Int, configData: WechatCustomerConfigBean?) {
        val view = LayoutInflater.from(container.context).inflate(getLayoutResId(), container, false)
        container.removeAllViews()
        container.addView(view)
        initView(view)
        initData(type, configData)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) = onDetached()
        })
    }
}
