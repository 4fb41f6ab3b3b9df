/*
 * Holds typed references to the 18 required child views of the activity_tb_detail layout, whose
 * root is a RelativeLayout. The inflate methods build the tree and pass it to bind. bind looks the
 * children up by id one after another and constructs the object only when all are present. A
 * missing view aborts with a NullPointerException naming the first id not found, and getRoot
 * returns the root that bind was given.
 */
package com.belledex.zstg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belledex.zstg.R;

public final class ActivityTbDetailBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; the public fields below hold views found under this
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * btnBuy and btnReceive are TextViews, while btnBack and btnRule are ImageViews. The views with
   * these ids in the layout must match these types, or bind throws ClassCastException on
   * assignment.
   */
  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final ImageView btnRule;

  @NonNull
  public final TextView couponAmount;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final LinearLayout linearCoupon;

  @NonNull
  public final LinearLayout linearHome;

  @NonNull
  public final LinearLayout linearNormal;

  @NonNull
  public final TextView normalPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView saleNum;

  /**
   * A NestedScrollView from androidx.core; the layout element with id scrollView must be that
   * class or a subclass.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typePic;

  /**
   * Private, so the only way to build one is through bind, after each of the 18 lookups has
   * succeeded.
   */
  private ActivityTbDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnBuy, @NonNull TextView btnReceive, @NonNull ImageView btnRule,
      @NonNull TextView couponAmount, @NonNull TextView dateTime, @NonNull TextView discount,
      @NonNull ImageView imgHead, @NonNull LinearLayout linearBtn,
      @NonNull LinearLayout linearCoupon, @NonNull LinearLayout linearHome,
      @NonNull LinearLayout linearNormal, @NonNull TextView normalPrice, @NonNull TextView price,
      @NonNull TextView saleNum, @NonNull NestedScrollView scrollView, @NonNull TextView title,
      @NonNull ImageView typePic) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuy = btnBuy;
    this.btnReceive = btnReceive;
    this.btnRule = btnRule;
    this.couponAmount = couponAmount;
    this.dateTime = dateTime;
    this.discount = discount;
    this.imgHead = imgHead;
    this.linearBtn = linearBtn;
    this.linearCoupon = linearCoupon;
    this.linearHome = linearHome;
    this.linearNormal = linearNormal;
    this.normalPrice = normalPrice;
    this.price = price;
    this.saleNum = saleNum;
    this.scrollView = scrollView;
    this.title = title;
    this.typePic = typePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTbDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, which leaves the returned root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTbDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching LayoutParams. The explicit addView
    // below does the attaching, not the inflater.
    View root = inflater.inflate(R.layout.activity_tb_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: attachToParent true with parent null throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTbDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of the labeled block skips the return and lands on the error path, with id set
    // to the failed lookup. Example: if img_head and title are both missing, img_head is checked
    // eighth and title seventeenth, so the message names img_head.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns null when no view under rootView has the id, and that null
      // triggers each break.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      ImageView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.coupon_amount;
      TextView couponAmount = ViewBindings.findChildViewById(rootView, id);
      if (couponAmount == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.linear_btn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      id = R.id.linear_coupon;
      LinearLayout linearCoupon = ViewBindings.findChildViewById(rootView, id);
      if (linearCoupon == null) {
        break missingId;
      }

      id = R.id.linear_home;
      LinearLayout linearHome = ViewBindings.findChildViewById(rootView, id);
      if (linearHome == null) {
        break missingId;
      }

      id = R.id.linear_normal;
      LinearLayout linearNormal = ViewBindings.findChildViewById(rootView, id);
      if (linearNormal == null) {
        break missingId;
      }

      id = R.id.normal_price;
      TextView normalPrice = ViewBindings.findChildViewById(rootView, id);
      if (normalPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sale_num;
      TextView saleNum = ViewBindings.findChildViewById(rootView, id);
      if (saleNum == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The last of the 18 lookups; once it passes, every required view exists and the constructor
      // can run.
      id = R.id.type_pic;
      ImageView typePic = ViewBindings.findChildViewById(rootView, id);
      if (typePic == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a wrongly typed root fails with
      // ClassCastException rather than with the missing-view message.
      return new ActivityTbDetailBinding((RelativeLayout) rootView, btnBack, btnBuy, btnReceive,
          btnRule, couponAmount, dateTime, discount, imgHead, linearBtn, linearCoupon, linearHome,
          linearNormal, normalPrice, price, saleNum, scrollView, title, typePic);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name, such as one ending in id/sale_num.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that name, so it identifies a single view even
    // when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
