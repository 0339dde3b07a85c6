/*
 * Wraps an inflated commom_pop_list_pick layout so callers reach its root LinearLayout and its
 * RecyclerView through fields instead of repeated lookups. Both inflate overloads hand the new
 * view tree to bind, which looks up rv_content under the root and either builds the binding or
 * throws.
 */
package com.jz.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jz.common.R;

/**
 * The views of commom_pop_list_pick.xml, the list of a list popup.
 */
public final class CommomPopListPickBinding implements ViewBinding {
    /**
     * getRoot returns this, and bind fills it by casting its argument to LinearLayout, so a layout
     * whose top view is another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvContent;

    private CommomPopListPickBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommomPopListPickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommomPopListPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so bind always runs on the same root.
        // Passing parent still lets it build matching layout params. attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.commom_pop_list_pick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    @NonNull
    public static CommomPopListPickBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that the code after the labelled block can name the
            // view that was not found.
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            return new CommomPopListPickBinding((LinearLayout) rootView, rvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
