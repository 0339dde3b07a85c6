/*
 * Inflates a sample screen and sets up its search box container: tapping cancel writes an
 * error-level log line, and a text-change listener is attached.
 */
package com.jz.scaffold.edittext.sample

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jz.basic.log.LogProxy
import com.jz.basic.tools.interfimpl.JgjTextWatcher
import com.jz.scaffold.R
import com.jz.scaffold.edittext.CommonSearchEditTextContainer

class EditTextSampleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scaffold_activity_edittext_sample)
        // If the layout has no view with this id, ?.run skips both setters; otherwise the
        // container is the receiver for them.
        findViewById<CommonSearchEditTextContainer>(R.id.et_search_key_container)?.run{
            setOnSearchCancelClickListener {
                LogProxy.instance().e("EditTextSampleActivity", "click cancel");
            }
            // The anonymous subclass overrides no members, so it only has its base class's
            // behaviour.
            setOnTextChangedListener(object : JgjTextWatcher() {})
        }
    }
}
