/*
 * Carries contact-configuration values as public mutable fields with no logic of its own; callers
 * set what they need and read the rest at their defaults. Two nested holders, MarkParams and
 * EvaluationParams, group further values and stay null until a caller assigns them.
 */
package com.jz.common.contact.bean;

import java.util.List;

public class ContactConfigParamsBean {

    public long uid;
    public long pid;
    public String rechargeDialogTitle;
    public int currentInterceptorId=0;
    public List<Long> pids;
    public long groupId;
    @Deprecated
    public String precinctCate;
    public MarkParams markParams;
    public int scene=0;
    public List<Long> workTypeIds;
    /**
     * Both flags start true and the three int fields start at 0, so a freshly built instance has
     * these values unless a caller overrides them.
     */
    public boolean contacted = true;
    public boolean autoCreateChat = true;
    public int source=0;
    public long autoGreetingPid;
    public long sourceJobPid;
    public EvaluationParams evaluationParams;
    public String sourceJobWorkType;

    @Deprecated
    public String freeContactCode;

    public static class MarkParams {
        public MarkParams() {
        }

        public MarkParams(String page) {
            this.page = page;
        }

        /**
         * Leaves page null; only the one-argument constructor sets it.
         */
        public MarkParams(List<Integer> infoTagList, Boolean isTop, List<String> features) {
            this.infoTagList = infoTagList;
            this.isTop = isTop;
            this.features = features;
        }

        public String page;
        public List<Integer> infoTagList;
        /**
         * Boxed, so a null here stays distinct from false.
         */
        public Boolean isTop;
        public List<String> features;
    }

    public static class EvaluationParams {

        public boolean isFromH5;
        // 当前聊天工种id
        public String workTypes;
        // 当前聊天城市cityCode
        public String cityCodes;
        public boolean evaluated;
        public long pid;
        public boolean requireShowDialog;
        public EvaluationConfigBean evaluationConfigBean;
    }
}
