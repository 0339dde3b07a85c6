/*
 * Tests BasicActivity and BasicFragment through a minimal view model. The view model counts
 * running jobs with onSomethingStart and onSomethingFinish, and the page shows a LoadingDialog
 * while the count is above zero. A fragment's dialog goes away with the fragment's view, and tips
 * from the view model appear as toasts. The main looper is idled after each call, because the page
 * only reacts once the queue has run.
 */
package com.jz.scaffold.keel.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jz.basic.keel.bean.TipsPacked
import com.jz.scaffold.keel.viewmodel.EasyAndroidViewModelKt
import com.jz.scaffold.popup.dialog.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Adds nothing to EasyAndroidViewModelKt; it gives the generic pages a concrete type to build.
 */
class SampleViewModel(application: Application) : EasyAndroidViewModelKt(application)

class SampleActivity : BasicActivity<SampleViewModel>() {
    /**
     * The view model is scoped to the activity through ViewModelProvider.
     */
    override fun createViewModel(): SampleViewModel = ViewModelProvider(this).get(SampleViewModel::class.java)
}

class SampleFragment : BasicFragment<SampleViewModel>() {
    override fun createViewModel(): SampleViewModel = ViewModelProvider(this).get(SampleViewModel::class.java)
    /**
     * A bare View gives the fragment a view lifecycle, which the loading dialog follows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(inflater.context)
}

@RunWith(RobolectricTestRunner::class)
class BasicActivityTest {

    @Test
    fun aFragmentsLoadingDialogGoesWithItsView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = SampleFragment()
        // commitNow attaches the fragment and creates its view before mViewModel is used.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.mViewModel.onSomethingStart()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)

        // Replacing the fragment with a back-stack entry destroys its view but keeps the fragment,
        // and that alone closes the dialog.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loadingShowsWhileAnyJobRunsAndTipsBecomeToasts() {
        val activity = Robolectric.buildActivity(SampleActivity::class.java).setup().get()
        val vm = activity.mViewModel

        // Two jobs start, so the count is 2.
        vm.onSomethingStart()
        vm.onSomethingStart()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)

        vm.onSomethingFinish()
        shadowOf(Looper.getMainLooper()).idle()
        // After one finish the count is 1, and the dialog stays up.
        assertTrue(dialog.isShowing)
        vm.onSomethingFinish()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)

        vm.showTips(TipsPacked(2, 1, "上传成功"))
        shadowOf(Looper.getMainLooper()).idle()
        // This tip shows as a toast whose text is the message with a check-mark prefix.
        assertEquals("✓ 上传成功", ShadowToast.getTextOfLatestToast())
    }
}
