/*
 * Binds the repeat-record notice layout to typed fields for its cancel text, content text and
 * repeat-record text under a LinearLayout root. Both inflate overloads pass false to the inflater
 * and hand the view to bind, which checks every required child in turn and throws on the first one
 * missing.
 */
package com.jz.bookkeepingimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.bookkeepingimpl.R;

public final class BookDialogRepeatRecordNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRepeatRecord;

  private BookDialogRepeatRecordNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvRepeatRecord) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvRepeatRecord = tvRepeatRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogRepeatRecordNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root inflates with no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogRepeatRecordNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_dialog_repeat_record_notice, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogRepeatRecordNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a child is absent the break leaves id pointing at it
    // for the error below.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_repeat_record;
      TextView tvRepeatRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatRecord == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout.
      return new BookDialogRepeatRecordNoticeBinding((LinearLayout) rootView, tvCancel, tvContent, tvRepeatRecord);
    }
    // getResourceName returns the full package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
