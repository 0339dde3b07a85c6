/*
 * Every load starts from request, which picks a drawable or gif Glide request for the context.
 * apply then adds the option's placeholder, error drawable and rounded corners. The result goes
 * either into an ImageView or to a listener through a target that has no view. A null option gives
 * a plain drawable request.
 */
package com.jz.basic.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/** Image loading through Glide. */
public class ImageLoaderProxy {

    private static final ImageLoaderProxy INSTANCE = new ImageLoaderProxy();

    public static ImageLoaderProxy instance() {
        return INSTANCE;
    }

    public void loadInto(String url, ImageView view, ImageLoaderOption option) {
        loadInto(view.getContext(), url, view, option, null);
    }

    public void loadInto(@DrawableRes int res, ImageView view, ImageLoaderOption option) {
        apply(request(view.getContext(), option).load(res), option).into(view);
    }

    public void loadInto(Context context, String url, ImageView view, ImageLoaderOption option) {
        loadInto(context, url, view, option, null);
    }

    public void loadInto(Context context, String url, ImageView view, ImageLoaderOption option,
                         @Nullable DrawableRequestListener listener) {
        RequestBuilder<Drawable> builder = apply(request(context, option).load(url), option);
        if (listener != null) {
            // Both callbacks return false, so Glide still sets the loaded or error drawable on the
            // view. The listener only sees the result first.
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                    listener.onLoadFailed();
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                    listener.onPreloadDrawable(resource);
                    return false;
                }
            });
        }
        builder.into(view);
    }

    /** Loads without a view; the listener gets the drawable. */
    public void load(Context context, String url, ImageLoaderOption option, DrawableRequestListener listener) {
        // A CustomTarget built without a size asks Glide for the image at its original size.
        apply(request(context, option).load(url), option).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onPreloadDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onLoadFailed();
            }

            // Nothing here keeps the drawable, so there is nothing to drop when the request is
            // cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private RequestBuilder<Drawable> request(Context context, ImageLoaderOption option) {
        if (option != null && option.isGif()) {
            // asGif gives a request typed for GifDrawable, which is a Drawable. The cast through
            // the wildcard lets both kinds go through apply, and since generics are erased,
            // nothing is checked at run time.
            return (RequestBuilder<Drawable>) (RequestBuilder<?>) Glide.with(context).asGif();
        }
        return Glide.with(context).asDrawable();
    }

    private RequestBuilder<Drawable> apply(RequestBuilder<Drawable> builder, ImageLoaderOption option) {
        if (option == null) return builder;
        // Zero is never a valid resource id, so it marks the setting as unset.
        if (option.getResPlaceHolder() != 0) builder = builder.placeholder(option.getResPlaceHolder());
        if (option.getResFail() != 0) builder = builder.error(option.getResFail());
        // RoundedCorners takes the radius in pixels and becomes the request's transformation.
        if (option.getRoundingRadius() > 0) builder = builder.transform(new RoundedCorners(option.getRoundingRadius()));
        return builder;
    }
}
