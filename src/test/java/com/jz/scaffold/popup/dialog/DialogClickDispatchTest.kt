/*
 * Tests how the scaffold dialogs route button clicks. A button with a listener calls that listener
 * with the dialog. A button without text is hidden. A button without a listener closes the dialog.
 * The center dialog passes every click to one builder listener, together with the clicked view.
 */
package com.jz.scaffold.popup.dialog

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.jz.basic.popup.TaggedPopup
import com.jz.scaffold.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogClickDispatchTest {

    /**
     * Built as a field, so each test (a new instance) gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun simpleActionDialogHandsEachButtonToItsListener() {
        val clicks = mutableListOf<String>()
        // A null negative text hides that button; the positive listener gets the dialog and
        // dismisses it itself.
        val dialog = SimpleActionDialog.Builder(activity)
            .setTitle("温馨提示").setContent("确认发布？")
            .setPositiveButtonText("确认").setNegativeButtonText(null)
            .setOnPositiveClickListener { env, _ -> clicks += "positive"; env.dismiss() }
            .build()
        dialog.show()
        assertEquals(View.GONE, dialog.findViewById<Button>(R.id.bt_negative)!!.visibility)

        dialog.findViewById<Button>(R.id.bt_positive)!!.performClick()
        assertEquals(listOf("positive"), clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aButtonWithoutListenerClosesTheDialog() {
        // Only a negative text is set and no listener, so the click falls back to closing the
        // dialog.
        val dialog = IconableActionDialog.Builder(activity).setNegativeButtonText("取消").build()
        dialog.show()
        dialog.findViewById<Button>(R.id.bt_negative)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun centerDialogClicksGoToTheBuildersListenerWithTheDialog() {
        var popup: TaggedPopup? = null
        var view: View? = null
        // The builder takes a factory for the dialog; its listener gets the dialog and the clicked
        // view.
        val dialog = TextContentDoubleUnfilledBtWctDialog.Builder { TextContentDoubleUnfilledBtWctDialog(activity) }
            .setContentText("确认删除？").setBottomStartBtText("取消").setBottomEndBtText("确认")
            .setOnDialogViewClickListener { p, v -> popup = p; view = v }
            .build()
        dialog.show()
        dialog.doubleUnfilledBtBinding.btBottomEnd.performClick()
        assertSame(dialog, popup)
        assertEquals(R.id.bt_bottom_end, view!!.id)
        // The listener does not dismiss, so the dialog is still showing.
        assertTrue(dialog.isShowing)
    }
}
