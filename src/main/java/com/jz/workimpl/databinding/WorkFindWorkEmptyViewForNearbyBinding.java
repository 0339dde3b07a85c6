/*
 * Keeps typed references to two TextViews inside layout work_find_work_empty_view_for_nearby,
 * whose root is a LinearLayout. inflate builds the views and calls bind. bind finds both children
 * and returns the binding, or throws naming the first one that is missing.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

public final class WorkFindWorkEmptyViewForNearbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvGoOpen;

  /**
   * Private. bind passes only views it has confirmed are non-null.
   */
  private WorkFindWorkEmptyViewForNearbyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyText, @NonNull TextView tvGoOpen) {
    this.rootView = rootView;
    this.tvEmptyText = tvEmptyText;
    this.tvGoOpen = tvGoOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkFindWorkEmptyViewForNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkFindWorkEmptyViewForNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the binding controls attachment. The parent, if given, still sets the root's
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.work_find_work_empty_view_for_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkFindWorkEmptyViewForNearbyBinding bind(@NonNull View rootView) {
    int id;
    // tv_empty_text is searched first. If it is absent, the break leaves id at that value and
    // tv_go_open is never looked up.
    missingId: {
      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_go_open;
      TextView tvGoOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOpen == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws if the layout's root is another type.
      return new WorkFindWorkEmptyViewForNearbyBinding((LinearLayout) rootView, tvEmptyText, tvGoOpen);
    }
    // Reports the missing view by its resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
