package com.jz.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.jz.ad.R;
import com.ubixnow.adtype.nativead.api.UMNNativeAdView;

/**
 * This layout is inflated straight into a given parent, so rootView is that parent and getRoot
 * returns it.
 */
public final class AdItemNativeBannerAdListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final AdItemNativeAdToponBinding selfRenderView;

  @NonNull
  public final UMNNativeAdView ubixAdContainer;

  private AdItemNativeBannerAdListBinding(@NonNull View rootView,
      @NonNull ATNativeAdView adContainer, @NonNull AdItemNativeAdToponBinding selfRenderView,
      @NonNull UMNNativeAdView ubixAdContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.selfRenderView = selfRenderView;
    this.ubixAdContainer = ubixAdContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemNativeBannerAdListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected explicitly
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent. The lookups below
    // therefore search parent itself.
    inflater.inflate(R.layout.ad_item_native_banner_ad_list, parent);
    // Binding parent means a second call on the same parent adds another copy of the views.
    // findChildViewById then returns whichever matching view it reaches first.
    return bind(parent);
  }

  @NonNull
  public static AdItemNativeBannerAdListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break reports the first missing view.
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
      // The nested self-render layout throws on its own missing ids.
      AdItemNativeAdToponBinding binding_selfRenderView = AdItemNativeAdToponBinding.bind(selfRenderView);

      id = R.id.ubix_ad_container;
      UMNNativeAdView ubixAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (ubixAdContainer == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View.
      return new AdItemNativeBannerAdListBinding(rootView, adContainer, binding_selfRenderView,
          ubixAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
