/*
 * Gives typed access to the buttons, text field, container and selector view of the activity_debug
 * layout. inflate builds the tree from that layout and passes its root to bind; bind looks up each
 * of the eleven required children by ID in a fixed order and builds the instance through the
 * private constructor. A single absent view makes bind throw a NullPointerException naming that
 * view's resource, so callers never see a partly bound object. The root must be a LinearLayout,
 * and getRoot returns it with that type.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.torlanex.workimpl.widget.worktypeselector.secondary.WorkTypeSecondarySelectorView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ActivityDebugBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; exposed only through getRoot.
   */
  private final LinearLayout rootView;

  public final AppCompatButton btBuyTopRecruitment;

  public final AppCompatButton btDynamic;

  /**
   * Declared as a plain Button while most of its siblings are AppCompatButton; findChildViewById
   * is generic, so the cast to the declared type happens at assignment in bind and fails with
   * ClassCastException if the view has an incompatible class.
   */
  public final Button btJustSend;

  public final AppCompatButton btLaunchWorkTypeSelector;

  public final AppCompatButton btSelectContactTime;

  public final Button btSendWithResp;

  public final AppCompatButton btShowGuideBottomSheet;

  public final AppCompatButton btSpeedDialPrivilegesBuyDialog;

  public final AppCompatEditText etFocusId;

  public final FrameLayout flContainer;

  /**
   * Bound like every other field; nothing in this class configures it, so any setup is left to the
   * code that owns the binding.
   */
  public final WorkTypeSecondarySelectorView selectorWorkType;

  /**
   * Stores the views exactly as bind found them; the constructor is private so every instance
   * passes through the null checks in bind.
   */
  private ActivityDebugBinding(LinearLayout rootView, AppCompatButton btBuyTopRecruitment,
      AppCompatButton btDynamic, Button btJustSend, AppCompatButton btLaunchWorkTypeSelector,
      AppCompatButton btSelectContactTime, Button btSendWithResp,
      AppCompatButton btShowGuideBottomSheet, AppCompatButton btSpeedDialPrivilegesBuyDialog,
      AppCompatEditText etFocusId, FrameLayout flContainer,
      WorkTypeSecondarySelectorView selectorWorkType) {
    this.rootView = rootView;
    this.btBuyTopRecruitment = btBuyTopRecruitment;
    this.btDynamic = btDynamic;
    this.btJustSend = btJustSend;
    this.btLaunchWorkTypeSelector = btLaunchWorkTypeSelector;
    this.btSelectContactTime = btSelectContactTime;
    this.btSendWithResp = btSendWithResp;
    this.btShowGuideBottomSheet = btShowGuideBottomSheet;
    this.btSpeedDialPrivilegesBuyDialog = btSpeedDialPrivilegesBuyDialog;
    this.etFocusId = etFocusId;
    this.flContainer = flContainer;
    this.selectorWorkType = selectorWorkType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attachment; the caller adds the returned root to a
   * hierarchy.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's root, which bind
    // needs; parent, when given, only supplies layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // Asking for attachment with a null parent fails at addView, so a parent is required whenever
    // this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a check breaks out of this block it still holds
    // the ID that was not found, e.g. R.id.bt_dynamic if only the first button exists.
    missingId: {
      id = R.id.bt_buy_top_recruitment;
      AppCompatButton btBuyTopRecruitment = ViewBindings.findChildViewById(rootView, id);
      if (btBuyTopRecruitment == null) {
        break missingId;
      }

      id = R.id.bt_dynamic;
      AppCompatButton btDynamic = ViewBindings.findChildViewById(rootView, id);
      if (btDynamic == null) {
        break missingId;
      }

      id = R.id.bt_just_send;
      Button btJustSend = ViewBindings.findChildViewById(rootView, id);
      if (btJustSend == null) {
        break missingId;
      }

      id = R.id.bt_launch_work_type_selector;
      AppCompatButton btLaunchWorkTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (btLaunchWorkTypeSelector == null) {
        break missingId;
      }

      id = R.id.bt_select_contact_time;
      AppCompatButton btSelectContactTime = ViewBindings.findChildViewById(rootView, id);
      if (btSelectContactTime == null) {
        break missingId;
      }

      id = R.id.bt_send_with_resp;
      Button btSendWithResp = ViewBindings.findChildViewById(rootView, id);
      if (btSendWithResp == null) {
        break missingId;
      }

      id = R.id.bt_show_guide_bottom_sheet;
      AppCompatButton btShowGuideBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (btShowGuideBottomSheet == null) {
        break missingId;
      }

      id = R.id.bt_speed_dial_privileges_buy_dialog;
      AppCompatButton btSpeedDialPrivilegesBuyDialog = ViewBindings.findChildViewById(rootView, id);
      if (btSpeedDialPrivilegesBuyDialog == null) {
        break missingId;
      }

      id = R.id.et_focus_id;
      AppCompatEditText etFocusId = ViewBindings.findChildViewById(rootView, id);
      if (etFocusId == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.selector_work_type;
      WorkTypeSecondarySelectorView selectorWorkType = ViewBindings.findChildViewById(rootView, id);
      if (selectorWorkType == null) {
        break missingId;
      }

      // Only reached when all eleven views were found; arguments follow the constructor's
      // parameter order, which matches the field order.
      return new ActivityDebugBinding((LinearLayout) rootView, btBuyTopRecruitment, btDynamic,
          btJustSend, btLaunchWorkTypeSelector, btSelectContactTime, btSendWithResp,
          btShowGuideBottomSheet, btSpeedDialPrivilegesBuyDialog, etFocusId, flContainer,
          selectorWorkType);
    }
    // Resolves the failing ID to its resource name so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
