/*
 * Binds work_dialog_give_calls, a LinearLayout root holding two text views, a FrameLayout
 * container and a close ImageView. Either inflate overload inflates the layout and delegates to
 * bind. bind fetches bt_got_it, fl_container, ib_close and tv_give_calls_amount in that order. It
 * stops with a NullPointerException naming the first one that is absent. getRoot returns the
 * LinearLayout for display.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

/** The views of work_dialog_give_calls: the free calls left, the explanation below and the buttons. */
public final class WorkDialogGiveCallsBinding implements ViewBinding {
  /**
   * Root of the tree. The cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the bt_got_it view must be a TextView for bind to succeed.
   */
  @NonNull
  public final TextView btGotIt;

  /**
   * A FrameLayout container. This class adds nothing to it, so any content is placed there by
   * callers or by the layout itself.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * Declared as ImageView, so ib_close may be any ImageView subclass in the layout.
   */
  @NonNull
  public final ImageView ibClose;

  @NonNull
  public final TextView tvGiveCallsAmount;

  private WorkDialogGiveCallsBinding(@NonNull LinearLayout rootView, @NonNull TextView btGotIt, @NonNull FrameLayout flContainer, @NonNull ImageView ibClose, @NonNull TextView tvGiveCallsAmount) {
    this.rootView = rootView;
    this.btGotIt = btGotIt;
    this.flContainer = flContainer;
    this.ibClose = ibClose;
    this.tvGiveCallsAmount = tvGiveCallsAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDialogGiveCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDialogGiveCallsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the check below does the attaching.
    View root = inflater.inflate(R.layout.work_dialog_give_calls, parent, false);
    // Calls addView only when requested. A true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDialogGiveCallsBinding bind(@NonNull View rootView) {
    // Names the last ID tried. If bt_got_it and fl_container exist but ib_close does not, id
    // equals R.id.ib_close at the break and the message reports it.
    int id;
    missingId: {
      id = R.id.bt_got_it;
      TextView btGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btGotIt == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_give_calls_amount;
      TextView tvGiveCallsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveCallsAmount == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views.
      return new WorkDialogGiveCallsBinding((LinearLayout) rootView, btGotIt, flContainer, ibClose, tvGiveCallsAmount);
    }
    // Converts the missing numeric ID to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
