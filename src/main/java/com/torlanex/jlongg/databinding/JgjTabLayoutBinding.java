/*
 * Finds five TabItem views by id under a container the caller supplies. The layout is inflated
 * straight into that container, and the container itself becomes the binding's root, so there is
 * no detached form and no single-argument inflate. bind checks every id before constructing the
 * instance and otherwise fails with the resource name of the first absent one.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.torlanex.jlongg.main.widget.TabItem;

import java.util.Objects;

public final class JgjTabLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabItem findWorkLayout;

  @NonNull
  public final TabItem findWorkerLayout;

  @NonNull
  public final TabItem messageLayout;

  @NonNull
  public final TabItem myLayout;

  @NonNull
  public final TabItem partTimeJobLayout;

  private JgjTabLayoutBinding(@NonNull View rootView, @NonNull TabItem findWorkLayout,
      @NonNull TabItem findWorkerLayout, @NonNull TabItem messageLayout, @NonNull TabItem myLayout,
      @NonNull TabItem partTimeJobLayout) {
    this.rootView = rootView;
    this.findWorkLayout = findWorkLayout;
    this.findWorkerLayout = findWorkerLayout;
    this.messageLayout = messageLayout;
    this.myLayout = myLayout;
    this.partTimeJobLayout = partTimeJobLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JgjTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first so that a null parent fails with the message "parent" before any inflation
    // takes place.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the inflated views to it; calling
    // this twice on one parent adds a second set of children.
    inflater.inflate(R.layout.jgj_tab_layout, parent);
    // Binding the parent makes it the root, so getRoot() returns the same container the caller
    // passed in.
    return bind(parent);
  }

  @NonNull
  public static JgjTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.find_work_layout;
      TabItem findWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (findWorkLayout == null) {
        break missingId;
      }

      id = R.id.find_worker_layout;
      TabItem findWorkerLayout = ViewBindings.findChildViewById(rootView, id);
      if (findWorkerLayout == null) {
        break missingId;
      }

      id = R.id.message_layout;
      TabItem messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.my_layout;
      TabItem myLayout = ViewBindings.findChildViewById(rootView, id);
      if (myLayout == null) {
        break missingId;
      }

      id = R.id.part_time_job_layout;
      TabItem partTimeJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (partTimeJobLayout == null) {
        break missingId;
      }

      // Reached only when all five tab views were found; no cast is applied to the root, so any
      // View type is accepted.
      return new JgjTabLayoutBinding(rootView, findWorkLayout, findWorkerLayout, messageLayout,
          myLayout, partTimeJobLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
