/*
 * A read-only interface through which the mine page reads the user's extra info, one value per
 * method. Methods with object returns (Integer, Long, CharSequence, lists, CompanyDto) can answer
 * null. Methods with primitive returns must supply a value, so an implementation has to choose a
 * default for them when the data is missing.
 */
package com.torlanex.userimpl.bean.vo;

import com.torlanex.userimpl.bean.dto.CompanyDto;
import com.torlanex.userimpl.bean.dto.UserExpectAddrDto;

import java.util.List;

/** The mine page's view of the user's extra info. */
public interface UserInfoExtraVo {
    boolean isVip_2();

    /** Bits: 1 personal, 2 labourer, 4 company verified. */
    Integer certification();

    Integer cvCompletion();

    Long cvRefreshTimestamp();

    CharSequence workStatusText();

    Integer workStatusCode();

    boolean isVip();

    boolean verified();

    CompanyDto company();

    int userRole();

    int rejectJobCount();

    int workStickCount();

    int workStickStatus();

    boolean isPublishedBusinessCard();

    CharSequence realName();

    CharSequence showName();

    CharSequence userPhone();

    String avatarLink();

    boolean isDefaultAvatarLink();

    /**
     * UserExpectAddrDto declares no fields, so of these entries only their number can be read.
     */
    List<UserExpectAddrDto> getExpectAddress();

    int onlineJobCount();

    int resumePerfectness();

    int myJobWorkerViewTotalCount();

    long getApproachTime();

    long getCreateTime();

    Integer getSubWorkStatus();

    List<Integer> getResumeCheckingFieldsData();

    List<Integer> getResumeCheckingFailFieldsData();

    Integer readCompanyVerifyState();

    Integer getIsShowInviteUser();

    String job();

    boolean publishedJobOrFilteredWorker();

    Integer hasEntPubOrHasFilterWorker();

    String getRoleTypeGroupData();

    String getUserRoleTypeGroup();
}
