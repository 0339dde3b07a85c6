/*
 * Has getters only and no setters or constructor logic, so its values are filled in by the JSON
 * parser of the responses that return it. Each job carries its id, title, address, status, view
 * count and creation time.
 */
package com.torlanex.jlongg.work.bean;

import java.util.List;

/** A page of the user's published jobs. */
public class MyPublishRecruitBean {
    private List<ProjectListBean> project_list;

    public List<ProjectListBean> getProject_list() {
        return project_list;
    }

    /** One published job with how often it was viewed. */
    public static class ProjectListBean {
        private long id;
        private String title;
        private String address;
        /**
         * RecruitBrowseRecordAdapter treats 1 as recruiting and any other value as stopped.
         */
        private int status;
        private int view_count;
        /**
         * RecruitBrowseRecordAdapter multiplies this by 1000 before formatting it as a publish
         * time.
         */
        private long create_time;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public int getStatus() {
            return status;
        }

        public int getView_count() {
            return view_count;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
