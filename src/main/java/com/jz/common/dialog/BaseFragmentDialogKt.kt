package com.jz.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog fragment that shows a view binding; initEvent runs once the view exists.
 */
abstract class BaseFragmentDialogKt<VB : ViewBinding> : DialogFragment() {
    lateinit var binding: VB
        private set

    /** The binding of the class's type argument, by its generated inflate method. */
    @Suppress("UNCHECKED_CAST")
    open fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        var type: java.lang.reflect.Type? = javaClass.genericSuperclass
        var cls: Class<*>? = javaClass.superclass
        while (type !is java.lang.reflect.ParameterizedType || type.rawType != BaseFragmentDialogKt::class.java) {
            type = cls?.genericSuperclass ?: error("no binding type")
            cls = cls.superclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<*>
        return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
    }

    /** The dialog's height in pixels when shown at the bottom. */
    open fun getHeightPercent(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun initEvent(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent(savedInstanceState)
    }

    /** Shows the dialog along the bottom of the screen, full width. */
    fun setBottomShow(savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getHeightPercent())
        }
    }
}
