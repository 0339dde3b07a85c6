package com.jz.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.ad.R;

/**
 * Holds the container and close button of ad_item_native_ad_scope. Both fields are non-null after
 * bind.
 */
public final class AdItemNativeAdScopeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNativeAdContainer;

  @NonNull
  public final ImageView ivCloseAd;

  private AdItemNativeAdScopeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNativeAdContainer, @NonNull ImageView ivCloseAd) {
    this.rootView = rootView;
    this.flNativeAdContainer = flNativeAdContainer;
    this.ivCloseAd = ivCloseAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemNativeAdScopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemNativeAdScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps this layout as the returned root. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.ad_item_native_ad_scope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemNativeAdScopeBinding bind(@NonNull View rootView) {
    int id;
    // ids are checked in field order. The first absent one ends the block and is named in the
    // exception.
    missingId: {
      id = R.id.fl_native_ad_container;
      FrameLayout flNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.iv_close_ad;
      ImageView ivCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAd == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a FrameLayout.
      return new AdItemNativeAdScopeBinding((FrameLayout) rootView, flNativeAdContainer, ivCloseAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
