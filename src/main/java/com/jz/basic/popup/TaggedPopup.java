package com.jz.basic.popup;

/** A popup that can be told to close. */
public interface TaggedPopup {
    void dismissPopup();
}
