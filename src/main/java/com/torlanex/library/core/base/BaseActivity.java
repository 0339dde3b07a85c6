/*
 * Serves as the base for activities that declare their view binding and view model as type
 * arguments. onCreate finds those arguments by reflection and inflates the binding through its
 * static inflate method. It then sets the binding as the content view and gets the view model from
 * a ViewModelProvider scoped to this activity. Only after that does it call preActive,
 * subscribeObserver and dataObserve in that order, so subclasses can use both fields inside those
 * hooks.
 */
package com.torlanex.library.core.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * An activity whose binding and view model come from its type arguments. onCreate inflates the
 * binding, makes the view model, then calls preActive, subscribeObserver and dataObserve.
 */
public abstract class BaseActivity<B extends ViewBinding, VM extends ViewModel> extends AppCompatActivity {

    protected B mViewBinding;
    protected VM mViewModel;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Type[] args = typeArguments();
        try {
            // args[0] must be a binding class with a static inflate(LayoutInflater); a missing
            // method or a failing call is rethrown as IllegalStateException and ends onCreate.
            mViewBinding = (B) ((Class<?>) args[0]).getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setContentView(mViewBinding.getRoot());
        mViewModel = new ViewModelProvider(this).get((Class<VM>) args[1]);
        preActive();
        subscribeObserver();
        dataObserve();
    }

    private Type[] typeArguments() {
        Class<?> c = getClass();
        while (c != null) {
            Type t = c.getGenericSuperclass();
            // Walks up from the runtime class to the superclass that extends BaseActivity
            // directly. A subclass that passes its own type variables up leaves TypeVariables
            // here, and the casts to Class then fail.
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == BaseActivity.class) {
                return ((ParameterizedType) t).getActualTypeArguments();
            }
            c = c.getSuperclass();
        }
        throw new IllegalStateException("no type arguments on " + getClass());
    }

    protected abstract void preActive();

    protected abstract void subscribeObserver();

    protected abstract void dataObserve();

    /** White status bar with dark icons. */
    protected void setStatusBarColor() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    /** The "loading more" footer of a paged list. */
    protected View loadMoreDataView() {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        view.setPadding(0, 24, 0, 24);
        view.setText("正在加载...");
        return view;
    }
}
