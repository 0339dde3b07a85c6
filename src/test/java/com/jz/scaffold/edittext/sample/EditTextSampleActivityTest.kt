/*
 * Starts the edit-text sample activity and checks two things: the search container is visible, and
 * the ClearEditText shows its right-hand drawable only while it holds text.
 */
package com.jz.scaffold.edittext.sample

import android.view.View
import com.jz.scaffold.R
import com.jz.scaffold.edittext.ClearEditText
import com.jz.scaffold.edittext.CommonSearchEditTextContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditTextSampleActivityTest {

    @Test
    fun opensWithItsEditTextsAndTheClearIconFollowsTheText() {
        val activity = Robolectric.buildActivity(EditTextSampleActivity::class.java).setup().get()
        val search = activity.findViewById<CommonSearchEditTextContainer>(R.id.et_search_key_container)!!
        assertEquals(View.VISIBLE, search.visibility)
        val clear = activity.findViewById<ClearEditText>(R.id.et_clear_sample)!!

        // The field is focused before its text changes; compoundDrawables[2] is the right-hand
        // drawable, present for "abc" and gone for an empty text.
        clear.requestFocus()
        clear.setText("abc")
        assertNotNull(clear.compoundDrawables[2])
        clear.setText("")
        assertNull(clear.compoundDrawables[2])
    }
}
