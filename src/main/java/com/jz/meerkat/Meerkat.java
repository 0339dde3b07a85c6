package com.jz.meerkat;

import android.util.Log;

import com.jz.meerkat.model.bean.MeerkatMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's analytics recorder. No analytics server is part of this build: events are kept in
 * memory (the latest {@link #MAX_EVENTS}) and written to the log.
 */
public final class Meerkat {
    public static final int MAX_EVENTS = 500;

    private static final AppInfo APP_INFO = new AppInfo();
    private static final List<Event> EVENTS = new ArrayList<>();
    private static boolean enableUpload;

    private Meerkat() {
    }

    public static void setEnableUpload(boolean enable) {
        enableUpload = enable;
    }

    public static AppInfo configAppInfo() {
        return APP_INFO;
    }

    public static AppInfo getAppInfo() {
        return APP_INFO;
    }

    public static void onEvent(String name, MeerkatMap params) {
        record(name, params, false);
    }

    public static void onEventRealtime(String name, MeerkatMap params) {
        record(name, params, true);
    }

    private static void record(String name, MeerkatMap params, boolean realtime) {
        Event event = new Event(name, params == null ? new MeerkatMap() : params, realtime);
        synchronized (EVENTS) {
            if (EVENTS.size() == MAX_EVENTS) EVENTS.remove(0);
            EVENTS.add(event);
        }
        if (enableUpload) Log.i("Meerkat", name + " " + event.params);
    }

    /** The recorded events, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static final class Event {
        public final String name;
        public final MeerkatMap params;
        public final boolean realtime;

        Event(String name, MeerkatMap params, boolean realtime) {
            this.name = name;
            this.params = params;
            this.realtime = realtime;
        }
    }

    public static final class AppInfo {
        private String userId = "";
        private String uuid = "";

        public String getUserId() {
            return userId;
        }

        public AppInfo setUserId(String userId) {
            this.userId = userId == null ? "" : userId;
            return this;
        }

        public String getUuid() {
            return uuid;
        }

        public AppInfo setUuid(String uuid) {
            this.uuid = uuid == null ? "" : uuid;
            return this;
        }
    }
}
