/*
 * Binds item_ad_find_work, a layout whose only bound view is its FrameLayout root. inflate creates
 * the view and bind wraps it, with no child lookups.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;

public final class ItemAdFindWorkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemAdFindWorkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdFindWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdFindWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root view, not the parent.
    View root = inflater.inflate(R.layout.item_ad_find_work, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdFindWorkBinding bind(@NonNull View rootView) {
    // No lookups can fail here; the only check is the cast, which throws ClassCastException for a
    // root that is not a FrameLayout.
    return new ItemAdFindWorkBinding((FrameLayout) rootView);
  }
}
