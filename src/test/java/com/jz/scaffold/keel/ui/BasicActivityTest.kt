package com.jz.scaffold.keel.ui

import android.app.Application
import android.os.Looper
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

class SampleViewModel(application: Application) : EasyAndroidViewModelKt(application)

class SampleActivity : BasicActivity<SampleViewModel>() {
    override fun createViewModel(): SampleViewModel = ViewModelProvider(this).get(SampleViewModel::class.java)
}

@RunWith(RobolectricTestRunner::class)
class BasicActivityTest {

    @Test
    fun loadingShowsWhileAnyJobRunsAndTipsBecomeToasts() {
        val activity = Robolectric.buildActivity(SampleActivity::class.java).setup().get()
        val vm = activity.mViewModel

        vm.onSomethingStart()
        vm.onSomethingStart()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)

        vm.onSomethingFinish()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        vm.onSomethingFinish()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)

        vm.showTips(TipsPacked(2, 1, "上传成功"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("✓ 上传成功", ShadowToast.getTextOfLatestToast())
    }
}
