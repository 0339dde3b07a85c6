package com.torlanex.workimpl.bean.worklist;

/**
 * A cell of the message tab's top menu. unreadType 2 shows a red dot (within the time range),
 * 3 the unread count.
 */
public class PorcelainAreaConfigBean {
    private String identify;
    private String name;
    private Integer unreadType;
    private int unreadNum;
    private long startTime;
    private long endTime;
    private Icons icons;

    public String getIdentify() {
        return identify;
    }

    public String getName() {
        return name;
    }

    public Integer getUnreadType() {
        return unreadType;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public Icons getIcons() {
        return icons;
    }

    /** Now lies within [startTime, endTime] (seconds; 0 leaves that end open). */
    public boolean isInTimeRange() {
        long now = System.currentTimeMillis() / 1000;
        return (startTime == 0 || now >= startTime) && (endTime == 0 || now <= endTime);
    }

    public static class Icons {
        private String feature;

        public String getFeature() {
            return feature;
        }
    }
}
