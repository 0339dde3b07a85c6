/*
 * Gives typed access to the views of the activity_chat_trace_user_chat layout through final
 * fields. Callers get an instance only through inflate or bind: inflate builds the view tree and
 * passes its root to bind, which finds each required child by ID and hands them all to the private
 * constructor. If any lookup fails, bind throws instead of returning a partly filled object, so
 * every public field of a returned instance is non-null.
 */
package com.torlanex.jlongg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanex.jlongg.R;
import com.jz.scaffold.jgjui.layout.JGJUITextView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class ActivityChatTraceUserChatBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, cast to ConstraintLayout; it stays private and is reached
   * through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
    * Bottom组
   */
  public final ConstraintLayout clBottom;

  public final FrameLayout flBack;

  /**
    * 发送信息
   */
  public final AppCompatEditText ivMessage;

  /**
    * 内容
   */
  public final NestedScrollView nslView;

  public final RecyclerView rvPerson;

  public final AppCompatTextView tvChange;

  public final AppCompatTextView tvMessageTitle;

  public final AppCompatTextView tvPersonNum;

  public final AppCompatTextView tvSelectUser;

  public final JGJUITextView tvSend;

  public final AppCompatTextView tvTextNum;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument is
   * null here.
   */
  private ActivityChatTraceUserChatBinding(ConstraintLayout rootView, ConstraintLayout clBottom,
      FrameLayout flBack, AppCompatEditText ivMessage, NestedScrollView nslView,
      RecyclerView rvPerson, AppCompatTextView tvChange, AppCompatTextView tvMessageTitle,
      AppCompatTextView tvPersonNum, AppCompatTextView tvSelectUser, JGJUITextView tvSend,
      AppCompatTextView tvTextNum) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flBack = flBack;
    this.ivMessage = ivMessage;
    this.nslView = nslView;
    this.rvPerson = rvPerson;
    this.tvChange = tvChange;
    this.tvMessageTitle = tvMessageTitle;
    this.tvPersonNum = tvPersonNum;
    this.tvSelectUser = tvSelectUser;
    this.tvSend = tvSend;
    this.tvTextNum = tvTextNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned tree is detached and the caller
   * must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityChatTraceUserChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatTraceUserChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; passing parent still lets it build layout parameters for that root, and attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_chat_trace_user_chat, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatTraceUserChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the error below names that exact view. Lookups stop at the first absence: if
    // cl_bottom is found but fl_back is not, id is R.id.fl_back on exit.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatEditText ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.nsl_view;
      NestedScrollView nslView = ViewBindings.findChildViewById(rootView, id);
      if (nslView == null) {
        break missingId;
      }

      id = R.id.rv_person;
      RecyclerView rvPerson = ViewBindings.findChildViewById(rootView, id);
      if (rvPerson == null) {
        break missingId;
      }

      id = R.id.tv_change;
      AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      AppCompatTextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_person_num;
      AppCompatTextView tvPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNum == null) {
        break missingId;
      }

      id = R.id.tv_select_user;
      AppCompatTextView tvSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectUser == null) {
        break missingId;
      }

      id = R.id.tv_send;
      JGJUITextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      AppCompatTextView tvTextNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNum == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the cast requires the layout's root
      // to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ActivityChatTraceUserChatBinding((ConstraintLayout) rootView, clBottom, flBack,
          ivMessage, nslView, rvPerson, tvChange, tvMessageTitle, tvPersonNum, tvSelectUser, tvSend,
          tvTextNum);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and the
    // exception rather than a null return reports the incomplete layout to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
