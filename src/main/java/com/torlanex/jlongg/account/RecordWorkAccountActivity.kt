/*
 * Hosts the bookkeeping fragment full-screen in the activity's content view, adding it only when
 * the activity starts fresh.
 */
package com.torlanex.jlongg.account

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The bookkeeping page ([RecordWorkAccountFragment]). */
class RecordWorkAccountActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, RecordWorkAccountFragment()).commitNow()
        }
    }
}
