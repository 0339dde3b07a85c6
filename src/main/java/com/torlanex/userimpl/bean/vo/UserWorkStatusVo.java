package com.torlanex.userimpl.bean.vo;

/** A job-hunting status: code 0 looking for work, 1 not looking; -1 resume hidden, -2 no resume. */
public interface UserWorkStatusVo {
    CharSequence workStatusText();

    Integer workStatusCode();

    /** 1..4, see MineViewModel.createWorkStatusSubItem. */
    Integer getSubWorkStatus();
}
