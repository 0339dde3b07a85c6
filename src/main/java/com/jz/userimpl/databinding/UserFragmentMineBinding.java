/*
 * Binds the views of the user_fragment_mine layout to typed fields, so calling code can reach each
 * one without its own findViewById calls. Callers either inflate the layout through one of the
 * inflate overloads or pass an already-inflated root to bind. Both paths end in bind, which looks
 * up every required child by id in a fixed order and stops at the first one that is absent. The
 * private constructor then stores the views in final fields, and getRoot hands back the top-level
 * ConstraintLayout. An instance holds no state beyond these references.
 */
package com.jz.userimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.userimpl.widget.CustomUserMineBuySavePackageView;
import com.torlanex.userimpl.widget.CustomUserMineBuyVipView;
import com.torlanex.userimpl.widget.UserNumberInfoView;
import com.jz.ad.nativelist.widget.NativeBannerAdView;
import com.jz.basic.widget.RadiusCropLayout;
import com.jz.scaffold.banner.common.CommonBannerViewContainer;
import com.jz.scaffold.jgjui.layout.JGJUIConstraintLayout;
import com.jz.scaffold.sharpview.SharpView;
import com.jz.scaffold.textview.CustomBoldTextView;
import com.jz.userimpl.R;

/**
 * Holds one final reference per view id found in the layout, plus three nested
 * UserMineCommonFuncBlockBinding objects for the included function blocks. Instances come only
 * from bind, because the constructor is private. As a result, every field of an instance that
 * exists is non-null: bind returns nothing unless each lookup succeeded. Because the fields are
 * final and public, callers read them directly, and no field can be pointed at another view after
 * construction.
 */
public final class UserFragmentMineBinding implements ViewBinding {
    /**
     * The top-level view of the layout. It is kept private and exposed through getRoot; bind
     * obtains it by casting the view it was given, not by an id lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.banner_1. banner1 to banner4 are four separate CommonBannerViewContainer
     * lookups under banner_1 to banner_4, run in that order at the start of bind.
     */
    @NonNull
    public final CommonBannerViewContainer banner1;

    @NonNull
    public final CommonBannerViewContainer banner2;

    @NonNull
    public final CommonBannerViewContainer banner3;

    @NonNull
    public final CommonBannerViewContainer banner4;

    /**
     * This and the other cl-prefixed ConstraintLayout fields, apart from clRoot, are found by
     * their cl_ ids anywhere below the root, not only among its direct children.
     */
    @NonNull
    public final ConstraintLayout clBusinessCard;

    @NonNull
    public final ConstraintLayout clContactService;

    @NonNull
    public final ConstraintLayout clResumeLayout;

    /**
     * Not looked up by id: bind assigns it the root view itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Typed as the custom CustomUserMineBuySavePackageView, not a ConstraintLayout. The view in
     * the layout under cl_save must be of that class for the lookup result to fit this field.
     */
    @NonNull
    public final CustomUserMineBuySavePackageView clSave;

    @NonNull
    public final ConstraintLayout clSwitchRoleBoss;

    @NonNull
    public final ConstraintLayout clSwitchRoleWorker;

    @NonNull
    public final ConstraintLayout clTopView;

    /**
     * Typed as the custom CustomUserMineBuyVipView, found under R.id.cl_vip_job_single.
     */
    @NonNull
    public final CustomUserMineBuyVipView clVipJobSingle;

    /**
     * Typed as RadiusCropLayout, found under R.id.cv_avatar_compound.
     */
    @NonNull
    public final RadiusCropLayout cvAvatarCompound;

    @NonNull
    public final FrameLayout flCompanyVerify;

    @NonNull
    public final FrameLayout flRecruitmentCard;

    /**
     * An AppCompatImageView found under R.id.ignore_boss_flipper_nav; the name is used here as it
     * stands.
     */
    @NonNull
    public final AppCompatImageView ignoreBossFlipperNav;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivBossRedDiot;

    @NonNull
    public final AppCompatImageView ivCompanyVerifyIcon;

    @NonNull
    public final AppCompatImageView ivCompanyVerifyStatus;

    /**
     * Typed as AppCompatTextView even though its prefix matches the image fields around it, so
     * only text view methods apply to it.
     */
    @NonNull
    public final AppCompatTextView ivCompanyVerifyTitle;

    @NonNull
    public final AppCompatImageView ivPublishBusinessCard;

    @NonNull
    public final AppCompatImageView ivResumeStatus;

    @NonNull
    public final ImageView ivSwitchRoleBoss;

    @NonNull
    public final ImageView ivSwitchRoleWorker;

    @NonNull
    public final ImageView ivUploadAvatarCamera;

    @NonNull
    public final AppCompatImageView ivVipIcon;

    @NonNull
    public final AppCompatImageView ivWorkerRedDiot;

    @NonNull
    public final AppCompatImageView ivWorkerRight;

    /**
     * Not a view but a nested binding, built by calling UserMineCommonFuncBlockBinding.bind on the
     * view found under R.id.layout_func_block_my_benefits. Reach that block's own children through
     * this object. The record and service fields below are built the same way from their own ids.
     */
    @NonNull
    public final UserMineCommonFuncBlockBinding layoutFuncBlockMyBenefits;

    @NonNull
    public final UserMineCommonFuncBlockBinding layoutFuncBlockMyRecord;

    @NonNull
    public final UserMineCommonFuncBlockBinding layoutFuncBlockMyService;

    @NonNull
    public final LinearLayout llBoss;

    @NonNull
    public final LinearLayout llBottomBanner;

    @NonNull
    public final LinearLayout llCompanyNotify;

    /**
     * Typed as ConstraintLayout despite the ll prefix. The same holds for llPosition, llQuickCall
     * and llUnlimitedChat; the other ll fields are LinearLayout.
     */
    @NonNull
    public final ConstraintLayout llGroupBomb;

    @NonNull
    public final LinearLayout llPointsLayout;

    @NonNull
    public final ConstraintLayout llPosition;

    @NonNull
    public final LinearLayout llPropsStore;

    @NonNull
    public final ConstraintLayout llQuickCall;

    @NonNull
    public final LinearLayout llRecruitmentData;

    @NonNull
    public final LinearLayout llResumeLayout;

    @NonNull
    public final LinearLayout llTopBanner;

    @NonNull
    public final LinearLayout llUnivs;

    @NonNull
    public final ConstraintLayout llUnlimitedChat;

    @NonNull
    public final LinearLayout llUrgentLayout;

    @NonNull
    public final LinearLayout llUserInfo;

    /**
     * Typed as JGJUIConstraintLayout, found under R.id.ll_work_statue; llWorkStatueHide below is a
     * separate LinearLayout with its own id.
     */
    @NonNull
    public final JGJUIConstraintLayout llWorkStatue;

    @NonNull
    public final LinearLayout llWorkStatueHide;

    @NonNull
    public final LinearLayout llWorker;

    @NonNull
    public final LinearLayout llWorkerMenu;

    /**
     * The NestedScrollView found under R.id.nsv_body.
     */
    @NonNull
    public final NestedScrollView nsvBody;

    @NonNull
    public final SharpView sharpViewUploadAvatar;

    @NonNull
    public final TextView tvCertification;

    @NonNull
    public final TextView tvCertificationRealName;

    /**
     * Typed as CustomBoldTextView, found under R.id.tv_company_notify.
     */
    @NonNull
    public final CustomBoldTextView tvCompanyNotify;

    @NonNull
    public final AppCompatTextView tvContactService;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final AppCompatTextView tvGroupBomb;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final AppCompatTextView tvOptimizeResumeEntry;

    @NonNull
    public final AppCompatTextView tvPhone;

    @NonNull
    public final AppCompatTextView tvPosition;

    @NonNull
    public final AppCompatTextView tvQuickCall;

    @NonNull
    public final AppCompatTextView tvResumeCheckState;

    @NonNull
    public final TextView tvResumeState;

    @NonNull
    public final AppCompatTextView tvRoleBoss;

    @NonNull
    public final AppCompatTextView tvRoleWorker;

    @NonNull
    public final AppCompatTextView tvScan;

    @NonNull
    public final AppCompatTextView tvShowReviewDetail;

    @NonNull
    public final AppCompatTextView tvSwitchRole;

    @NonNull
    public final TextView tvSwitchRoleBossTips;

    @NonNull
    public final TextView tvSwitchRoleWorkerTips;

    @NonNull
    public final AppCompatTextView tvUnlimitedChat;

    @NonNull
    public final TextView tvUrgentResume;

    @NonNull
    public final AppCompatTextView tvWorkStatue;

    @NonNull
    public final AppCompatTextView tvWorkStatueHide;

    /**
     * One of four UserNumberInfoView fields (univCollects, univContactRecord, univKaigongbean,
     * univPoints), each found under the matching univ_ id.
     */
    @NonNull
    public final UserNumberInfoView univCollects;

    @NonNull
    public final UserNumberInfoView univContactRecord;

    @NonNull
    public final UserNumberInfoView univKaigongbean;

    @NonNull
    public final UserNumberInfoView univPoints;

    /**
     * An AppCompatTextView found under R.id.user_boss_prop_tv.
     */
    @NonNull
    public final AppCompatTextView userBossPropTv;

    /**
     * Declared as plain View, so only base View methods apply without a cast. vPointsNotify and
     * vResumeNotify are declared the same way.
     */
    @NonNull
    public final View vAttachmentResumeNotify;

    @NonNull
    public final View vPointsNotify;

    @NonNull
    public final View vResumeNotify;

    /**
     * vfBoss and vfWorker are ViewFlipper instances found under R.id.vf_boss and R.id.vf_worker.
     */
    @NonNull
    public final ViewFlipper vfBoss;

    @NonNull
    public final ViewFlipper vfWorker;

    @NonNull
    public final View viewBgUploadAvatarCamera;

    /**
     * Typed as NativeBannerAdView, found under R.id.view_native_banner_ad.
     */
    @NonNull
    public final NativeBannerAdView viewNativeBannerAd;

    /**
     * A plain View found under R.id.view_status_bar, the last id that bind looks up.
     */
    @NonNull
    public final View viewStatusBar;

    /**
     * Stores the given views with no checks of its own. The non-null guarantee on the fields rests
     * entirely on bind, the only caller, which reaches this constructor only after each lookup
     * returned a view. Arguments are positional and many share a type, for example the many
     * AppCompatTextView parameters. Swapping two of them in the call inside bind would compile and
     * silently put one view in another's field, so the order here and in that call must match.
     */
    private UserFragmentMineBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonBannerViewContainer banner1, @NonNull CommonBannerViewContainer banner2,
            @NonNull CommonBannerViewContainer banner3, @NonNull CommonBannerViewContainer banner4,
            @NonNull ConstraintLayout clBusinessCard, @NonNull ConstraintLayout clContactService,
            @NonNull ConstraintLayout clResumeLayout, @NonNull ConstraintLayout clRoot,
            @NonNull CustomUserMineBuySavePackageView clSave,
            @NonNull ConstraintLayout clSwitchRoleBoss,
            @NonNull ConstraintLayout clSwitchRoleWorker, @NonNull ConstraintLayout clTopView,
            @NonNull CustomUserMineBuyVipView clVipJobSingle,
            @NonNull RadiusCropLayout cvAvatarCompound, @NonNull FrameLayout flCompanyVerify,
            @NonNull FrameLayout flRecruitmentCard, @NonNull AppCompatImageView ignoreBossFlipperNav,
            @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBossRedDiot,
            @NonNull AppCompatImageView ivCompanyVerifyIcon,
            @NonNull AppCompatImageView ivCompanyVerifyStatus,
            @NonNull AppCompatTextView ivCompanyVerifyTitle,
            @NonNull AppCompatImageView ivPublishBusinessCard,
            @NonNull AppCompatImageView ivResumeStatus, @NonNull ImageView ivSwitchRoleBoss,
            @NonNull ImageView ivSwitchRoleWorker, @NonNull ImageView ivUploadAvatarCamera,
            @NonNull AppCompatImageView ivVipIcon, @NonNull AppCompatImageView ivWorkerRedDiot,
            @NonNull AppCompatImageView ivWorkerRight,
            @NonNull UserMineCommonFuncBlockBinding layoutFuncBlockMyBenefits,
            @NonNull UserMineCommonFuncBlockBinding layoutFuncBlockMyRecord,
            @NonNull UserMineCommonFuncBlockBinding layoutFuncBlockMyService,
            @NonNull LinearLayout llBoss, @NonNull LinearLayout llBottomBanner,
            @NonNull LinearLayout llCompanyNotify, @NonNull ConstraintLayout llGroupBomb,
            @NonNull LinearLayout llPointsLayout, @NonNull ConstraintLayout llPosition,
            @NonNull LinearLayout llPropsStore, @NonNull ConstraintLayout llQuickCall,
            @NonNull LinearLayout llRecruitmentData, @NonNull LinearLayout llResumeLayout,
            @NonNull LinearLayout llTopBanner, @NonNull LinearLayout llUnivs,
            @NonNull ConstraintLayout llUnlimitedChat, @NonNull LinearLayout llUrgentLayout,
            @NonNull LinearLayout llUserInfo, @NonNull JGJUIConstraintLayout llWorkStatue,
            @NonNull LinearLayout llWorkStatueHide, @NonNull LinearLayout llWorker,
            @NonNull LinearLayout llWorkerMenu, @NonNull NestedScrollView nsvBody,
            @NonNull SharpView sharpViewUploadAvatar, @NonNull TextView tvCertification,
            @NonNull TextView tvCertificationRealName, @NonNull CustomBoldTextView tvCompanyNotify,
            @NonNull AppCompatTextView tvContactService, @NonNull TextView tvContent2,
            @NonNull AppCompatTextView tvGroupBomb, @NonNull TextView tvName,
            @NonNull AppCompatTextView tvOptimizeResumeEntry, @NonNull AppCompatTextView tvPhone,
            @NonNull AppCompatTextView tvPosition, @NonNull AppCompatTextView tvQuickCall,
            @NonNull AppCompatTextView tvResumeCheckState, @NonNull TextView tvResumeState,
            @NonNull AppCompatTextView tvRoleBoss, @NonNull AppCompatTextView tvRoleWorker,
            @NonNull AppCompatTextView tvScan, @NonNull AppCompatTextView tvShowReviewDetail,
            @NonNull AppCompatTextView tvSwitchRole, @NonNull TextView tvSwitchRoleBossTips,
            @NonNull TextView tvSwitchRoleWorkerTips,
            @NonNull AppCompatTextView tvUnlimitedChat, @NonNull TextView tvUrgentResume,
            @NonNull AppCompatTextView tvWorkStatue, @NonNull AppCompatTextView tvWorkStatueHide,
            @NonNull UserNumberInfoView univCollects,
            @NonNull UserNumberInfoView univContactRecord,
            @NonNull UserNumberInfoView univKaigongbean, @NonNull UserNumberInfoView univPoints,
            @NonNull AppCompatTextView userBossPropTv, @NonNull View vAttachmentResumeNotify,
            @NonNull View vPointsNotify, @NonNull View vResumeNotify, @NonNull ViewFlipper vfBoss,
            @NonNull ViewFlipper vfWorker, @NonNull View viewBgUploadAvatarCamera,
            @NonNull NativeBannerAdView viewNativeBannerAd, @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.banner1 = banner1;
        this.banner2 = banner2;
        this.banner3 = banner3;
        this.banner4 = banner4;
        this.clBusinessCard = clBusinessCard;
        this.clContactService = clContactService;
        this.clResumeLayout = clResumeLayout;
        this.clRoot = clRoot;
        this.clSave = clSave;
        this.clSwitchRoleBoss = clSwitchRoleBoss;
        this.clSwitchRoleWorker = clSwitchRoleWorker;
        this.clTopView = clTopView;
        this.clVipJobSingle = clVipJobSingle;
        this.cvAvatarCompound = cvAvatarCompound;
        this.flCompanyVerify = flCompanyVerify;
        this.flRecruitmentCard = flRecruitmentCard;
        this.ignoreBossFlipperNav = ignoreBossFlipperNav;
        this.ivAvatar = ivAvatar;
        this.ivBossRedDiot = ivBossRedDiot;
        this.ivCompanyVerifyIcon = ivCompanyVerifyIcon;
        this.ivCompanyVerifyStatus = ivCompanyVerifyStatus;
        this.ivCompanyVerifyTitle = ivCompanyVerifyTitle;
        this.ivPublishBusinessCard = ivPublishBusinessCard;
        this.ivResumeStatus = ivResumeStatus;
        this.ivSwitchRoleBoss = ivSwitchRoleBoss;
        this.ivSwitchRoleWorker = ivSwitchRoleWorker;
        this.ivUploadAvatarCamera = ivUploadAvatarCamera;
        this.ivVipIcon = ivVipIcon;
        this.ivWorkerRedDiot = ivWorkerRedDiot;
        this.ivWorkerRight = ivWorkerRight;
        this.layoutFuncBlockMyBenefits = layoutFuncBlockMyBenefits;
        this.layoutFuncBlockMyRecord = layoutFuncBlockMyRecord;
        this.layoutFuncBlockMyService = layoutFuncBlockMyService;
        this.llBoss = llBoss;
        this.llBottomBanner = llBottomBanner;
        this.llCompanyNotify = llCompanyNotify;
        this.llGroupBomb = llGroupBomb;
        this.llPointsLayout = llPointsLayout;
        this.llPosition = llPosition;
        this.llPropsStore = llPropsStore;
        this.llQuickCall = llQuickCall;
        this.llRecruitmentData = llRecruitmentData;
        this.llResumeLayout = llResumeLayout;
        this.llTopBanner = llTopBanner;
        this.llUnivs = llUnivs;
        this.llUnlimitedChat = llUnlimitedChat;
        this.llUrgentLayout = llUrgentLayout;
        this.llUserInfo = llUserInfo;
        this.llWorkStatue = llWorkStatue;
        this.llWorkStatueHide = llWorkStatueHide;
        this.llWorker = llWorker;
        this.llWorkerMenu = llWorkerMenu;
        this.nsvBody = nsvBody;
        this.sharpViewUploadAvatar = sharpViewUploadAvatar;
        this.tvCertification = tvCertification;
        this.tvCertificationRealName = tvCertificationRealName;
        this.tvCompanyNotify = tvCompanyNotify;
        this.tvContactService = tvContactService;
        this.tvContent2 = tvContent2;
        this.tvGroupBomb = tvGroupBomb;
        this.tvName = tvName;
        this.tvOptimizeResumeEntry = tvOptimizeResumeEntry;
        this.tvPhone = tvPhone;
        this.tvPosition = tvPosition;
        this.tvQuickCall = tvQuickCall;
        this.tvResumeCheckState = tvResumeCheckState;
        this.tvResumeState = tvResumeState;
        this.tvRoleBoss = tvRoleBoss;
        this.tvRoleWorker = tvRoleWorker;
        this.tvScan = tvScan;
        this.tvShowReviewDetail = tvShowReviewDetail;
        this.tvSwitchRole = tvSwitchRole;
        this.tvSwitchRoleBossTips = tvSwitchRoleBossTips;
        this.tvSwitchRoleWorkerTips = tvSwitchRoleWorkerTips;
        this.tvUnlimitedChat = tvUnlimitedChat;
        this.tvUrgentResume = tvUrgentResume;
        this.tvWorkStatue = tvWorkStatue;
        this.tvWorkStatueHide = tvWorkStatueHide;
        this.univCollects = univCollects;
        this.univContactRecord = univContactRecord;
        this.univKaigongbean = univKaigongbean;
        this.univPoints = univPoints;
        this.userBossPropTv = userBossPropTv;
        this.vAttachmentResumeNotify = vAttachmentResumeNotify;
        this.vPointsNotify = vPointsNotify;
        this.vResumeNotify = vResumeNotify;
        this.vfBoss = vfBoss;
        this.vfWorker = vfWorker;
        this.viewBgUploadAvatarCamera = viewBgUploadAvatarCamera;
        this.viewNativeBannerAd = viewNativeBannerAd;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Satisfies the ViewBinding contract with a covariant ConstraintLayout return type, so callers
     * get the concrete layout type without a cast. It returns the same object as clRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root's layout_ attributes are not turned into
     * layout params here, so whoever adds the returned root to a container supplies its params.
     */
    @NonNull
    public static UserFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly. When parent is given and attachToParent is false, the root is inflated against it
     * but left unattached.
     */
    @NonNull
    public static UserFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attaching even when the caller asked to attach. The parent, if any, is
        // still used to build the root's layout params, and the attach is done explicitly on the
        // next lines, so the inflated root itself is what gets bound.
        View root = inflater.inflate(R.layout.user_fragment_mine, parent, false);
        // Adds the root as the last child of parent, and only when the caller asked for it. This
        // happens before bind runs, so a bind failure leaves the root already attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Always ends in bind, so any inflation path raises the same NullPointerException as a
        // direct bind call when a required id is absent.
        return bind(root);
    }

    /**
     * Resolves each required view under rootView with ViewBindings.findChildViewById, which
     * returns null when no descendant carries the id. On the first null it leaves the labelled
     * block and throws. A found view of the wrong class fails with ClassCastException at the
     * assignment instead. The root itself must be a ConstraintLayout, since it is cast to one.
     * Example: if the layout lacked tv_phone, every lookup through tv_optimize_resume_entry would
     * succeed, id would be set to R.id.tv_phone, the lookup would return null, and the error
     * message would name tv_phone.
     */
    @NonNull
    public static UserFragmentMineBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, declared outside the block so the code after the
        // block can name the view that was missing.
        int id;
        // A labelled block, not a loop. Each break skips straight to the error code after it, and
        // the return at the end of the block is the only way out on success.
        missingId: {
            // Each step sets id before looking up the view. That order makes id name exactly the
            // missing view when a break happens. Reordering the two lines would make the error
            // message report the previous id.
            id = R.id.banner_1;
            CommonBannerViewContainer banner1 = ViewBindings.findChildViewById(rootView, id);
            if (banner1 == null) {
                break missingId;
            }

            id = R.id.banner_2;
            CommonBannerViewContainer banner2 = ViewBindings.findChildViewById(rootView, id);
            if (banner2 == null) {
                break missingId;
            }

            id = R.id.banner_3;
            CommonBannerViewContainer banner3 = ViewBindings.findChildViewById(rootView, id);
            if (banner3 == null) {
                break missingId;
            }

            id = R.id.banner_4;
            CommonBannerViewContainer banner4 = ViewBindings.findChildViewById(rootView, id);
            if (banner4 == null) {
                break missingId;
            }

            id = R.id.cl_business_card;
            ConstraintLayout clBusinessCard = ViewBindings.findChildViewById(rootView, id);
            if (clBusinessCard == null) {
                break missingId;
            }

            id = R.id.cl_contact_service;
            ConstraintLayout clContactService = ViewBindings.findChildViewById(rootView, id);
            if (clContactService == null) {
                break missingId;
            }

            id = R.id.cl_resume_layout;
            ConstraintLayout clResumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (clResumeLayout == null) {
                break missingId;
            }

            // The root is cast, not looked up, so clRoot never triggers the missing-id path. A
            // root that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // Lookups continue with cl_save after the root cast; ids are checked in field order,
            // so only the first absent id is ever reported.
            id = R.id.cl_save;
            CustomUserMineBuySavePackageView clSave = ViewBindings.findChildViewById(rootView, id);
            if (clSave == null) {
                break missingId;
            }

            id = R.id.cl_switch_role_boss;
            ConstraintLayout clSwitchRoleBoss = ViewBindings.findChildViewById(rootView, id);
            if (clSwitchRoleBoss == null) {
                break missingId;
            }

            id = R.id.cl_switch_role_worker;
            ConstraintLayout clSwitchRoleWorker = ViewBindings.findChildViewById(rootView, id);
            if (clSwitchRoleWorker == null) {
                break missingId;
            }

            id = R.id.cl_top_view;
            ConstraintLayout clTopView = ViewBindings.findChildViewById(rootView, id);
            if (clTopView == null) {
                break missingId;
            }

            id = R.id.cl_vip_job_single;
            CustomUserMineBuyVipView clVipJobSingle = ViewBindings.findChildViewById(rootView, id);
            if (clVipJobSingle == null) {
                break missingId;
            }

            id = R.id.cv_avatar_compound;
            RadiusCropLayout cvAvatarCompound = ViewBindings.findChildViewById(rootView, id);
            if (cvAvatarCompound == null) {
                break missingId;
            }

            id = R.id.fl_company_verify;
            FrameLayout flCompanyVerify = ViewBindings.findChildViewById(rootView, id);
            if (flCompanyVerify == null) {
                break missingId;
            }

            id = R.id.fl_recruitment_card;
            FrameLayout flRecruitmentCard = ViewBindings.findChildViewById(rootView, id);
            if (flRecruitmentCard == null) {
                break missingId;
            }

            id = R.id.ignore_boss_flipper_nav;
            AppCompatImageView ignoreBossFlipperNav = ViewBindings.findChildViewById(rootView, id);
            if (ignoreBossFlipperNav == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_boss_red_diot;
            AppCompatImageView ivBossRedDiot = ViewBindings.findChildViewById(rootView, id);
            if (ivBossRedDiot == null) {
                break missingId;
            }

            id = R.id.iv_company_verify_icon;
            AppCompatImageView ivCompanyVerifyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyVerifyIcon == null) {
                break missingId;
            }

            id = R.id.iv_company_verify_status;
            AppCompatImageView ivCompanyVerifyStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyVerifyStatus == null) {
                break missingId;
            }

            // The result is assigned to an AppCompatTextView, so a non-text view under this id
            // would fail with ClassCastException rather than report a missing id.
            id = R.id.iv_company_verify_title;
            AppCompatTextView ivCompanyVerifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyVerifyTitle == null) {
                break missingId;
            }

            id = R.id.iv_publish_business_card;
            AppCompatImageView ivPublishBusinessCard = ViewBindings.findChildViewById(rootView, id);
            if (ivPublishBusinessCard == null) {
                break missingId;
            }

            id = R.id.iv_resume_status;
            AppCompatImageView ivResumeStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivResumeStatus == null) {
                break missingId;
            }

            id = R.id.iv_switch_role_boss;
            ImageView ivSwitchRoleBoss = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchRoleBoss == null) {
                break missingId;
            }

            id = R.id.iv_switch_role_worker;
            ImageView ivSwitchRoleWorker = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchRoleWorker == null) {
                break missingId;
            }

            id = R.id.iv_upload_avatar_camera;
            ImageView ivUploadAvatarCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivUploadAvatarCamera == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            AppCompatImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.iv_worker_red_diot;
            AppCompatImageView ivWorkerRedDiot = ViewBindings.findChildViewById(rootView, id);
            if (ivWorkerRedDiot == null) {
                break missingId;
            }

            id = R.id.iv_worker_right;
            AppCompatImageView ivWorkerRight = ViewBindings.findChildViewById(rootView, id);
            if (ivWorkerRight == null) {
                break missingId;
            }

            // Looked up as a plain View because this id marks an included layout. Its typed
            // children are bound through the nested binding on the following lines, not here.
            id = R.id.layout_func_block_my_benefits;
            View layoutFuncBlockMyBenefits = ViewBindings.findChildViewById(rootView, id);
            if (layoutFuncBlockMyBenefits == null) {
                break missingId;
            }
            // Binds the included block immediately, before the remaining lookups. Any failure
            // inside the nested bind therefore surfaces ahead of a missing id later in this list.
            UserMineCommonFuncBlockBinding binding_layoutFuncBlockMyBenefits = UserMineCommonFuncBlockBinding.bind(layoutFuncBlockMyBenefits);

            // Same pattern as the benefits block: find the included root by id, break if absent,
            // then wrap it in its own binding.
            id = R.id.layout_func_block_my_record;
            View layoutFuncBlockMyRecord = ViewBindings.findChildViewById(rootView, id);
            if (layoutFuncBlockMyRecord == null) {
                break missingId;
            }
            UserMineCommonFuncBlockBinding binding_layoutFuncBlockMyRecord = UserMineCommonFuncBlockBinding.bind(layoutFuncBlockMyRecord);

            // The third included block; after it, lookups return to direct typed views starting
            // with ll_boss.
            id = R.id.layout_func_block_my_service;
            View layoutFuncBlockMyService = ViewBindings.findChildViewById(rootView, id);
            if (layoutFuncBlockMyService == null) {
                break missingId;
            }
            UserMineCommonFuncBlockBinding binding_layoutFuncBlockMyService = UserMineCommonFuncBlockBinding.bind(layoutFuncBlockMyService);

            id = R.id.ll_boss;
            LinearLayout llBoss = ViewBindings.findChildViewById(rootView, id);
            if (llBoss == null) {
                break missingId;
            }

            id = R.id.ll_bottom_banner;
            LinearLayout llBottomBanner = ViewBindings.findChildViewById(rootView, id);
            if (llBottomBanner == null) {
                break missingId;
            }

            id = R.id.ll_company_notify;
            LinearLayout llCompanyNotify = ViewBindings.findChildViewById(rootView, id);
            if (llCompanyNotify == null) {
                break missingId;
            }

            // Assigned to a ConstraintLayout, so the view under ll_group_bomb must be a
            // ConstraintLayout or subclass despite the ll prefix.
            id = R.id.ll_group_bomb;
            ConstraintLayout llGroupBomb = ViewBindings.findChildViewById(rootView, id);
            if (llGroupBomb == null) {
                break missingId;
            }

            id = R.id.ll_points_layout;
            LinearLayout llPointsLayout = ViewBindings.findChildViewById(rootView, id);
            if (llPointsLayout == null) {
                break missingId;
            }

            id = R.id.ll_position;
            ConstraintLayout llPosition = ViewBindings.findChildViewById(rootView, id);
            if (llPosition == null) {
                break missingId;
            }

            id = R.id.ll_props_store;
            LinearLayout llPropsStore = ViewBindings.findChildViewById(rootView, id);
            if (llPropsStore == null) {
                break missingId;
            }

            id = R.id.ll_quick_call;
            ConstraintLayout llQuickCall = ViewBindings.findChildViewById(rootView, id);
            if (llQuickCall == null) {
                break missingId;
            }

            id = R.id.ll_recruitment_data;
            LinearLayout llRecruitmentData = ViewBindings.findChildViewById(rootView, id);
            if (llRecruitmentData == null) {
                break missingId;
            }

            id = R.id.ll_resume_layout;
            LinearLayout llResumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (llResumeLayout == null) {
                break missingId;
            }

            id = R.id.ll_top_banner;
            LinearLayout llTopBanner = ViewBindings.findChildViewById(rootView, id);
            if (llTopBanner == null) {
                break missingId;
            }

            id = R.id.ll_univs;
            LinearLayout llUnivs = ViewBindings.findChildViewById(rootView, id);
            if (llUnivs == null) {
                break missingId;
            }

            id = R.id.ll_unlimited_chat;
            ConstraintLayout llUnlimitedChat = ViewBindings.findChildViewById(rootView, id);
            if (llUnlimitedChat == null) {
                break missingId;
            }

            id = R.id.ll_urgent_layout;
            LinearLayout llUrgentLayout = ViewBindings.findChildViewById(rootView, id);
            if (llUrgentLayout == null) {
                break missingId;
            }

            id = R.id.ll_user_info;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            // Assigned to the custom JGJUIConstraintLayout type, so the view under this id must be
            // that class or a subclass.
            id = R.id.ll_work_statue;
            JGJUIConstraintLayout llWorkStatue = ViewBindings.findChildViewById(rootView, id);
            if (llWorkStatue == null) {
                break missingId;
            }

            id = R.id.ll_work_statue_hide;
            LinearLayout llWorkStatueHide = ViewBindings.findChildViewById(rootView, id);
            if (llWorkStatueHide == null) {
                break missingId;
            }

            id = R.id.ll_worker;
            LinearLayout llWorker = ViewBindings.findChildViewById(rootView, id);
            if (llWorker == null) {
                break missingId;
            }

            id = R.id.ll_worker_menu;
            LinearLayout llWorkerMenu = ViewBindings.findChildViewById(rootView, id);
            if (llWorkerMenu == null) {
                break missingId;
            }

            id = R.id.nsv_body;
            NestedScrollView nsvBody = ViewBindings.findChildViewById(rootView, id);
            if (nsvBody == null) {
                break missingId;
            }

            id = R.id.sharp_view_upload_avatar;
            SharpView sharpViewUploadAvatar = ViewBindings.findChildViewById(rootView, id);
            if (sharpViewUploadAvatar == null) {
                break missingId;
            }

            id = R.id.tv_certification;
            TextView tvCertification = ViewBindings.findChildViewById(rootView, id);
            if (tvCertification == null) {
                break missingId;
            }

            id = R.id.tv_certification_real_name;
            TextView tvCertificationRealName = ViewBindings.findChildViewById(rootView, id);
            if (tvCertificationRealName == null) {
                break missingId;
            }

            id = R.id.tv_company_notify;
            CustomBoldTextView tvCompanyNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyNotify == null) {
                break missingId;
            }

            id = R.id.tv_contact_service;
            AppCompatTextView tvContactService = ViewBindings.findChildViewById(rootView, id);
            if (tvContactService == null) {
                break missingId;
            }

            id = R.id.tv_content_2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_group_bomb;
            AppCompatTextView tvGroupBomb = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupBomb == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_optimize_resume_entry;
            AppCompatTextView tvOptimizeResumeEntry = ViewBindings.findChildViewById(rootView, id);
            if (tvOptimizeResumeEntry == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_position;
            AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            id = R.id.tv_quick_call;
            AppCompatTextView tvQuickCall = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickCall == null) {
                break missingId;
            }

            id = R.id.tv_resume_check_state;
            AppCompatTextView tvResumeCheckState = ViewBindings.findChildViewById(rootView, id);
            if (tvResumeCheckState == null) {
                break missingId;
            }

            id = R.id.tv_resume_state;
            TextView tvResumeState = ViewBindings.findChildViewById(rootView, id);
            if (tvResumeState == null) {
                break missingId;
            }

            id = R.id.tv_role_boss;
            AppCompatTextView tvRoleBoss = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleBoss == null) {
                break missingId;
            }

            id = R.id.tv_role_worker;
            AppCompatTextView tvRoleWorker = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleWorker == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            AppCompatTextView tvScan = ViewBindings.findChildViewById(rootView, id);
            if (tvScan == null) {
                break missingId;
            }

            id = R.id.tv_show_review_detail;
            AppCompatTextView tvShowReviewDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvShowReviewDetail == null) {
                break missingId;
            }

            id = R.id.tv_switch_role;
            AppCompatTextView tvSwitchRole = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchRole == null) {
                break missingId;
            }

            id = R.id.tv_switch_role_boss_tips;
            TextView tvSwitchRoleBossTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchRoleBossTips == null) {
                break missingId;
            }

            id = R.id.tv_switch_role_worker_tips;
            TextView tvSwitchRoleWorkerTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchRoleWorkerTips == null) {
                break missingId;
            }

            id = R.id.tv_unlimited_chat;
            AppCompatTextView tvUnlimitedChat = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlimitedChat == null) {
                break missingId;
            }

            id = R.id.tv_urgent_resume;
            TextView tvUrgentResume = ViewBindings.findChildViewById(rootView, id);
            if (tvUrgentResume == null) {
                break missingId;
            }

            id = R.id.tv_work_statue;
            AppCompatTextView tvWorkStatue = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkStatue == null) {
                break missingId;
            }

            id = R.id.tv_work_statue_hide;
            AppCompatTextView tvWorkStatueHide = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkStatueHide == null) {
                break missingId;
            }

            // The four univ_ lookups all produce UserNumberInfoView and differ only in id, so a
            // mistyped id here still compiles and fills the wrong field.
            id = R.id.univ_collects;
            UserNumberInfoView univCollects = ViewBindings.findChildViewById(rootView, id);
            if (univCollects == null) {
                break missingId;
            }

            id = R.id.univ_contact_record;
            UserNumberInfoView univContactRecord = ViewBindings.findChildViewById(rootView, id);
            if (univContactRecord == null) {
                break missingId;
            }

            id = R.id.univ_kaigongbean;
            UserNumberInfoView univKaigongbean = ViewBindings.findChildViewById(rootView, id);
            if (univKaigongbean == null) {
                break missingId;
            }

            id = R.id.univ_points;
            UserNumberInfoView univPoints = ViewBindings.findChildViewById(rootView, id);
            if (univPoints == null) {
                break missingId;
            }

            id = R.id.user_boss_prop_tv;
            AppCompatTextView userBossPropTv = ViewBindings.findChildViewById(rootView, id);
            if (userBossPropTv == null) {
                break missingId;
            }

            // Plain View lookups such as this one accept any view class, so only absence, never
            // the view's type, can make them fail.
            id = R.id.v_attachment_resume_notify;
            View vAttachmentResumeNotify = ViewBindings.findChildViewById(rootView, id);
            if (vAttachmentResumeNotify == null) {
                break missingId;
            }

            id = R.id.v_points_notify;
            View vPointsNotify = ViewBindings.findChildViewById(rootView, id);
            if (vPointsNotify == null) {
                break missingId;
            }

            id = R.id.v_resume_notify;
            View vResumeNotify = ViewBindings.findChildViewById(rootView, id);
            if (vResumeNotify == null) {
                break missingId;
            }

            id = R.id.vf_boss;
            ViewFlipper vfBoss = ViewBindings.findChildViewById(rootView, id);
            if (vfBoss == null) {
                break missingId;
            }

            id = R.id.vf_worker;
            ViewFlipper vfWorker = ViewBindings.findChildViewById(rootView, id);
            if (vfWorker == null) {
                break missingId;
            }

            id = R.id.view_bg_upload_avatar_camera;
            View viewBgUploadAvatarCamera = ViewBindings.findChildViewById(rootView, id);
            if (viewBgUploadAvatarCamera == null) {
                break missingId;
            }

            id = R.id.view_native_banner_ad;
            NativeBannerAdView viewNativeBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (viewNativeBannerAd == null) {
                break missingId;
            }

            // The last lookup; once it succeeds, every local holds a non-null view or nested
            // binding and construction can proceed.
            id = R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // The root is cast again for the first argument, so rootView and clRoot end up as the
            // same object. The argument order must match the constructor's parameter list exactly.
            return new UserFragmentMineBinding((ConstraintLayout) rootView, banner1, banner2,
                    banner3, banner4, clBusinessCard, clContactService, clResumeLayout, clRoot,
                    clSave, clSwitchRoleBoss, clSwitchRoleWorker, clTopView, clVipJobSingle,
                    cvAvatarCompound, flCompanyVerify, flRecruitmentCard, ignoreBossFlipperNav,
                    ivAvatar, ivBossRedDiot, ivCompanyVerifyIcon, ivCompanyVerifyStatus,
                    ivCompanyVerifyTitle, ivPublishBusinessCard, ivResumeStatus, ivSwitchRoleBoss,
                    ivSwitchRoleWorker, ivUploadAvatarCamera, ivVipIcon, ivWorkerRedDiot,
                    ivWorkerRight, binding_layoutFuncBlockMyBenefits, binding_layoutFuncBlockMyRecord,
                    binding_layoutFuncBlockMyService, llBoss, llBottomBanner, llCompanyNotify,
                    llGroupBomb, llPointsLayout, llPosition, llPropsStore, llQuickCall,
                    llRecruitmentData, llResumeLayout, llTopBanner, llUnivs, llUnlimitedChat,
                    llUrgentLayout, llUserInfo, llWorkStatue, llWorkStatueHide, llWorker,
                    llWorkerMenu, nsvBody, sharpViewUploadAvatar, tvCertification,
                    tvCertificationRealName, tvCompanyNotify, tvContactService, tvContent2,
                    tvGroupBomb, tvName, tvOptimizeResumeEntry, tvPhone, tvPosition, tvQuickCall,
                    tvResumeCheckState, tvResumeState, tvRoleBoss, tvRoleWorker, tvScan,
                    tvShowReviewDetail, tvSwitchRole, tvSwitchRoleBossTips, tvSwitchRoleWorkerTips,
                    tvUnlimitedChat, tvUrgentResume, tvWorkStatue, tvWorkStatueHide, univCollects,
                    univContactRecord, univKaigongbean, univPoints, userBossPropTv,
                    vAttachmentResumeNotify, vPointsNotify, vResumeNotify, vfBoss, vfWorker,
                    viewBgUploadAvatarCamera, viewNativeBannerAd, viewStatusBar);
        }
        // Reached only through a break, so id holds the R.id value whose lookup returned null.
        // getResourceName turns it into the full resource name, of the form package:id/entry, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind and inflate never receive a partly
        // filled binding. The message includes only the first missing id found; any later ones
        // stay unreported until that one is present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
