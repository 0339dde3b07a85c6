package com.jz.basic.popup;

import java.util.List;

/** A popup that offers items to select. */
public interface Selector<T> {
    List<T> getSelectedItems();
}
