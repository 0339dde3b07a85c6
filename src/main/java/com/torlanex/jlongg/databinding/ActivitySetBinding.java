/*
 * Binds the activity_set layout: a ListView plus a header whose own binding HeadOnlyTitleBinding
 * builds through its bind method. inflate creates the tree and passes its root to bind, which
 * throws if either child is absent and otherwise returns a fully populated instance.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ActivitySetBinding implements ViewBinding {
  /**
   * Root for getRoot; the trailing underscore keeps it distinct from the public rootView field,
   * which holds the same LinearLayout.
   */
  private final LinearLayout rootView_;

  public final ListView listView;

  public final HeadOnlyTitleBinding llHeadTitle;

  /**
   * Set from the same cast as rootView_, so both fields refer to one object.
   */
  public final LinearLayout rootView;

  private ActivitySetBinding(@NonNull LinearLayout rootView_, @NonNull ListView listView,
      @NonNull HeadOnlyTitleBinding llHeadTitle, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.listView = listView;
    this.llHeadTitle = llHeadTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_head_title;
      // Typed as plain View because it is only passed on to HeadOnlyTitleBinding.bind; the header
      // is exposed as that nested binding rather than as a view.
      View llHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHeadTitle == null) {
        break missingId;
      }
      HeadOnlyTitleBinding binding_llHeadTitle = HeadOnlyTitleBinding.bind(llHeadTitle);

      // A second cast of the same root, used for the public rootView field; the first constructor
      // argument is the same object again.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ActivitySetBinding((LinearLayout) rootView, listView, binding_llHeadTitle,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
