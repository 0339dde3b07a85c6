package com.jz.common.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

/**
 * A dialog fragment (of the platform's fragment manager) that shows a view binding: onInit, then
 * initView, then initEvent run once the view exists.
 */
@SuppressWarnings("deprecation")
public abstract class BaseFragmentDialog<VB extends ViewBinding> extends DialogFragment {
    private VB binding;

    public abstract VB getViewBinding(LayoutInflater inflater, ViewGroup container);

    public VB getBinding() {
        return binding;
    }

    public void onInit(Bundle savedInstanceState) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initEvent(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInit(savedInstanceState);
        initView(savedInstanceState);
        initEvent(savedInstanceState);
    }

    /** Shows the dialog in the middle of the screen on a transparent window. */
    public void setCenterShow(Bundle savedInstanceState) {
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }
}
