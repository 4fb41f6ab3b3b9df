/*
 * Turns one inflated layout into typed references to its child views, so screen code reaches them
 * through fields instead of repeated id lookups. Both inflate overloads end in bind, which
 * searches beneath the given root for each required id in a fixed order. If all are found, bind
 * hands them to the private constructor; if one is absent, it throws on the first such id. The
 * binding holds no other state, and its fields are final and set once, so an instance always
 * describes exactly the view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belledex.zstg.R;
import com.belledex.zstg.view.RushBuyCountDownTimerView3;

/**
 * Instances come only from bind, because the constructor is private, and bind returns only after
 * every lookup has found a view; each public field therefore refers to a real view under the root
 * and is never null.
 */
public final class ActivityUnPayBinding implements ViewBinding {
  /**
   * Exposed through getRoot(); it is the very view passed to bind, cast to LinearLayout, so the
   * layout's root element must be a LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView btnKefu;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnSale;

  /**
   * Typed as RushBuyCountDownTimerView3, so the view with id count_timer must be that class or a
   * subclass; a view of another class there fails the cast in bind instead of being reported as
   * missing.
   */
  @NonNull
  public final RushBuyCountDownTimerView3 countTimer;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountMoney;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView iconAddress;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView info;

  /**
   * Typed as plain View, so a view of any class under id line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final LinearLayout linearName;

  @NonNull
  public final LinearLayout linearNum;

  @NonNull
  public final LinearLayout linearTips;

  @NonNull
  public final LinearLayout linearTips2;

  @NonNull
  public final LinearLayout linearTips3;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView normalPrice;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView numCopy;

  @NonNull
  public final TextView orderInfo;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView payWay;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RelativeLayout relative3;

  @NonNull
  public final RelativeLayout relativeButtom;

  @NonNull
  public final RelativeLayout relativeInfo;

  @NonNull
  public final TextView sendNum;

  @NonNull
  public final TextView sendWay;

  @NonNull
  public final TextView subsidy;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textPay;

  @NonNull
  public final TextView textSend;

  @NonNull
  public final TextView textTotal;

  /**
   * title and titleView come from two different ids and are two separate views; bind requires
   * both.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView ways;

  /**
   * Called only from bind once every lookup has succeeded. The argument order must match the field
   * list exactly: many neighbours share the type TextView, so a swapped pair would still compile
   * and silently point fields at the wrong views.
   */
  private ActivityUnPayBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull ImageView btnBack, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull TextView btnDel, @NonNull TextView btnKefu, @NonNull TextView btnPay,
      @NonNull TextView btnSale, @NonNull RushBuyCountDownTimerView3 countTimer,
      @NonNull TextView dateTime, @NonNull TextView discount, @NonNull TextView discountMoney,
      @NonNull ImageView headImg, @NonNull ImageView iconAddress, @NonNull ImageView imgHead,
      @NonNull TextView info, @NonNull View line, @NonNull LinearLayout linearContent,
      @NonNull LinearLayout linearName, @NonNull LinearLayout linearNum,
      @NonNull LinearLayout linearTips, @NonNull LinearLayout linearTips2,
      @NonNull LinearLayout linearTips3, @NonNull TextView name, @NonNull TextView normalPrice,
      @NonNull TextView num, @NonNull TextView numCopy, @NonNull TextView orderInfo,
      @NonNull TextView orderNum, @NonNull TextView payWay, @NonNull TextView phone,
      @NonNull TextView price, @NonNull RelativeLayout relative1, @NonNull RelativeLayout relative2,
      @NonNull RelativeLayout relative3, @NonNull RelativeLayout relativeButtom,
      @NonNull RelativeLayout relativeInfo, @NonNull TextView sendNum, @NonNull TextView sendWay,
      @NonNull TextView subsidy, @NonNull TextView textCopy, @NonNull TextView textDate,
      @NonNull TextView textDiscount, @NonNull TextView textMoney, @NonNull TextView textPay,
      @NonNull TextView textSend, @NonNull TextView textTotal, @NonNull TextView title,
      @NonNull TextView titleView, @NonNull TextView total, @NonNull TextView ways) {
    this.rootView = rootView;
    this.address = address;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDel = btnDel;
    this.btnKefu = btnKefu;
    this.btnPay = btnPay;
    this.btnSale = btnSale;
    this.countTimer = countTimer;
    this.dateTime = dateTime;
    this.discount = discount;
    this.discountMoney = discountMoney;
    this.headImg = headImg;
    this.iconAddress = iconAddress;
    this.imgHead = imgHead;
    this.info = info;
    this.line = line;
    this.linearContent = linearContent;
    this.linearName = linearName;
    this.linearNum = linearNum;
    this.linearTips = linearTips;
    this.linearTips2 = linearTips2;
    this.linearTips3 = linearTips3;
    this.name = name;
    this.normalPrice = normalPrice;
    this.num = num;
    this.numCopy = numCopy;
    this.orderInfo = orderInfo;
    this.orderNum = orderNum;
    this.payWay = payWay;
    this.phone = phone;
    this.price = price;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.relativeButtom = relativeButtom;
    this.relativeInfo = relativeInfo;
    this.sendNum = sendNum;
    this.sendWay = sendWay;
    this.subsidy = subsidy;
    this.textCopy = textCopy;
    this.textDate = textDate;
    this.textDiscount = textDiscount;
    this.textMoney = textMoney;
    this.textPay = textPay;
    this.textSend = textSend;
    this.textTotal = textTotal;
    this.title = title;
    this.titleView = titleView;
    this.total = total;
    this.ways = ways;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, so callers get LinearLayout methods on
    // the root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityUnPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. Layout attributes on the root element that
    // depend on a parent are therefore not turned into layout params, and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent rather
    // than the new tree, and bind needs the layout's own root. Passing parent still lets the
    // inflater build layout params that suit the parent's type.
    View root = inflater.inflate(R.layout.activity_un_pay, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A tree lacking any required id makes inflate throw rather than return a partly filled
    // binding.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids, including one inflated from
   * activity_un_pay elsewhere. Each id is searched beneath rootView, and the root itself is cast
   * to LinearLayout only after all lookups pass.
   */
  @NonNull
  public static ActivityUnPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Reaching the return at the end of this block means every lookup succeeded. The checks run in
    // the order below, so when several views are absent the message names only the earliest one;
    // for example, with btn_cancel and phone both gone it reports btn_cancel.
    missingId: {
      // id is assigned before each lookup so the error path can name the view that failed. If a
      // view is added or moved, keep each assignment paired with its own lookup, or the message
      // will name the wrong id.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_del;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_kefu;
      TextView btnKefu = ViewBindings.findChildViewById(rootView, id);
      if (btnKefu == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_sale;
      TextView btnSale = ViewBindings.findChildViewById(rootView, id);
      if (btnSale == null) {
        break missingId;
      }

      id = R.id.count_timer;
      // A view with this id but of an unrelated class makes this assignment throw
      // ClassCastException; only a view that is absent is routed to the missing-view error.
      RushBuyCountDownTimerView3 countTimer = ViewBindings.findChildViewById(rootView, id);
      if (countTimer == null) {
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

      id = R.id.discount_money;
      TextView discountMoney = ViewBindings.findChildViewById(rootView, id);
      if (discountMoney == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.icon_address;
      ImageView iconAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconAddress == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast to a specific widget happens here, so this lookup can only fail by absence.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.linear_name;
      LinearLayout linearName = ViewBindings.findChildViewById(rootView, id);
      if (linearName == null) {
        break missingId;
      }

      id = R.id.linear_num;
      LinearLayout linearNum = ViewBindings.findChildViewById(rootView, id);
      if (linearNum == null) {
        break missingId;
      }

      id = R.id.linear_tips;
      LinearLayout linearTips = ViewBindings.findChildViewById(rootView, id);
      if (linearTips == null) {
        break missingId;
      }

      id = R.id.linear_tips2;
      LinearLayout linearTips2 = ViewBindings.findChildViewById(rootView, id);
      if (linearTips2 == null) {
        break missingId;
      }

      id = R.id.linear_tips3;
      LinearLayout linearTips3 = ViewBindings.findChildViewById(rootView, id);
      if (linearTips3 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.normal_price;
      TextView normalPrice = ViewBindings.findChildViewById(rootView, id);
      if (normalPrice == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.num_copy;
      TextView numCopy = ViewBindings.findChildViewById(rootView, id);
      if (numCopy == null) {
        break missingId;
      }

      id = R.id.order_info;
      TextView orderInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderInfo == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = ViewBindings.findChildViewById(rootView, id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.pay_way;
      TextView payWay = ViewBindings.findChildViewById(rootView, id);
      if (payWay == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative3;
      RelativeLayout relative3 = ViewBindings.findChildViewById(rootView, id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.relative_buttom;
      RelativeLayout relativeButtom = ViewBindings.findChildViewById(rootView, id);
      if (relativeButtom == null) {
        break missingId;
      }

      id = R.id.relative_info;
      RelativeLayout relativeInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativeInfo == null) {
        break missingId;
      }

      id = R.id.send_num;
      TextView sendNum = ViewBindings.findChildViewById(rootView, id);
      if (sendNum == null) {
        break missingId;
      }

      id = R.id.send_way;
      TextView sendWay = ViewBindings.findChildViewById(rootView, id);
      if (sendWay == null) {
        break missingId;
      }

      id = R.id.subsidy;
      TextView subsidy = ViewBindings.findChildViewById(rootView, id);
      if (subsidy == null) {
        break missingId;
      }

      id = R.id.text_copy;
      TextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_money;
      TextView textMoney = ViewBindings.findChildViewById(rootView, id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.text_pay;
      TextView textPay = ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.text_send;
      TextView textSend = ViewBindings.findChildViewById(rootView, id);
      if (textSend == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.title;
      // This is looked up separately from titleView below, so a layout that has only one of the
      // two ids still fails bind.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleView;
      // Ids are matched exactly as declared, so this camel-case entry must keep its spelling in
      // the layout, unlike the snake_case ids around it.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.ways;
      TextView ways = ViewBindings.findChildViewById(rootView, id);
      if (ways == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every child has been found. The arguments mirror the
      // constructor's parameter order one for one.
      return new ActivityUnPayBinding((LinearLayout) rootView, address, btnBack, btnCancel,
          btnConfirm, btnDel, btnKefu, btnPay, btnSale, countTimer, dateTime, discount,
          discountMoney, headImg, iconAddress, imgHead, info, line, linearContent, linearName,
          linearNum, linearTips, linearTips2, linearTips3, name, normalPrice, num, numCopy, orderInfo,
          orderNum, payWay, phone, price, relative1, relative2, relative3, relativeButtom,
          relativeInfo, sendNum, sendWay, subsidy, textCopy, textDate, textDiscount, textMoney,
          textPay, textSend, textTotal, title, titleView, total, ways);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.belledex.zstg:id/address". An id that the resources do not know throws
    // Resources.NotFoundException before the line below runs.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here marks a layout that lacks a required view, not a null
    // argument. concat builds the message from the resolved resource name, so the report carries a
    // readable id instead of a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
