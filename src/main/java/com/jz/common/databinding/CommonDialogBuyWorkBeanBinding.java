/*
 * Binds the views of the common_dialog_buy_work_bean layout to typed final fields. Callers either
 * inflate the layout through one of the inflate methods or pass an already inflated root to bind.
 * Both paths end in bind, which looks up each required child by id and hands all of them to the
 * private constructor. If any child is missing, bind throws instead of returning a partly filled
 * object, so every field of a returned instance is non-null. The root must be a LinearLayout,
 * since bind casts it.
 */
package com.jz.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.common.R;

public final class CommonDialogBuyWorkBeanBinding implements ViewBinding {
  /**
   * Same object as rootLayout; kept private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout helper that draws nothing itself, yet bind still treats it as required and
   * throws if it is absent.
   */
  @NonNull
  public final Barrier barrierDiscountAndExpire;

  /**
   * Each field name is the camelCase form of the XML id looked up for it in bind, for example
   * btn_cancel becomes btnCancel and ll_discount becomes llDiscount; ids already written in
   * camelCase, such as rvBuyWorkBean, keep their spelling.
   */
  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ImageView imgAli;

  @NonNull
  public final ImageView imgWx;

  @NonNull
  public final AppCompatImageView ivPriceTagTriangle;

  @NonNull
  public final RelativeLayout layoutAliPay;

  @NonNull
  public final RelativeLayout layoutWxPay;

  /**
   * Typed as plain View, so bind accepts a view of any class under these ids.
   */
  @NonNull
  public final View lineFour;

  @NonNull
  public final View lineOne;

  @NonNull
  public final ConstraintLayout llDiscount;

  @NonNull
  public final LinearLayout llExplain;

  @NonNull
  public final LinearLayoutCompat llGroup;

  /**
   * Not a child lookup: bind fills this with the root view itself, so this field and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only the view is bound here; an adapter and layout manager must be attached elsewhere before
   * any items appear.
   */
  @NonNull
  public final RecyclerView rvBuyWorkBean;

  @NonNull
  public final AppCompatTextView tvAccountBean;

  @NonNull
  public final AppCompatTextView tvAccountDes;

  @NonNull
  public final TextView tvBehalfBuy;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvExpireTime;

  @NonNull
  public final TextView tvOtherBuy;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final AppCompatTextView tvValueAddedServicesAgreement;

  @NonNull
  public final AppCompatTextView tvWorkNumber;

  @NonNull
  public final AppCompatTextView tvWorkProject;

  @NonNull
  public final AppCompatTextView tvWorkTime;

  @NonNull
  public final TextView txtBuy;

  @NonNull
  public final TextView txtConsume;

  @NonNull
  public final TextView txtExplain;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtProTitle;

  @NonNull
  public final TextView txtRemain;

  @NonNull
  public final TextView txtSelectBuy;

  @NonNull
  public final TextView txtSelectBuyExpire;

  @NonNull
  public final View viewLiner1;

  @NonNull
  public final View viewLiner2;

  @NonNull
  public final View viewRedBackground;

  /**
   * Only bind calls this, after checking every view; it stores each argument unchanged into the
   * field of the same name.
   */
  private CommonDialogBuyWorkBeanBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierDiscountAndExpire, @NonNull AppCompatImageView btnCancel,
      @NonNull ConstraintLayout clAccount, @NonNull ImageView imgAli, @NonNull ImageView imgWx,
      @NonNull AppCompatImageView ivPriceTagTriangle, @NonNull RelativeLayout layoutAliPay,
      @NonNull RelativeLayout layoutWxPay, @NonNull View lineFour, @NonNull View lineOne,
      @NonNull ConstraintLayout llDiscount, @NonNull LinearLayout llExplain,
      @NonNull LinearLayoutCompat llGroup, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvBuyWorkBean, @NonNull AppCompatTextView tvAccountBean,
      @NonNull AppCompatTextView tvAccountDes, @NonNull TextView tvBehalfBuy,
      @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvExpireTime,
      @NonNull TextView tvOtherBuy, @NonNull TextView tvPriceDiscount, @NonNull TextView tvPriceTag,
      @NonNull AppCompatTextView tvValueAddedServicesAgreement,
      @NonNull AppCompatTextView tvWorkNumber, @NonNull AppCompatTextView tvWorkProject,
      @NonNull AppCompatTextView tvWorkTime, @NonNull TextView txtBuy, @NonNull TextView txtConsume,
      @NonNull TextView txtExplain, @NonNull TextView txtMember, @NonNull TextView txtMoney,
      @NonNull TextView txtProTitle, @NonNull TextView txtRemain, @NonNull TextView txtSelectBuy,
      @NonNull TextView txtSelectBuyExpire, @NonNull View viewLiner1, @NonNull View viewLiner2,
      @NonNull View viewRedBackground) {
    this.rootView = rootView;
    this.barrierDiscountAndExpire = barrierDiscountAndExpire;
    this.btnCancel = btnCancel;
    this.clAccount = clAccount;
    this.imgAli = imgAli;
    this.imgWx = imgWx;
    this.ivPriceTagTriangle = ivPriceTagTriangle;
    this.layoutAliPay = layoutAliPay;
    this.layoutWxPay = layoutWxPay;
    this.lineFour = lineFour;
    this.lineOne = lineOne;
    this.llDiscount = llDiscount;
    this.llExplain = llExplain;
    this.llGroup = llGroup;
    this.rootLayout = rootLayout;
    this.rvBuyWorkBean = rvBuyWorkBean;
    this.tvAccountBean = tvAccountBean;
    this.tvAccountDes = tvAccountDes;
    this.tvBehalfBuy = tvBehalfBuy;
    this.tvDiscount = tvDiscount;
    this.tvExpireTime = tvExpireTime;
    this.tvOtherBuy = tvOtherBuy;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceTag = tvPriceTag;
    this.tvValueAddedServicesAgreement = tvValueAddedServicesAgreement;
    this.tvWorkNumber = tvWorkNumber;
    this.tvWorkProject = tvWorkProject;
    this.tvWorkTime = tvWorkTime;
    this.txtBuy = txtBuy;
    this.txtConsume = txtConsume;
    this.txtExplain = txtExplain;
    this.txtMember = txtMember;
    this.txtMoney = txtMoney;
    this.txtProTitle = txtProTitle;
    this.txtRemain = txtRemain;
    this.txtSelectBuy = txtSelectBuy;
    this.txtSelectBuyExpire = txtSelectBuyExpire;
    this.viewLiner1 = viewLiner1;
    this.viewLiner2 = viewLiner2;
    this.viewRedBackground = viewRedBackground;
  }

  /**
   * Returns the root given to bind, which is what callers attach to whatever hosts the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout parameters on the XML root are not
   * resolved against any container.
   */
  @NonNull
  public static CommonDialogBuyWorkBeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBuyWorkBeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards, so bind
    // receives the inflated root rather than the parent, which an attaching inflate would return.
    // Passing the parent still lets the root's layout parameters be generated for that container.
    View root = inflater.inflate(R.layout.common_dialog_buy_work_bean, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so a parent
    // is needed whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups all happen in bind, so inflating here and binding an existing view give the same
    // result.
    return bind(root);
  }

  @NonNull
  public static CommonDialogBuyWorkBeanBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so that when a lookup fails, the code after the
    // block knows which view was missing.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return, and control falls
    // through to the error at the end. Lookups run in a fixed order, so only the first missing id
    // is reported; if both btn_cancel and img_wx were absent, the message would name btn_cancel.
    missingId: {
      id = R.id.barrier_discount_and_expire;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant carries the id.
      Barrier barrierDiscountAndExpire = ViewBindings.findChildViewById(rootView, id);
      if (barrierDiscountAndExpire == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cl_account;
      ConstraintLayout clAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.img_ali;
      ImageView imgAli = ViewBindings.findChildViewById(rootView, id);
      if (imgAli == null) {
        break missingId;
      }

      id = R.id.img_wx;
      ImageView imgWx = ViewBindings.findChildViewById(rootView, id);
      if (imgWx == null) {
        break missingId;
      }

      id = R.id.iv_price_tag_triangle;
      AppCompatImageView ivPriceTagTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceTagTriangle == null) {
        break missingId;
      }

      id = R.id.layout_ali_pay;
      RelativeLayout layoutAliPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAliPay == null) {
        break missingId;
      }

      id = R.id.layout_wx_pay;
      RelativeLayout layoutWxPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxPay == null) {
        break missingId;
      }

      id = R.id.line_four;
      View lineFour = ViewBindings.findChildViewById(rootView, id);
      if (lineFour == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      ConstraintLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llExplain;
      LinearLayout llExplain = ViewBindings.findChildViewById(rootView, id);
      if (llExplain == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayoutCompat llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      // The root is cast, not looked up, and has no null check; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rvBuyWorkBean;
      RecyclerView rvBuyWorkBean = ViewBindings.findChildViewById(rootView, id);
      if (rvBuyWorkBean == null) {
        break missingId;
      }

      id = R.id.tv_account_bean;
      AppCompatTextView tvAccountBean = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBean == null) {
        break missingId;
      }

      id = R.id.tv_account_des;
      AppCompatTextView tvAccountDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDes == null) {
        break missingId;
      }

      id = R.id.tv_behalf_buy;
      TextView tvBehalfBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBehalfBuy == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      AppCompatTextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_other_buy;
      TextView tvOtherBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherBuy == null) {
        break missingId;
      }

      id = R.id.tvPriceDiscount;
      TextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tvPriceTag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_value_added_services_agreement;
      AppCompatTextView tvValueAddedServicesAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvValueAddedServicesAgreement == null) {
        break missingId;
      }

      id = R.id.tv_work_number;
      AppCompatTextView tvWorkNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkNumber == null) {
        break missingId;
      }

      id = R.id.tv_work_project;
      AppCompatTextView tvWorkProject = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkProject == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      AppCompatTextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      id = R.id.txt_buy;
      TextView txtBuy = ViewBindings.findChildViewById(rootView, id);
      if (txtBuy == null) {
        break missingId;
      }

      id = R.id.txt_consume;
      TextView txtConsume = ViewBindings.findChildViewById(rootView, id);
      if (txtConsume == null) {
        break missingId;
      }

      id = R.id.txt_explain;
      TextView txtExplain = ViewBindings.findChildViewById(rootView, id);
      if (txtExplain == null) {
        break missingId;
      }

      id = R.id.txt_member;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtMoney == null) {
        break missingId;
      }

      id = R.id.txt_pro_title;
      TextView txtProTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProTitle == null) {
        break missingId;
      }

      id = R.id.txt_remain;
      TextView txtRemain = ViewBindings.findChildViewById(rootView, id);
      if (txtRemain == null) {
        break missingId;
      }

      id = R.id.txt_select_buy;
      TextView txtSelectBuy = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectBuy == null) {
        break missingId;
      }

      id = R.id.txt_select_buy_expire;
      TextView txtSelectBuyExpire = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectBuyExpire == null) {
        break missingId;
      }

      id = R.id.viewLiner1;
      View viewLiner1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLiner1 == null) {
        break missingId;
      }

      id = R.id.viewLiner2;
      View viewLiner2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLiner2 == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup succeeded.
      id = R.id.view_red_background;
      View viewRedBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewRedBackground == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout.
      return new CommonDialogBuyWorkBeanBinding((LinearLayout) rootView,
          barrierDiscountAndExpire, btnCancel, clAccount, imgAli, imgWx, ivPriceTagTriangle,
          layoutAliPay, layoutWxPay, lineFour, lineOne, llDiscount, llExplain, llGroup, rootLayout,
          rvBuyWorkBean, tvAccountBean, tvAccountDes, tvBehalfBuy, tvDiscount, tvExpireTime,
          tvOtherBuy, tvPriceDiscount, tvPriceTag, tvValueAddedServicesAgreement, tvWorkNumber,
          tvWorkProject, tvWorkTime, txtBuy, txtConsume, txtExplain, txtMember, txtMoney,
          txtProTitle, txtRemain, txtSelectBuy, txtSelectBuyExpire, viewLiner1, viewLiner2,
          viewRedBackground);
    }
    // Turns the numeric id into its resource name in the form package:id/entry so the message is
    // readable; getResourceName itself throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when a lookup above fails, so callers never receive a partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
