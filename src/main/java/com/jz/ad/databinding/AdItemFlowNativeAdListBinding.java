package com.jz.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.jz.ad.R;
import com.ubixnow.adtype.nativead.api.UMNNativeAdView;

/**
 * Holds the views of ad_item_flow_native_ad_list. After bind returns, every field is non-null.
 */
public final class AdItemFlowNativeAdListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ATNativeAdView adContainer;

  @NonNull
  public final AdItemNativeAdToponBinding selfRenderView;

  @NonNull
  public final UMNNativeAdView ubixAdContainer;

  @NonNull
  public final View viewLastPositionBg;

  private AdItemFlowNativeAdListBinding(@NonNull LinearLayout rootView,
      @NonNull ATNativeAdView adContainer, @NonNull AdItemNativeAdToponBinding selfRenderView,
      @NonNull UMNNativeAdView ubixAdContainer, @NonNull View viewLastPositionBg) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.selfRenderView = selfRenderView;
    this.ubixAdContainer = ubixAdContainer;
    this.viewLastPositionBg = viewLastPositionBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdItemFlowNativeAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdItemFlowNativeAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while parent
    // still supplies layout params. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ad_item_flow_native_ad_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdItemFlowNativeAdListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view. Lookups stop
    // at the first miss.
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
      // A view missing inside the nested layout makes the nested bind throw, naming that inner id.
      AdItemNativeAdToponBinding binding_selfRenderView = AdItemNativeAdToponBinding.bind(selfRenderView);

      id = R.id.ubix_ad_container;
      UMNNativeAdView ubixAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (ubixAdContainer == null) {
        break missingId;
      }

      id = R.id.view_last_position_bg;
      View viewLastPositionBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLastPositionBg == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new AdItemFlowNativeAdListBinding((LinearLayout) rootView, adContainer,
          binding_selfRenderView, ubixAdContainer, viewLastPositionBg);
    }
    // getResourceName returns the full package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
