/*
 * Sets the page title and, on first creation only, adds ContactRecordFragment to the activity's
 * content view.
 */
package com.torlanex.jlongg.new_base_ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanex.jlongg.new_base_ui.fragment.ContactRecordFragment

/** The contact records page (ARouter "/contact/record/list"). */
class ContactRecordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "联系记录"
        // After a restore, the fragment manager recreates the fragment by itself. Adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ContactRecordFragment()).commitNow()
        }
    }
}
