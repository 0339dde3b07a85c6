package com.jz.scaffold.keel.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.jz.scaffold.R
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Base activity: status bar, view bindings, subscriptions disposed with the screen. */
open class BasicUiActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()

    val mIStatusBar: IStatusBar = object : IStatusBar {
        override fun getImmersionBar(): ImmersionBar? = if (window != null) ImmersionBar.with(this@BasicUiActivity) else null

        override fun setStatusBarColor(@ColorRes color: Int) {
            getImmersionBar()?.statusBarColor(color)?.fitsSystemWindows(true)?.init()
        }
    }

    /** false keeps the status bar as the screen sets it. */
    protected open fun configDefaultStatusBarColor(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (configDefaultStatusBarColor()) {
            mIStatusBar.immersionBar?.statusBarColor(R.color.scaffold_bg_white)?.statusBarDarkFont(true)
                ?.fitsSystemWindows(true)?.init()
        }
    }

    /** The binding of this screen's layout, inflated on first use. */
    protected inline fun <reified VB : ViewBinding> viewBindings(): Lazy<VB> =
        lazy(LazyThreadSafetyMode.NONE) { inflateBinding(VB::class.java, layoutInflater) }

    /** Shows the view model's loading state and tips on this screen. */
    fun subscribeUI(viewModel: EasyAndroidViewModelKt) {
        BasicUiHelper(this, this).subscribeBasicData(viewModel)
    }

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}

/** Calls the binding class's static inflate(LayoutInflater). */
fun <VB : ViewBinding> inflateBinding(type: Class<VB>, inflater: LayoutInflater): VB =
    type.cast(type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater))!!
