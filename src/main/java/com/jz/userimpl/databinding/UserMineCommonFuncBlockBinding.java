/*
 * Wraps the user_mine_common_func_block layout: a LinearLayout with a block title and a
 * RecyclerView. inflate builds the tree and hands the root to bind, which finds both children by
 * id. The RecyclerView comes back as found; any layout manager or adapter it needs has to be set
 * by the caller on rvBlockFunc.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.userimpl.R;

/** Views of user_mine_common_func_block.xml. */
public final class UserMineCommonFuncBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlockTitle;

  @NonNull
  public final RecyclerView rvBlockFunc;

  private UserMineCommonFuncBlockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBlockTitle,
      @NonNull RecyclerView rvBlockFunc) {
    this.rootView = rootView;
    this.tvBlockTitle = tvBlockTitle;
    this.rvBlockFunc = rvBlockFunc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMineCommonFuncBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMineCommonFuncBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root parent-specific layout params without
    // adding it. A true attachToParent then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_mine_common_func_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMineCommonFuncBlockBinding bind(@NonNull View rootView) {
    // rootView must be a LinearLayout. tv_block_title and rv_block_func are found by id below it.
    return new UserMineCommonFuncBlockBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.tv_block_title),
        rootView.findViewById(R.id.rv_block_func));
  }
}
