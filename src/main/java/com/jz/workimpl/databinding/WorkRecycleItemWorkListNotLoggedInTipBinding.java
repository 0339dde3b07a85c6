/*
 * Wraps the work_recycle_item_work_list_not_logged_in_tip layout, a LinearLayout root with one
 * required TextView. inflate builds the view tree and hands it to bind, which finds that TextView
 * and throws a NullPointerException naming its id if it is absent.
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

public final class WorkRecycleItemWorkListNotLoggedInTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotLoginInTipTitle;

  private WorkRecycleItemWorkListNotLoggedInTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotLoginInTipTitle) {
    this.rootView = rootView;
    this.tvNotLoginInTipTitle = tvNotLoginInTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkRecycleItemWorkListNotLoggedInTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkRecycleItemWorkListNotLoggedInTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the root is added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.work_recycle_item_work_list_not_logged_in_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkRecycleItemWorkListNotLoggedInTipBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the error can name is tv_not_login_in_tip_title.
    missingId: {
      id = R.id.tv_not_login_in_tip_title;
      TextView tvNotLoginInTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoginInTipTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new WorkRecycleItemWorkListNotLoggedInTipBinding((LinearLayout) rootView, tvNotLoginInTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
