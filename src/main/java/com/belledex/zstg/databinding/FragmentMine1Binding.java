/*
 * Holds typed references to the views of the fragment_mine1 layout: 38 child views plus a
 * RelativeLayout root. inflate inflates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each ID in a fixed order, stops at the first one that is absent and
 * throws with that ID's resource name; only when every lookup succeeds does it build the binding
 * through the private constructor. Because of that order, each public field of an existing
 * instance is non-null and keeps pointing at the same view for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belledex.zstg.R;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMine1Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a RelativeLayout, which bind guarantees by casting the
   * root it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as RoundedImageView from the roundedimageview library, so that library's methods can be
   * called on it without a cast.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout btnCenter;

  @NonNull
  public final RelativeLayout btnComplete;

  /**
   * btnKefu is an ImageView while btnKefu2 is a LinearLayout, and btnSetting and btnSetting2
   * differ the same way, so the paired names refer to different kinds of view and do not share an
   * API.
   */
  @NonNull
  public final ImageView btnKefu;

  @NonNull
  public final LinearLayout btnKefu2;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final LinearLayout btnSetting2;

  /**
   * The three btnUn fields and btnComplete are RelativeLayout containers, not Button or TextView
   * instances.
   */
  @NonNull
  public final RelativeLayout btnUnPay;

  @NonNull
  public final RelativeLayout btnUnReceive;

  @NonNull
  public final RelativeLayout btnUnSend;

  @NonNull
  public final TextView coins;

  @NonNull
  public final ImageView imgDfh;

  @NonNull
  public final ImageView imgDfk;

  @NonNull
  public final ImageView imgDsh;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final ImageView imgYsh;

  /**
   * line, line2 and line3 are held only as View, so this binding offers nothing beyond the base
   * View API for them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout linePhoneCoupon;

  @NonNull
  public final LinearLayout linearAddress;

  @NonNull
  public final LinearLayout linearCoin;

  @NonNull
  public final LinearLayout linearMoney;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView myOrder;

  @NonNull
  public final TextView myTools;

  @NonNull
  public final TextView myWelfare;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView phoneNum;

  /**
   * A RecyclerView from androidx; this binding only finds it, and setting a layout manager and an
   * adapter is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as TextView despite the name; the type in bind has to match the view the layout gives
   * R.id.relative_orders, or the assignment there throws ClassCastException.
   */
  @NonNull
  public final TextView relativeOrders;

  @NonNull
  public final TextView title;

  /**
   * Argument order must match the call in bind exactly, because many neighbouring parameters share
   * a type (num1 to num4 are all TextView, line to line3 all View), so a swap would still compile
   * and silently put views in the wrong fields.
   */
  private FragmentMine1Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout aboutUs,
      @NonNull AppBarLayout appBarLayout, @NonNull RoundedImageView avatar,
      @NonNull LinearLayout btnCenter, @NonNull RelativeLayout btnComplete,
      @NonNull ImageView btnKefu, @NonNull LinearLayout btnKefu2, @NonNull ImageView btnSetting,
      @NonNull LinearLayout btnSetting2, @NonNull RelativeLayout btnUnPay,
      @NonNull RelativeLayout btnUnReceive, @NonNull RelativeLayout btnUnSend,
      @NonNull TextView coins, @NonNull ImageView imgDfh, @NonNull ImageView imgDfk,
      @NonNull ImageView imgDsh, @NonNull ImageView imgEmpty, @NonNull ImageView imgYsh,
      @NonNull View line, @NonNull View line2, @NonNull View line3,
      @NonNull LinearLayout linePhoneCoupon, @NonNull LinearLayout linearAddress,
      @NonNull LinearLayout linearCoin, @NonNull LinearLayout linearMoney,
      @NonNull LinearLayout linearOne, @NonNull TextView money, @NonNull TextView myOrder,
      @NonNull TextView myTools, @NonNull TextView myWelfare, @NonNull TextView num1,
      @NonNull TextView num2, @NonNull TextView num3, @NonNull TextView num4,
      @NonNull TextView phoneNum, @NonNull RecyclerView recyclerView,
      @NonNull TextView relativeOrders, @NonNull TextView title) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.btnCenter = btnCenter;
    this.btnComplete = btnComplete;
    this.btnKefu = btnKefu;
    this.btnKefu2 = btnKefu2;
    this.btnSetting = btnSetting;
    this.btnSetting2 = btnSetting2;
    this.btnUnPay = btnUnPay;
    this.btnUnReceive = btnUnReceive;
    this.btnUnSend = btnUnSend;
    this.coins = coins;
    this.imgDfh = imgDfh;
    this.imgDfk = imgDfk;
    this.imgDsh = imgDsh;
    this.imgEmpty = imgEmpty;
    this.imgYsh = imgYsh;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.linePhoneCoupon = linePhoneCoupon;
    this.linearAddress = linearAddress;
    this.linearCoin = linearCoin;
    this.linearMoney = linearMoney;
    this.linearOne = linearOne;
    this.money = money;
    this.myOrder = myOrder;
    this.myTools = myTools;
    this.myWelfare = myWelfare;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.phoneNum = phoneNum;
    this.recyclerView = recyclerView;
    this.relativeOrders = relativeOrders;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams, and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the result is the inflated root rather than parent,
    // while parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_mine1, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; with null, this call throws and bind
      // is never reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMine1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after any break it holds the ID that failed. Example:
    // if both R.id.avatar and R.id.title are missing, about_us and appBarLayout are found, the
    // third lookup breaks with id equal to R.id.avatar, and the exception names avatar only, since
    // the title check at the end is never reached.
    missingId: {
      id = R.id.about_us;
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_center;
      LinearLayout btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      RelativeLayout btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_kefu;
      ImageView btnKefu = ViewBindings.findChildViewById(rootView, id);
      if (btnKefu == null) {
        break missingId;
      }

      id = R.id.btn_kefu2;
      LinearLayout btnKefu2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKefu2 == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_setting2;
      LinearLayout btnSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting2 == null) {
        break missingId;
      }

      id = R.id.btn_un_pay;
      RelativeLayout btnUnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnUnPay == null) {
        break missingId;
      }

      id = R.id.btn_un_receive;
      RelativeLayout btnUnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnUnReceive == null) {
        break missingId;
      }

      id = R.id.btn_un_send;
      RelativeLayout btnUnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnUnSend == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.img_dfh;
      ImageView imgDfh = ViewBindings.findChildViewById(rootView, id);
      if (imgDfh == null) {
        break missingId;
      }

      id = R.id.img_dfk;
      ImageView imgDfk = ViewBindings.findChildViewById(rootView, id);
      if (imgDfk == null) {
        break missingId;
      }

      id = R.id.img_dsh;
      ImageView imgDsh = ViewBindings.findChildViewById(rootView, id);
      if (imgDsh == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.img_ysh;
      ImageView imgYsh = ViewBindings.findChildViewById(rootView, id);
      if (imgYsh == null) {
        break missingId;
      }

      id = R.id.line;
      // A plain View lookup accepts any view type under R.id.line, so this check fails only when
      // the ID is absent, never because of the type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_phone_coupon;
      LinearLayout linePhoneCoupon = ViewBindings.findChildViewById(rootView, id);
      if (linePhoneCoupon == null) {
        break missingId;
      }

      id = R.id.linear_address;
      LinearLayout linearAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearAddress == null) {
        break missingId;
      }

      id = R.id.linear_coin;
      LinearLayout linearCoin = ViewBindings.findChildViewById(rootView, id);
      if (linearCoin == null) {
        break missingId;
      }

      id = R.id.linear_money;
      LinearLayout linearMoney = ViewBindings.findChildViewById(rootView, id);
      if (linearMoney == null) {
        break missingId;
      }

      id = R.id.linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.my_order;
      TextView myOrder = ViewBindings.findChildViewById(rootView, id);
      if (myOrder == null) {
        break missingId;
      }

      id = R.id.my_tools;
      TextView myTools = ViewBindings.findChildViewById(rootView, id);
      if (myTools == null) {
        break missingId;
      }

      id = R.id.my_welfare;
      TextView myWelfare = ViewBindings.findChildViewById(rootView, id);
      if (myWelfare == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.phone_num;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_orders;
      TextView relativeOrders = ViewBindings.findChildViewById(rootView, id);
      if (relativeOrders == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all 38 lookups succeeded; a root that is not a RelativeLayout fails at
      // this cast with ClassCastException instead of the missing-view error below.
      return new FragmentMine1Binding((RelativeLayout) rootView, aboutUs, appBarLayout, avatar,
          btnCenter, btnComplete, btnKefu, btnKefu2, btnSetting, btnSetting2, btnUnPay,
          btnUnReceive, btnUnSend, coins, imgDfh, imgDfk, imgDsh, imgEmpty, imgYsh, line, line2,
          line3, linePhoneCoupon, linearAddress, linearCoin, linearMoney, linearOne, money, myOrder,
          myTools, myWelfare, num1, num2, num3, num4, phoneNum, recyclerView, relativeOrders, title);
    }
    // Converts the failing numeric ID into its resource name, of the form package:id/title, so the
    // message points at the entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, which is what a caller has to catch to handle a
    // layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
