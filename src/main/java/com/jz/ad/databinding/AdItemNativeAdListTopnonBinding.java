package com.jz.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.jz.ad.R;

/**
 * Holds the views of ad_item_native_ad_list_topnon. Every field is non-null once bind returns.
 */
public final class AdItemNativeAdListTopnonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final AdItemNativeAdToponBinding selfRenderView;

  private AdItemNativeAdListTopnonBinding(@NonNull FrameLayout rootView,
      @NonNull ATNativeAdView adContainer, @NonNull AdItemNativeAdToponBinding selfRenderView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.selfRenderView = selfRenderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemNativeAdListTopnonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemNativeAdListTopnonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is this layout, not parent. attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ad_item_native_ad_list_topnon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemNativeAdListTopnonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break reports the first missing view.
    missingId: {
      id = R.id.ad_container;
      ATNativeAdView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.self_render_view;
      View selfRenderView = ViewBindings.findChildViewById(rootView, id);
      if (selfRenderView == null) {
        break missingId;
      }
      // The nested self-render layout is bound separately, and its own missing ids throw from
      // there.
      AdItemNativeAdToponBinding binding_selfRenderView = AdItemNativeAdToponBinding.bind(selfRenderView);

      // rootView must be a FrameLayout, or the cast throws ClassCastException.
      return new AdItemNativeAdListTopnonBinding((FrameLayout) rootView, adContainer,
          binding_selfRenderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
