/*
 * Keeps the Application and a list of weak references to activities, fed by the lifecycle
 * callbacks registered in init. Creation appends an activity, resuming moves it to the end, and
 * destruction removes it, so the tail of the list is the most recently resumed activity.
 * getTopActivityOfStack walks back from that tail, and getActivities copies out the entries still
 * reachable.
 */
package com.jz.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application and its stack of started activities, for code that has no context at hand.
 * The application registers itself with {@link #init} when it starts.
 */
public class AppGlobal implements Application.ActivityLifecycleCallbacks {

    public static final AppGlobal instance = new AppGlobal();

    private Application application;
    /**
     * Weak references keep this list from holding activities alive; remove also prunes entries
     * whose activity was collected.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppGlobal getInstance() {
        return instance;
    }

    public void init(Application application) {
        // Calling init again with the same application does nothing, so the callbacks are not
        // registered twice.
        if (this.application == application) return;
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    /** The activity created last that is not destroyed yet, or null. */
    @Nullable
    public Activity getTopActivityOfStack() {
        // Walks from the newest entry, skipping cleared and finishing ones: with A, B, C where C
        // is finishing, B is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) return activity;
        }
        return null;
    }

    /** The open activities, oldest first. */
    public ArrayList<Activity> getActivities() {
        ArrayList<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null) list.add(activity);
        }
        return list;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // a resumed activity is on top
        remove(activity);
        // Removing first keeps one entry per activity: for the list A, B, resuming A gives B, A.
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        remove(activity);
    }

    private void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            // Iterating backwards keeps the remaining indices valid while entries are removed.
            if (a == null || a == activity) activities.remove(i);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
