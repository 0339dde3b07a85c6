package com.jz.scaffold.keel.service;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

/** Finds the implementation of a service interface in ARouter's providers index. */
public class ServiceHelper {

    @Nullable
    public static <T> T getServiceProvider(Class<T> service) {
        try {
            return ARouter.getInstance().navigation(service);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
