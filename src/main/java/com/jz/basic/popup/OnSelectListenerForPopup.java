/*
 * P is both a TaggedPopup and a Selector, so handlers can read the selection and dismiss the
 * popup.
 */
package com.jz.basic.popup;

public interface OnSelectListenerForPopup<T> {
    <P extends TaggedPopup & Selector<T>> void onSelectedChange(P popup, T item, boolean selected);
}
