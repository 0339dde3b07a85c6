package com.jz.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.ad.R;

/**
 * Holds the single container of ad_item_native_ad_sigmob. It is non-null after bind.
 */
public final class AdItemNativeAdSigmobBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNativeAdContainer;

  private AdItemNativeAdSigmobBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNativeAdContainer) {
    this.rootView = rootView;
    this.flNativeAdContainer = flNativeAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemNativeAdSigmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemNativeAdSigmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and returned. Only attachToParent adds it to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.ad_item_native_ad_sigmob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemNativeAdSigmobBinding bind(@NonNull View rootView) {
    // With one required view no labelled block is needed, so the check throws directly.
    int id = R.id.fl_native_ad_container;
    FrameLayout flNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
    if (flNativeAdContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a FrameLayout, or the cast throws.
    return new AdItemNativeAdSigmobBinding((FrameLayout) rootView, flNativeAdContainer);
  }
}
