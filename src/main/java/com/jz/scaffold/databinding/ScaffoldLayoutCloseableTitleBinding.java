/*
 * Binds a title bar with a close button: bind casts the given view to FrameLayout and finds the
 * close button and title text under it by id, handing both to the constructor.
 */
package com.jz.scaffold.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jz.scaffold.R;

public final class ScaffoldLayoutCloseableTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvTitle;

  private ScaffoldLayoutCloseableTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageButton ibClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaffoldLayoutCloseableTitleBinding bind(@NonNull View rootView) {
    // Works on a view that is already inflated, such as an included layout; this class has no
    // inflate.
    return new ScaffoldLayoutCloseableTitleBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.ib_close), rootView.findViewById(R.id.tv_title));
  }
}
