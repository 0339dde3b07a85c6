/*
 * Wraps a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root and the five child views are looked up beneath it. inflate must be
 * given a real parent and then hands that same parent to bind, which resolves each id in a fixed
 * order and stops at the first one it cannot find.
 */
package com.jz.workimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.workimpl.R;

import java.util.Objects;

public final class WorkCompoundPostJobSelectionBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLabelEdit;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private WorkCompoundPostJobSelectionBinding(@NonNull View rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llLabelEdit,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llLabelEdit = llLabelEdit;
    this.tvContent = tvContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A non-null parent is required because the two-argument LayoutInflater.inflate inflates the
   * layout into that parent and attaches it there; there is no overload without a parent, and
   * getRoot later returns the parent rather than a layout root.
   */
  @NonNull
  public static WorkCompoundPostJobSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.work_compound_post_job_selection, parent);
    return bind(parent);
  }

  @NonNull
  public static WorkCompoundPostJobSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id still naming the
    // absent view; for example, if ll_content is found but ll_label_edit is not, the exception
    // names ll_label_edit and the last three ids are never searched.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_label_edit;
      LinearLayout llLabelEdit = ViewBindings.findChildViewById(rootView, id);
      if (llLabelEdit == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WorkCompoundPostJobSelectionBinding(rootView, llContent, llLabelEdit, tvContent,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
