package com.torlanex.workimpl.ui.findwork.fragment;

import com.torlanex.workimpl.bean.dto.resp.WorkTypeDto;

import java.util.List;

/** The part-time home page, as its list pages reach it. */
public interface IPartTimeJobHomeExternal {

    /** The chosen part-time work types shown as tabs (without the recommended tab). */
    List<WorkTypeDto> getTabWorkType();

    void resetWorkTypes(List<WorkTypeDto> workTypes);

    void updateWorkTypeTabs(List<WorkTypeDto> workTypes);

    void launchPartTimeWorkSelector();
}
