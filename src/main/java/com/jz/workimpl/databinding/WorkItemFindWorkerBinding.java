/*
 * Binds the work_item_find_worker layout, a LinearLayout root with four required child views, to
 * an object with one typed field per view. Inflating through either inflate method leads to bind,
 * which looks the four ids up in order. If all are present it builds the object; otherwise it
 * throws, naming the first id it could not find.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

/** The views of work_item_find_worker: a worker (or a recruiter offer) of the worker list. */
public final class WorkItemFindWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btContact;

  @NonNull
  public final ImageView ibClose;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private WorkItemFindWorkerBinding(@NonNull LinearLayout rootView, @NonNull TextView btContact, @NonNull ImageView ibClose, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btContact = btContact;
    this.ibClose = ibClose;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkItemFindWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkItemFindWorkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so that the call returns the item's root view for bind;
    // adding it to a parent is done by hand below.
    View root = inflater.inflate(R.layout.work_item_find_worker, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkItemFindWorkerBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed, and the message below is built from it.
    int id;
    // Any null lookup breaks to the throw, so the later lookups are skipped.
    missingId: {
      id = R.id.bt_contact;
      TextView btContact = ViewBindings.findChildViewById(rootView, id);
      if (btContact == null) {
        break missingId;
      }

      id = R.id.ib_close;
      // ibClose is typed as ImageView; a view with this id that is not an ImageView fails with
      // ClassCastException here.
      ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new WorkItemFindWorkerBinding((LinearLayout) rootView, btContact, ibClose, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
