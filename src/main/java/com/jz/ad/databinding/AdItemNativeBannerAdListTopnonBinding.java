package com.jz.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.jz.ad.R;

/**
 * Inflated into a given parent. rootView is that parent, and getRoot returns it.
 */
public final class AdItemNativeBannerAdListTopnonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final AdItemNativeAdToponBinding selfRenderView;

  private AdItemNativeBannerAdListTopnonBinding(@NonNull View rootView,
      @NonNull ATNativeAdView adContainer, @NonNull AdItemNativeAdToponBinding selfRenderView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.selfRenderView = selfRenderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemNativeBannerAdListTopnonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so parent is checked explicitly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are added to parent, and bind then searches parent itself for them.
    inflater.inflate(R.layout.ad_item_native_banner_ad_list_topnon, parent);
    return bind(parent);
  }

  @NonNull
  public static AdItemNativeBannerAdListTopnonBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so the exception names the first view not found.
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
      // Missing views inside the nested self-render layout are reported by its own bind.
      AdItemNativeAdToponBinding binding_selfRenderView = AdItemNativeAdToponBinding.bind(selfRenderView);

      return new AdItemNativeBannerAdListTopnonBinding(rootView, adContainer,
          binding_selfRenderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
