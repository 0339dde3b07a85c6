/*
 * Holds typed references to the views of one inflated screen layout, so callers can reach them
 * without their own findViewById calls. inflate builds the view tree from
 * R.layout.user_fragment_minex and hands its root to bind. bind can also be called directly on a
 * root that is already inflated. bind looks up each required child by id in a fixed order inside a
 * labeled block, wraps three subtrees in UserMineCommonFuncBlockBinding, and passes everything
 * positionally to the private constructor, which only stores them. The first id that cannot be
 * found stops the lookups and is reported by resource name in a NullPointerException, so each view
 * reference a returned instance holds has passed a null check.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torlanex.userimpl.widget.UserNumberInfoView;
import com.jz.ad.nativelist.widget.NativeBannerAdView;
import com.jz.basic.widget.RadiusCropLayout;
import com.jz.scaffold.banner.common.CommonBannerViewContainer;
import com.jz.scaffold.jgjui.layout.JGJUIConstraintLayout;
import com.jz.scaffold.jgjui.layout.JGJUILinearLayout;
import com.jz.scaffold.sharpview.SharpView;
import com.jz.scaffold.textview.CustomBoldTextView;
import com.jz.userimpl.R;

/**
 * Every view field is public and final and is assigned once in the private constructor, so the set
 * of references stays fixed for the lifetime of an instance. Instances come only from inflate or
 * bind. Holding an instance keeps the whole view tree reachable.
 */
public final class UserFragmentMinexBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind fills it by casting the view it was
     * given, so it is the same root object passed to bind, not one of its children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * AppBarLayout is the first id that bind searches, so if it is absent, no other lookup runs
     * and the error names this view.
     */
    @NonNull
    public final AppBarLayout appbarLayout;

    /**
     * banner1 through banner4 share one type, so the compiler cannot catch two of them being
     * swapped in the positional constructor call in bind. Each must stay paired with its own id,
     * banner_1 to banner_4.
     */
    @NonNull
    public final CommonBannerViewContainer banner1;

    @NonNull
    public final CommonBannerViewContainer banner2;

    @NonNull
    public final CommonBannerViewContainer banner3;

    @NonNull
    public final CommonBannerViewContainer banner4;

    @NonNull
    public final ConstraintLayout clBusinessCard;

    @NonNull
    public final ConstraintLayout clContactService;

    @NonNull
    public final ConstraintLayout clResumeLayout;

    /**
     * A CoordinatorLayout found below the ConstraintLayout root rather than the root itself.
     * getRoot returns the outer ConstraintLayout, not this view.
     */
    @NonNull
    public final CoordinatorLayout clRoot;

    @NonNull
    public final ConstraintLayout clSave;

    @NonNull
    public final ConstraintLayout clSwitchRoleBoss;

    @NonNull
    public final ConstraintLayout clSwitchRoleWorker;

    @NonNull
    public final ConstraintLayout clVipJobSingle;

    @NonNull
    public final RadiusCropLayout cvAvatarCompound;

    @NonNull
    public final FrameLayout flRecruitmentCard;

    /**
     * Typed AppCompatImageView. As with every field here, the view in the layout must be of the
     * declared class or a subclass of it, otherwise the assignment in bind fails with a
     * ClassCastException instead of reaching the null check.
     */
    @NonNull
    public final AppCompatImageView ignoreBossFlipperNav;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivBossRedDiot;

    @NonNull
    public final AppCompatImageView ivCompanyRightNext;

    @NonNull
    public final AppCompatImageView ivCompanyVip;

    @NonNull
    public final AppCompatImageView ivCompanyVipState;

    @NonNull
    public final AppCompatImageView ivPublishBusinessCard;

    @NonNull
    public final AppCompatImageView ivResumeStatus;

    @NonNull
    public final AppCompatImageView ivScan;

    @NonNull
    public final AppCompatImageView ivSwitch;

    /**
     * Typed plain ImageView rather than AppCompatImageView, which most image fields here use;
     * ivSwitchRoleWorker and ivUploadAvatarCamera are the same. Because AppCompatImageView is a
     * subclass of ImageView, either class at these ids satisfies the cast in bind.
     */
    @NonNull
    public final ImageView ivSwitchRoleBoss;

    @NonNull
    public final ImageView ivSwitchRoleWorker;

    @NonNull
    public final ImageView ivUploadAvatarCamera;

    @NonNull
    public final AppCompatImageView ivVipIcon;

    @NonNull
    public final AppCompatImageView ivVipJobSingle;

    @NonNull
    public final AppCompatImageView ivWorkerRedDiot;

    @NonNull
    public final AppCompatImageView ivWorkerRight;

    /**
     * Holds a UserMineCommonFuncBlockBinding instead of a view. bind finds the child with id
     * layout_func_block_my_benefits and passes it to that class's bind, so this block is reached
     * through that object rather than as a plain view.
     */
    @NonNull
    public final UserMineCommonFuncBlockBinding layoutFuncBlockMyBenefits;

    /**
     * Same arrangement as layoutFuncBlockMyBenefits, built from the child with id
     * layout_func_block_my_record.
     */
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
     * Declared ConstraintLayout although its name starts with ll. The field type, not the name
     * prefix, decides which class the layout must hold at ll_group_bomb. llPosition, llQuickCall
     * and llUnlimitedChat are ConstraintLayouts in the same way.
     */
    @NonNull
    public final ConstraintLayout llGroupBomb;

    @NonNull
    public final ConstraintLayout llPosition;

    @NonNull
    public final LinearLayout llPropsStore;

    @NonNull
    public final ConstraintLayout llQuickCall;

    @NonNull
    public final LinearLayout llResumeLayout;

    /**
     * A JGJUILinearLayout rather than a plain LinearLayout, so the view with id ll_save_right must
     * be that class or a subclass of it for bind to succeed.
     */
    @NonNull
    public final JGJUILinearLayout llSaveRight;

    @NonNull
    public final LinearLayout llTopBanner;

    @NonNull
    public final ConstraintLayout llUnlimitedChat;

    @NonNull
    public final LinearLayout llUrgentLayout;

    @NonNull
    public final LinearLayout llUserInfo;

    @NonNull
    public final JGJUIConstraintLayout llWorkStatue;

    @NonNull
    public final LinearLayout llWorkStatueHide;

    @NonNull
    public final LinearLayout llWorker;

    @NonNull
    public final LinearLayout llWorkerMenu;

    @NonNull
    public final NestedScrollView nsvBody;

    @NonNull
    public final ConstraintLayout rlCompany;

    @NonNull
    public final ConstraintLayout rlCompanyUnverified;

    @NonNull
    public final SharpView sharpViewUploadAvatar;

    @NonNull
    public final Toolbar topBar;

    /**
     * Several text fields are plain TextView while others are AppCompatTextView or
     * CustomBoldTextView. A plain TextView field accepts any TextView subclass from the layout,
     * including AppCompatTextView, but a narrower field type does not accept a plain TextView.
     */
    @NonNull
    public final TextView tvCertification;

    @NonNull
    public final TextView tvCertificationRealName;

    @NonNull
    public final TextView tvCompanyBusinessDesc;

    @NonNull
    public final CustomBoldTextView tvCompanyDesc;

    @NonNull
    public final CustomBoldTextView tvCompanyNotify;

    @NonNull
    public final AppCompatTextView tvCompanyUnverifiedRightNext;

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
    public final TextView tvPageTitle;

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
    public final CustomBoldTextView tvRoleBoss;

    @NonNull
    public final CustomBoldTextView tvRoleWorker;

    @NonNull
    public final AppCompatTextView tvSave;

    @NonNull
    public final TextView tvSwitchRoleBossTips;

    @NonNull
    public final TextView tvSwitchRoleWorkerTips;

    @NonNull
    public final AppCompatTextView tvUnlimitedChat;

    @NonNull
    public final TextView tvUrgentResume;

    @NonNull
    public final AppCompatTextView tvVipJobSingle;

    /**
     * Declared AppCompatImageView even though its name begins with tv. bind looks up
     * tv_vip_job_single_next with the same type, so the layout must hold an image view at that id.
     */
    @NonNull
    public final AppCompatImageView tvVipJobSingleNext;

    @NonNull
    public final AppCompatTextView tvVipJobSingleOpen;

    @NonNull
    public final AppCompatTextView tvWorkStatue;

    @NonNull
    public final AppCompatTextView tvWorkStatueHide;

    /**
     * One of four UserNumberInfoView fields: univCollects, univContactRecord, univKaigongbean and
     * univPoints. Like the banners, they share a type and depend on correct argument order in the
     * constructor call.
     */
    @NonNull
    public final UserNumberInfoView univCollects;

    @NonNull
    public final UserNumberInfoView univContactRecord;

    @NonNull
    public final UserNumberInfoView univKaigongbean;

    @NonNull
    public final UserNumberInfoView univPoints;

    @NonNull
    public final AppCompatTextView userBossPropTv;

    /**
     * vfBoss and vfWorker are both ViewFlippers. bind only stores them, so which child each shows,
     * and any automatic flipping, is left to the caller.
     */
    @NonNull
    public final ViewFlipper vfBoss;

    @NonNull
    public final ViewFlipper vfWorker;

    /**
     * Typed as plain View, so any view class at id view_bg_upload_avatar_camera satisfies bind,
     * and callers get only View methods without a cast of their own.
     */
    @NonNull
    public final View viewBgUploadAvatarCamera;

    @NonNull
    public final NativeBannerAdView viewNativeBannerAd;

    /**
     * Last field, also a plain View. Its place at the end of the constructor's parameter list must
     * match the last argument of the call in bind.
     */
    @NonNull
    public final View viewStatusBar;

    private UserFragmentMinexBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbarLayout,
            @NonNull CommonBannerViewContainer banner1,
            @NonNull CommonBannerViewContainer banner2,
            @NonNull CommonBannerViewContainer banner3,
            @NonNull CommonBannerViewContainer banner4,
            @NonNull ConstraintLayout clBusinessCard,
            @NonNull ConstraintLayout clContactService,
            @NonNull ConstraintLayout clResumeLayout, @NonNull CoordinatorLayout clRoot,
            @NonNull ConstraintLayout clSave,
            @NonNull ConstraintLayout clSwitchRoleBoss,
            @NonNull ConstraintLayout clSwitchRoleWorker,
            @NonNull ConstraintLayout clVipJobSingle,
            @NonNull RadiusCropLayout cvAvatarCompound,
            @NonNull FrameLayout flRecruitmentCard, @NonNull AppCompatImageView ignoreBossFlipperNav,
            @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBossRedDiot,
            @NonNull AppCompatImageView ivCompanyRightNext,
            @NonNull AppCompatImageView ivCompanyVip,
            @NonNull AppCompatImageView ivCompanyVipState,
            @NonNull AppCompatImageView ivPublishBusinessCard,
            @NonNull AppCompatImageView ivResumeStatus, @NonNull AppCompatImageView ivScan,
            @NonNull AppCompatImageView ivSwitch,
            @NonNull ImageView ivSwitchRoleBoss,
            @NonNull ImageView ivSwitchRoleWorker,
            @NonNull ImageView ivUploadAvatarCamera,
            @NonNull AppCompatImageView ivVipIcon,
            @NonNull AppCompatImageView ivVipJobSingle,
            @NonNull AppCompatImageView ivWorkerRedDiot,
            @NonNull AppCompatImageView ivWorkerRight,
            @NonNull UserMineCommonFuncBlockBinding layoutFuncBlockMyBenefits,
            @NonNull UserMineCommonFuncBlockBinding layoutFuncBlockMyRecord,
            @NonNull UserMineCommonFuncBlockBinding layoutFuncBlockMyService,
            @NonNull LinearLayout llBoss, @NonNull LinearLayout llBottomBanner,
            @NonNull LinearLayout llCompanyNotify,
            @NonNull ConstraintLayout llGroupBomb, @NonNull ConstraintLayout llPosition,
            @NonNull LinearLayout llPropsStore,
            @NonNull ConstraintLayout llQuickCall,
            @NonNull LinearLayout llResumeLayout,
            @NonNull JGJUILinearLayout llSaveRight,
            @NonNull LinearLayout llTopBanner,
            @NonNull ConstraintLayout llUnlimitedChat,
            @NonNull LinearLayout llUrgentLayout,
            @NonNull LinearLayout llUserInfo,
            @NonNull JGJUIConstraintLayout llWorkStatue,
            @NonNull LinearLayout llWorkStatueHide, @NonNull LinearLayout llWorker,
            @NonNull LinearLayout llWorkerMenu, @NonNull NestedScrollView nsvBody,
            @NonNull ConstraintLayout rlCompany,
            @NonNull ConstraintLayout rlCompanyUnverified,
            @NonNull SharpView sharpViewUploadAvatar, @NonNull Toolbar topBar,
            @NonNull TextView tvCertification, @NonNull TextView tvCertificationRealName,
            @NonNull TextView tvCompanyBusinessDesc, @NonNull CustomBoldTextView tvCompanyDesc,
            @NonNull CustomBoldTextView tvCompanyNotify,
            @NonNull AppCompatTextView tvCompanyUnverifiedRightNext,
            @NonNull AppCompatTextView tvContactService, @NonNull TextView tvContent2,
            @NonNull AppCompatTextView tvGroupBomb, @NonNull TextView tvName,
            @NonNull AppCompatTextView tvOptimizeResumeEntry, @NonNull TextView tvPageTitle,
            @NonNull AppCompatTextView tvPhone,
            @NonNull AppCompatTextView tvPosition,
            @NonNull AppCompatTextView tvQuickCall,
            @NonNull AppCompatTextView tvResumeCheckState,
            @NonNull TextView tvResumeState,
            @NonNull CustomBoldTextView tvRoleBoss,
            @NonNull CustomBoldTextView tvRoleWorker,
            @NonNull AppCompatTextView tvSave,
            @NonNull TextView tvSwitchRoleBossTips,
            @NonNull TextView tvSwitchRoleWorkerTips,
            @NonNull AppCompatTextView tvUnlimitedChat,
            @NonNull TextView tvUrgentResume,
            @NonNull AppCompatTextView tvVipJobSingle,
            @NonNull AppCompatImageView tvVipJobSingleNext,
            @NonNull AppCompatTextView tvVipJobSingleOpen,
            @NonNull AppCompatTextView tvWorkStatue,
            @NonNull AppCompatTextView tvWorkStatueHide,
            @NonNull UserNumberInfoView univCollects,
            @NonNull UserNumberInfoView univContactRecord,
            @NonNull UserNumberInfoView univKaigongbean,
            @NonNull UserNumberInfoView univPoints,
            @NonNull AppCompatTextView userBossPropTv, @NonNull ViewFlipper vfBoss,
            @NonNull ViewFlipper vfWorker, @NonNull View viewBgUploadAvatarCamera,
            @NonNull NativeBannerAdView viewNativeBannerAd, @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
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
        this.clVipJobSingle = clVipJobSingle;
        this.cvAvatarCompound = cvAvatarCompound;
        this.flRecruitmentCard = flRecruitmentCard;
        this.ignoreBossFlipperNav = ignoreBossFlipperNav;
        this.ivAvatar = ivAvatar;
        this.ivBossRedDiot = ivBossRedDiot;
        this.ivCompanyRightNext = ivCompanyRightNext;
        this.ivCompanyVip = ivCompanyVip;
        this.ivCompanyVipState = ivCompanyVipState;
        this.ivPublishBusinessCard = ivPublishBusinessCard;
        this.ivResumeStatus = ivResumeStatus;
        this.ivScan = ivScan;
        this.ivSwitch = ivSwitch;
        this.ivSwitchRoleBoss = ivSwitchRoleBoss;
        this.ivSwitchRoleWorker = ivSwitchRoleWorker;
        this.ivUploadAvatarCamera = ivUploadAvatarCamera;
        this.ivVipIcon = ivVipIcon;
        this.ivVipJobSingle = ivVipJobSingle;
        this.ivWorkerRedDiot = ivWorkerRedDiot;
        this.ivWorkerRight = ivWorkerRight;
        // Stores the nested binding that bind created, not the raw view it was built from. The raw
        // View for this block is kept in no field of this class.
        this.layoutFuncBlockMyBenefits = layoutFuncBlockMyBenefits;
        this.layoutFuncBlockMyRecord = layoutFuncBlockMyRecord;
        this.layoutFuncBlockMyService = layoutFuncBlockMyService;
        this.llBoss = llBoss;
        this.llBottomBanner = llBottomBanner;
        this.llCompanyNotify = llCompanyNotify;
        this.llGroupBomb = llGroupBomb;
        this.llPosition = llPosition;
        this.llPropsStore = llPropsStore;
        this.llQuickCall = llQuickCall;
        this.llResumeLayout = llResumeLayout;
        this.llSaveRight = llSaveRight;
        this.llTopBanner = llTopBanner;
        this.llUnlimitedChat = llUnlimitedChat;
        this.llUrgentLayout = llUrgentLayout;
        this.llUserInfo = llUserInfo;
        this.llWorkStatue = llWorkStatue;
        this.llWorkStatueHide = llWorkStatueHide;
        this.llWorker = llWorker;
        this.llWorkerMenu = llWorkerMenu;
        this.nsvBody = nsvBody;
        this.rlCompany = rlCompany;
        this.rlCompanyUnverified = rlCompanyUnverified;
        this.sharpViewUploadAvatar = sharpViewUploadAvatar;
        this.topBar = topBar;
        this.tvCertification = tvCertification;
        this.tvCertificationRealName = tvCertificationRealName;
        this.tvCompanyBusinessDesc = tvCompanyBusinessDesc;
        this.tvCompanyDesc = tvCompanyDesc;
        this.tvCompanyNotify = tvCompanyNotify;
        this.tvCompanyUnverifiedRightNext = tvCompanyUnverifiedRightNext;
        this.tvContactService = tvContactService;
        this.tvContent2 = tvContent2;
        this.tvGroupBomb = tvGroupBomb;
        this.tvName = tvName;
        this.tvOptimizeResumeEntry = tvOptimizeResumeEntry;
        this.tvPageTitle = tvPageTitle;
        this.tvPhone = tvPhone;
        this.tvPosition = tvPosition;
        this.tvQuickCall = tvQuickCall;
        this.tvResumeCheckState = tvResumeCheckState;
        this.tvResumeState = tvResumeState;
        this.tvRoleBoss = tvRoleBoss;
        this.tvRoleWorker = tvRoleWorker;
        this.tvSave = tvSave;
        this.tvSwitchRoleBossTips = tvSwitchRoleBossTips;
        this.tvSwitchRoleWorkerTips = tvSwitchRoleWorkerTips;
        this.tvUnlimitedChat = tvUnlimitedChat;
        this.tvUrgentResume = tvUrgentResume;
        this.tvVipJobSingle = tvVipJobSingle;
        this.tvVipJobSingleNext = tvVipJobSingleNext;
        this.tvVipJobSingleOpen = tvVipJobSingleOpen;
        this.tvWorkStatue = tvWorkStatue;
        this.tvWorkStatueHide = tvWorkStatueHide;
        this.univCollects = univCollects;
        this.univContactRecord = univContactRecord;
        this.univKaigongbean = univKaigongbean;
        this.univPoints = univPoints;
        this.userBossPropTv = userBossPropTv;
        this.vfBoss = vfBoss;
        this.vfWorker = vfWorker;
        this.viewBgUploadAvatarCamera = viewBgUploadAvatarCamera;
        this.viewNativeBannerAd = viewNativeBannerAd;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Implements ViewBinding.getRoot with a narrower return type, ConstraintLayout instead of
     * View, which Java allows for an overriding method. Callers can use ConstraintLayout methods
     * on the result without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching. With a null parent
     * the inflater has no parent to build layout params from, so the layout_width and
     * layout_height of the layout's root element are dropped. Adding the result to a parent later
     * gives it that parent's default layout params.
     */
    @NonNull
    public static UserFragmentMinexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. The parent, when given, supplies layout params
     * for the root. The root is attached only if attachToParent is true, and that path calls
     * addView on parent, so that combination needs a non-null parent.
     */
    @NonNull
    public static UserFragmentMinexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater whatever attachToParent says. With false the inflater
        // returns the layout's own root; with true it would return parent. bind must receive the
        // layout's root for its cast to ConstraintLayout and for its child lookups.
        View root = inflater.inflate(R.layout.user_fragment_minex, parent, false);
        if (attachToParent) {
            // Attaches using the layout params the inflater built from parent, so the result
            // matches attaching during inflation. This runs before bind, so a missing-view
            // exception leaves the root already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view tree whose root is the root of this layout. Each required child is
     * looked up in turn. The first absent id aborts with a NullPointerException naming it, and a
     * root that is not a ConstraintLayout fails with ClassCastException only after every lookup
     * has succeeded.
     */
    @NonNull
    public static UserFragmentMinexBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed. The code after the block turns that id into a name.
        int id;
        // The label lets any failed lookup leave the block with one break instead of nested ifs.
        // Control can reach the code after the block only through such a break, because the block
        // otherwise ends in a return. The label shares its name with the String declared after the
        // block, which Java permits because labels have their own namespace.
        missingId: {
            // id is reassigned before each lookup, to the id about to be searched. Keeping that
            // order is what makes the error report name the right view.
            id = R.id.appbar_layout;
            // ViewBindings.findChildViewById searches the children of rootView rather than
            // matching rootView itself. Its generic result is cast to AppBarLayout at this
            // assignment, so a view of another class at this id throws ClassCastException here
            // instead of returning null.
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            // Null means no view with this id exists below the root. break skips every later
            // lookup.
            if (appbarLayout == null) {
                break missingId;
            }

            // Lookups run in the alphabetical order of their ids. For example, if banner_2 and
            // cl_save are both absent, bind stops at banner_2 with id still holding R.id.banner_2.
            // Only that name appears in the exception, and cl_save is never searched.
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

            // The search covers only views below rootView, so cl_root must sit beneath the root
            // element. If rootView itself carried this id, the lookup would return null and bind
            // would fail here.
            id = R.id.cl_root;
            CoordinatorLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.cl_save;
            ConstraintLayout clSave = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.cl_vip_job_single;
            ConstraintLayout clVipJobSingle = ViewBindings.findChildViewById(rootView, id);
            if (clVipJobSingle == null) {
                break missingId;
            }

            id = R.id.cv_avatar_compound;
            RadiusCropLayout cvAvatarCompound = ViewBindings.findChildViewById(rootView, id);
            if (cvAvatarCompound == null) {
                break missingId;
            }

            id = R.id.fl_recruitment_card;
            FrameLayout flRecruitmentCard = ViewBindings.findChildViewById(rootView, id);
            if (flRecruitmentCard == null) {
                break missingId;
            }

            // Looked up under id ignore_boss_flipper_nav. The ignore prefix gets no special
            // handling in bind, which treats this view as required like any other.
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

            id = R.id.iv_company_right_next;
            AppCompatImageView ivCompanyRightNext = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyRightNext == null) {
                break missingId;
            }

            id = R.id.iv_company_vip;
            AppCompatImageView ivCompanyVip = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyVip == null) {
                break missingId;
            }

            id = R.id.iv_company_vip_state;
            AppCompatImageView ivCompanyVipState = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyVipState == null) {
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

            id = R.id.iv_scan;
            AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            AppCompatImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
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

            id = R.id.iv_vip_job_single;
            AppCompatImageView ivVipJobSingle = ViewBindings.findChildViewById(rootView, id);
            if (ivVipJobSingle == null) {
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

            // Kept as a plain View because it is only handed to
            // UserMineCommonFuncBlockBinding.bind. Unlike the other looked-up views, it is never
            // passed to the constructor.
            id = R.id.layout_func_block_my_benefits;
            View layoutFuncBlockMyBenefits = ViewBindings.findChildViewById(rootView, id);
            if (layoutFuncBlockMyBenefits == null) {
                break missingId;
            }
            // Built right after the null check, so the nested bind never receives null. If that
            // bind throws, the exception leaves this method unchanged and none of the later
            // lookups run.
            UserMineCommonFuncBlockBinding binding_layoutFuncBlockMyBenefits = UserMineCommonFuncBlockBinding.bind(layoutFuncBlockMyBenefits);

            id = R.id.layout_func_block_my_record;
            View layoutFuncBlockMyRecord = ViewBindings.findChildViewById(rootView, id);
            if (layoutFuncBlockMyRecord == null) {
                break missingId;
            }
            // Same pattern for the record block. This nested bind runs before ll_boss and the rest
            // are searched, so a failure inside it surfaces before any later missing id would.
            UserMineCommonFuncBlockBinding binding_layoutFuncBlockMyRecord = UserMineCommonFuncBlockBinding.bind(layoutFuncBlockMyRecord);

            id = R.id.layout_func_block_my_service;
            View layoutFuncBlockMyService = ViewBindings.findChildViewById(rootView, id);
            if (layoutFuncBlockMyService == null) {
                break missingId;
            }
            // Third and last nested binding. Each of the three wraps a different id and is passed
            // to the constructor in place of a view.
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

            id = R.id.ll_group_bomb;
            ConstraintLayout llGroupBomb = ViewBindings.findChildViewById(rootView, id);
            if (llGroupBomb == null) {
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

            id = R.id.ll_resume_layout;
            LinearLayout llResumeLayout = ViewBindings.findChildViewById(rootView, id);
            if (llResumeLayout == null) {
                break missingId;
            }

            id = R.id.ll_save_right;
            JGJUILinearLayout llSaveRight = ViewBindings.findChildViewById(rootView, id);
            if (llSaveRight == null) {
                break missingId;
            }

            id = R.id.ll_top_banner;
            LinearLayout llTopBanner = ViewBindings.findChildViewById(rootView, id);
            if (llTopBanner == null) {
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

            id = R.id.rl_company;
            ConstraintLayout rlCompany = ViewBindings.findChildViewById(rootView, id);
            if (rlCompany == null) {
                break missingId;
            }

            id = R.id.rl_company_unverified;
            ConstraintLayout rlCompanyUnverified = ViewBindings.findChildViewById(rootView, id);
            if (rlCompanyUnverified == null) {
                break missingId;
            }

            id = R.id.sharp_view_upload_avatar;
            SharpView sharpViewUploadAvatar = ViewBindings.findChildViewById(rootView, id);
            if (sharpViewUploadAvatar == null) {
                break missingId;
            }

            // Typed as the androidx.appcompat Toolbar from the imports. A platform
            // android.widget.Toolbar at top_bar is not that class or a subclass of it, so it would
            // fail this cast.
            id = R.id.top_bar;
            Toolbar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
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

            id = R.id.tv_company_business_desc;
            TextView tvCompanyBusinessDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyBusinessDesc == null) {
                break missingId;
            }

            id = R.id.tv_company_desc;
            CustomBoldTextView tvCompanyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyDesc == null) {
                break missingId;
            }

            id = R.id.tv_company_notify;
            CustomBoldTextView tvCompanyNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyNotify == null) {
                break missingId;
            }

            id = R.id.tv_company_unverified_right_next;
            AppCompatTextView tvCompanyUnverifiedRightNext = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyUnverifiedRightNext == null) {
                break missingId;
            }

            id = R.id.tv_contact_service;
            AppCompatTextView tvContactService = ViewBindings.findChildViewById(rootView, id);
            if (tvContactService == null) {
                break missingId;
            }

            // The id is tv_content_2 while the field is tvContent2. Only this id reference ties
            // the field to the layout; the field's own name has no effect on which view is found.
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

            id = R.id.tv_page_title;
            TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPageTitle == null) {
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
            CustomBoldTextView tvRoleBoss = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleBoss == null) {
                break missingId;
            }

            id = R.id.tv_role_worker;
            CustomBoldTextView tvRoleWorker = ViewBindings.findChildViewById(rootView, id);
            if (tvRoleWorker == null) {
                break missingId;
            }

            id = R.id.tv_save;
            AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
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

            id = R.id.tv_vip_job_single;
            AppCompatTextView tvVipJobSingle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipJobSingle == null) {
                break missingId;
            }

            id = R.id.tv_vip_job_single_next;
            AppCompatImageView tvVipJobSingleNext = ViewBindings.findChildViewById(rootView, id);
            if (tvVipJobSingleNext == null) {
                break missingId;
            }

            id = R.id.tv_vip_job_single_open;
            AppCompatTextView tvVipJobSingleOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvVipJobSingleOpen == null) {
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

            // vf_boss and vf_worker are separate lookups of the same type. Each ViewFlipper must
            // go to its own constructor slot, and the call below passes vfBoss before vfWorker to
            // match the field order.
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

            // Last lookup. Reaching the return below means every required id, including the three
            // nested blocks, was found.
            id = R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only here, after all lookups, so a wrong root type
            // surfaces as ClassCastException rather than as a missing-view error. Arguments are
            // positional and follow the constructor's parameter order exactly. Many share a type,
            // so swapping two same-typed views still compiles but binds the wrong view to a field.
            return new UserFragmentMinexBinding((ConstraintLayout) rootView, appbarLayout, banner1,
                    banner2, banner3, banner4, clBusinessCard, clContactService, clResumeLayout,
                    clRoot, clSave, clSwitchRoleBoss, clSwitchRoleWorker, clVipJobSingle,
                    cvAvatarCompound, flRecruitmentCard, ignoreBossFlipperNav, ivAvatar,
                    ivBossRedDiot, ivCompanyRightNext, ivCompanyVip, ivCompanyVipState,
                    ivPublishBusinessCard, ivResumeStatus, ivScan, ivSwitch, ivSwitchRoleBoss,
                    ivSwitchRoleWorker, ivUploadAvatarCamera, ivVipIcon, ivVipJobSingle,
                    ivWorkerRedDiot, ivWorkerRight, binding_layoutFuncBlockMyBenefits,
                    binding_layoutFuncBlockMyRecord, binding_layoutFuncBlockMyService, llBoss,
                    llBottomBanner, llCompanyNotify, llGroupBomb, llPosition, llPropsStore,
                    llQuickCall, llResumeLayout, llSaveRight, llTopBanner, llUnlimitedChat,
                    llUrgentLayout, llUserInfo, llWorkStatue, llWorkStatueHide, llWorker,
                    llWorkerMenu, nsvBody, rlCompany, rlCompanyUnverified, sharpViewUploadAvatar,
                    topBar, tvCertification, tvCertificationRealName, tvCompanyBusinessDesc,
                    tvCompanyDesc, tvCompanyNotify, tvCompanyUnverifiedRightNext,
                    tvContactService, tvContent2, tvGroupBomb, tvName, tvOptimizeResumeEntry,
                    tvPageTitle, tvPhone, tvPosition, tvQuickCall, tvResumeCheckState,
                    tvResumeState, tvRoleBoss, tvRoleWorker, tvSave, tvSwitchRoleBossTips,
                    tvSwitchRoleWorkerTips, tvUnlimitedChat, tvUrgentResume, tvVipJobSingle,
                    tvVipJobSingleNext, tvVipJobSingleOpen, tvWorkStatue, tvWorkStatueHide,
                    univCollects, univContactRecord, univKaigongbean, univPoints, userBossPropTv,
                    vfBoss, vfWorker, viewBgUploadAvatarCamera, viewNativeBannerAd, viewStatusBar);
        }
        // Reached only through a break, with id holding the first id that was not found.
        // getResourceName returns the full package:type/entry form, for example a name ending in
        // id/banner_3 when banner_3 was the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the resource name by concat. No instance is
        // created on this path, so callers get either a fully bound object or this exception,
        // never a partial result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
