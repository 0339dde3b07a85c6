package com.jz.basic.popup.dialog.dialog;

import com.jz.basic.popup.TaggedPopup;

/** A dialog that is a tagged popup. */
public interface DialogTagged extends TaggedPopup {
}
