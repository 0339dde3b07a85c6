/*
 * Binds the fragment_contact_record layout to six typed child views and its ConstraintLayout root.
 * Callers use inflate, which creates the tree and passes its root to bind, or call bind on an
 * existing tree. bind checks the six ids in order and throws NullPointerException naming the first
 * missing one, so every field of a returned binding is non-null. Two fields use library types,
 * CommonRefreshLayoutContainer and DrawableTextView, and the views in the layout must be
 * assignable to them.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.jz.scaffold.refresh.common.CommonRefreshLayoutContainer;
import com.jz.scaffold.textview.DrawableTextView;

public final class FragmentContactRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CommonRefreshLayoutContainer, so the view with id commonRefreshView must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CommonRefreshLayoutContainer commonRefreshView;

  @NonNull
  public final ImageView imgDefault;

  @NonNull
  public final LinearLayout layoutDefault;

  @NonNull
  public final TextView tvDefault;

  /**
   * Typed as DrawableTextView, while tvRight is a plain TextView, so only tvLeft exposes that
   * class's own methods without a cast.
   */
  @NonNull
  public final DrawableTextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so every instance has passed bind's six null checks and the ConstraintLayout cast.
   */
  private FragmentContactRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonRefreshLayoutContainer commonRefreshView, @NonNull ImageView imgDefault,
      @NonNull LinearLayout layoutDefault, @NonNull TextView tvDefault,
      @NonNull DrawableTextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.commonRefreshView = commonRefreshView;
    this.imgDefault = imgDefault;
    this.layoutDefault = layoutDefault;
    this.tvDefault = tvDefault;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the layout root instead of parent; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_contact_record, parent, false);
    // parent is dereferenced only when attachToParent is true, so it must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing id in order is reported; if img_default and tv_right are both absent,
   * img_default is named.
   */
  @NonNull
  public static FragmentContactRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; the id left in "id" is reported.
    int id;
    missingId: {
      id = R.id.commonRefreshView;
      CommonRefreshLayoutContainer commonRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (commonRefreshView == null) {
        break missingId;
      }

      id = R.id.img_default;
      ImageView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.layout_default;
      LinearLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_left;
      DrawableTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; findChildViewById never checks
      // the root's own type.
      return new FragmentContactRecordBinding((ConstraintLayout) rootView, commonRefreshView,
          imgDefault, layoutDefault, tvDefault, tvLeft, tvRight);
    }
    // Reached only through a break, so id holds the failed lookup, and its full resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
