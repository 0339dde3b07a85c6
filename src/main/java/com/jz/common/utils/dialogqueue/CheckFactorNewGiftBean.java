package com.jz.common.utils.dialogqueue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The new user's gift bag: whether it was received and what it holds. */
public class CheckFactorNewGiftBean {
    @SerializedName("is_receive")
    private boolean isReceive;
    private List<Gift> list;
    @SerializedName("ab_test")
    private String abTest;

    public boolean isReceive() {
        return isReceive;
    }

    public List<Gift> getList() {
        return list;
    }

    public String getAbTest() {
        return abTest;
    }

    /** One gift: 1 beans (num of them), 2 a discount coupon (num tenths of the price), 3 free calls. */
    public static class Gift {
        private int id;
        private Integer num;
        @SerializedName("is_used")
        private Boolean isUsed;

        public int getId() {
            return id;
        }

        public Integer getNum() {
            return num;
        }

        public Boolean isUsed() {
            return isUsed;
        }
    }
}
