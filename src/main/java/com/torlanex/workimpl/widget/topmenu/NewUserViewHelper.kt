package com.torlanex.workimpl.widget.topmenu

import android.view.View
import com.jz.workimpl.R

/** A new user's entry stands out: a light blue background on the page type's entry. */
class NewUserViewHelper {

    fun changeView(view: View?, type: Int) {
        view?.setBackgroundResource(R.drawable.scaffold_bg_fill_f0fcff_r2dp)
    }
}
