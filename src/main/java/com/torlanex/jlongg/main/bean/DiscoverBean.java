package com.torlanex.jlongg.main.bean;

/** The find-job tab's red dot: how many new items wait. */
public class DiscoverBean {
    private int is_red_new;

    public int getIs_red_new() {
        return is_red_new;
    }

    public void setIs_red_new(int is_red_new) {
        this.is_red_new = is_red_new;
    }
}
