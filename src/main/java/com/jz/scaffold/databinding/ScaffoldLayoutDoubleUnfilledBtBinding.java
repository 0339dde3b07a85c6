/*
 * Holds the root LinearLayout and two Buttons of a layout. bind casts the given view to
 * LinearLayout and finds both buttons inside it by id; getRoot hands that same root back.
 */
package com.jz.scaffold.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jz.scaffold.R;

public final class ScaffoldLayoutDoubleUnfilledBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBottomStart;

  @NonNull
  public final Button btBottomEnd;

  private ScaffoldLayoutDoubleUnfilledBtBinding(@NonNull LinearLayout rootView, @NonNull Button btBottomStart,
      @NonNull Button btBottomEnd) {
    this.rootView = rootView;
    this.btBottomStart = btBottomStart;
    this.btBottomEnd = btBottomEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaffoldLayoutDoubleUnfilledBtBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException before any lookup
    // runs.
    return new ScaffoldLayoutDoubleUnfilledBtBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.bt_bottom_start), rootView.findViewById(R.id.bt_bottom_end));
  }
}
