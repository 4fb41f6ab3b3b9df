/*
 * Wraps the dialog_pay_tt layout in an object whose public fields point at its fifty-three named
 * child views: text and image views, layout containers, two plain views and a
 * RushBuyCountDownTimerView5. Control always flows from inflate to bind. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and hands the root to bind, and a
 * caller holding an inflated view may call bind directly. bind looks up every id in a fixed order,
 * stops at the first one that is absent, and builds the binding only when all were found. The
 * fields are final and set once, so later changes to the view tree are not reflected in them.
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
import com.belledex.zstg.view.RushBuyCountDownTimerView5;

public final class DialogPayTtBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it, and every other field refers to a view found
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView btnFree;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  /**
   * Typed with the app's own view class, so the layout element with id count_timer must be that
   * class or a subclass of it for bind to succeed.
   */
  @NonNull
  public final RushBuyCountDownTimerView5 countTimer;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discount2;

  @NonNull
  public final ImageView iconAddress;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final TextView info;

  /**
   * Held as a plain View, so any view type under id line is accepted; line2 below works the same
   * way.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * Typed RelativeLayout even though the name starts with linear; the element with id
   * linear_bottom must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout linearBottom;

  @NonNull
  public final LinearLayout linearDetail;

  @NonNull
  public final LinearLayout linearDiscount;

  @NonNull
  public final LinearLayout linearName;

  @NonNull
  public final LinearLayout linearTips;

  @NonNull
  public final ImageView mainPic;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView moneyType;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final ImageView paySelect;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLow;

  /**
   * Typed LinearLayout, as is relative3, while relative2 and relative4 are RelativeLayout;
   * changing an element's type in the layout means changing the field type here too, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final LinearLayout relative3;

  @NonNull
  public final RelativeLayout relative4;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final RelativeLayout relativeImg;

  @NonNull
  public final RelativeLayout relativePrice;

  @NonNull
  public final RelativeLayout relativeWx;

  @NonNull
  public final RelativeLayout relativeZfb;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textRule;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView txtAlipay;

  @NonNull
  public final TextView txtWepay;

  @NonNull
  public final ImageView vSelect;

  @NonNull
  public final TextView ways;

  @NonNull
  public final ImageView zSelect;

  /**
   * Private, so only bind constructs it. Many neighbouring parameters share a type, so swapping
   * two TextView arguments in the call inside bind would still compile but attach fields to the
   * wrong views; the argument order there must follow this list.
   */
  private DialogPayTtBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView all, @NonNull TextView btnFree, @NonNull TextView btnPay,
      @NonNull TextView content, @NonNull TextView content1, @NonNull TextView content2,
      @NonNull RushBuyCountDownTimerView5 countTimer, @NonNull TextView coupon,
      @NonNull TextView discount, @NonNull TextView discount2, @NonNull ImageView iconAddress,
      @NonNull ImageView imgDetail, @NonNull TextView info, @NonNull View line, @NonNull View line2,
      @NonNull RelativeLayout linearBottom, @NonNull LinearLayout linearDetail,
      @NonNull LinearLayout linearDiscount, @NonNull LinearLayout linearName,
      @NonNull LinearLayout linearTips, @NonNull ImageView mainPic, @NonNull TextView money,
      @NonNull TextView moneyType, @NonNull TextView name, @NonNull TextView newPrice,
      @NonNull TextView oldPrice, @NonNull TextView payPrice, @NonNull ImageView paySelect,
      @NonNull TextView phone, @NonNull TextView price, @NonNull TextView priceLow,
      @NonNull LinearLayout relative, @NonNull RelativeLayout relative2,
      @NonNull LinearLayout relative3, @NonNull RelativeLayout relative4,
      @NonNull RelativeLayout relativeContent, @NonNull RelativeLayout relativeImg,
      @NonNull RelativeLayout relativePrice, @NonNull RelativeLayout relativeWx,
      @NonNull RelativeLayout relativeZfb, @NonNull TextView status, @NonNull TextView textDetail,
      @NonNull TextView textRule, @NonNull TextView tips, @NonNull TextView title,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull TextView txtAlipay,
      @NonNull TextView txtWepay, @NonNull ImageView vSelect, @NonNull TextView ways,
      @NonNull ImageView zSelect) {
    // Each argument is stored exactly once into a final field, so the binding never re-resolves a
    // view.
    this.rootView = rootView;
    this.address = address;
    this.all = all;
    this.btnFree = btnFree;
    this.btnPay = btnPay;
    this.content = content;
    this.content1 = content1;
    this.content2 = content2;
    this.countTimer = countTimer;
    this.coupon = coupon;
    this.discount = discount;
    this.discount2 = discount2;
    this.iconAddress = iconAddress;
    this.imgDetail = imgDetail;
    this.info = info;
    this.line = line;
    this.line2 = line2;
    this.linearBottom = linearBottom;
    this.linearDetail = linearDetail;
    this.linearDiscount = linearDiscount;
    this.linearName = linearName;
    this.linearTips = linearTips;
    this.mainPic = mainPic;
    this.money = money;
    this.moneyType = moneyType;
    this.name = name;
    this.newPrice = newPrice;
    this.oldPrice = oldPrice;
    this.payPrice = payPrice;
    this.paySelect = paySelect;
    this.phone = phone;
    this.price = price;
    this.priceLow = priceLow;
    this.relative = relative;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.relative4 = relative4;
    this.relativeContent = relativeContent;
    this.relativeImg = relativeImg;
    this.relativePrice = relativePrice;
    this.relativeWx = relativeWx;
    this.relativeZfb = relativeZfb;
    this.status = status;
    this.textDetail = textDetail;
    this.textRule = textRule;
    this.tips = tips;
    this.title = title;
    this.title4 = title4;
    this.title5 = title5;
    this.txtAlipay = txtAlipay;
    this.txtWepay = txtWepay;
    this.vSelect = vSelect;
    this.ways = ways;
    this.zSelect = zSelect;
  }

  /**
   * Returns the root that was passed to bind, typed as RelativeLayout because bind cast it to that
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_width and layout_height from
   * the XML have no parent to resolve against and are not turned into layout params.
   */
  @NonNull
  public static DialogPayTtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates dialog_pay_tt and binds it; the root is added to parent only when attachToParent is
   * true.
   */
  @NonNull
  public static DialogPayTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attaching on, it would return parent instead of
    // the inflated root, and bind would then search the wrong view. Passing parent here only lets
    // the inflater build layout params for the root; addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_pay_tt, parent, false);
    // With attachToParent true and parent null, addView is called on null and throws
    // NullPointerException, so callers asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is missing the exception is thrown while
    // the root stays added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id; the root need not have come from
   * inflate here, but it must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static DialogPayTtBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A miss at any step breaks out of this block, skipping the constructor call, with id left at
    // the failed lookup's value. With the order below, a root lacking both address and z_select
    // reports only address. Every configuration-specific copy of dialog_pay_tt must contain all
    // fifty-three ids, since bind treats none of them as optional.
    missingId: {
      id = R.id.address;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing carries the id. The result is cast to the variable's type, so a view of
      // the wrong class throws ClassCastException instead of yielding null.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.btn_free;
      TextView btnFree = ViewBindings.findChildViewById(rootView, id);
      if (btnFree == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.count_timer;
      // The same generic lookup serves the custom timer view; a plain TextView under count_timer
      // would fail the cast here.
      RushBuyCountDownTimerView5 countTimer = ViewBindings.findChildViewById(rootView, id);
      if (countTimer == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount2;
      TextView discount2 = ViewBindings.findChildViewById(rootView, id);
      if (discount2 == null) {
        break missingId;
      }

      id = R.id.icon_address;
      ImageView iconAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconAddress == null) {
        break missingId;
      }

      id = R.id.img_detail;
      ImageView imgDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgDetail == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.line;
      // Because the variable is a plain View, this lookup can fail only by returning null, never
      // by a cast.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      RelativeLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linear_detail;
      LinearLayout linearDetail = ViewBindings.findChildViewById(rootView, id);
      if (linearDetail == null) {
        break missingId;
      }

      id = R.id.linear_discount;
      LinearLayout linearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (linearDiscount == null) {
        break missingId;
      }

      id = R.id.linear_name;
      LinearLayout linearName = ViewBindings.findChildViewById(rootView, id);
      if (linearName == null) {
        break missingId;
      }

      id = R.id.linear_tips;
      LinearLayout linearTips = ViewBindings.findChildViewById(rootView, id);
      if (linearTips == null) {
        break missingId;
      }

      id = R.id.main_pic;
      ImageView mainPic = ViewBindings.findChildViewById(rootView, id);
      if (mainPic == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.money_type;
      TextView moneyType = ViewBindings.findChildViewById(rootView, id);
      if (moneyType == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_price;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.pay_price;
      TextView payPrice = ViewBindings.findChildViewById(rootView, id);
      if (payPrice == null) {
        break missingId;
      }

      id = R.id.pay_select;
      ImageView paySelect = ViewBindings.findChildViewById(rootView, id);
      if (paySelect == null) {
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

      id = R.id.price_low;
      TextView priceLow = ViewBindings.findChildViewById(rootView, id);
      if (priceLow == null) {
        break missingId;
      }

      id = R.id.relative;
      // Declared LinearLayout, so this cast fails for a RelativeLayout under id relative, even
      // though the relative2 lookup just below accepts one.
      LinearLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relative2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative3;
      LinearLayout relative3 = ViewBindings.findChildViewById(rootView, id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.relative4;
      RelativeLayout relative4 = ViewBindings.findChildViewById(rootView, id);
      if (relative4 == null) {
        break missingId;
      }

      id = R.id.relative_content;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = R.id.relative_img;
      RelativeLayout relativeImg = ViewBindings.findChildViewById(rootView, id);
      if (relativeImg == null) {
        break missingId;
      }

      id = R.id.relative_price;
      RelativeLayout relativePrice = ViewBindings.findChildViewById(rootView, id);
      if (relativePrice == null) {
        break missingId;
      }

      // relative_wx and relative_zfb are separate lookups with no fallback between them; each must
      // be present in the layout.
      id = R.id.relative_wx;
      RelativeLayout relativeWx = ViewBindings.findChildViewById(rootView, id);
      if (relativeWx == null) {
        break missingId;
      }

      id = R.id.relative_zfb;
      RelativeLayout relativeZfb = ViewBindings.findChildViewById(rootView, id);
      if (relativeZfb == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.text_rule;
      TextView textRule = ViewBindings.findChildViewById(rootView, id);
      if (textRule == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.txt_alipay;
      TextView txtAlipay = ViewBindings.findChildViewById(rootView, id);
      if (txtAlipay == null) {
        break missingId;
      }

      id = R.id.txt_wepay;
      TextView txtWepay = ViewBindings.findChildViewById(rootView, id);
      if (txtWepay == null) {
        break missingId;
      }

      id = R.id.v_select;
      ImageView vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      id = R.id.ways;
      TextView ways = ViewBindings.findChildViewById(rootView, id);
      if (ways == null) {
        break missingId;
      }

      id = R.id.z_select;
      ImageView zSelect = ViewBindings.findChildViewById(rootView, id);
      if (zSelect == null) {
        break missingId;
      }

      // Reached only after all fifty-three lookups returned non-null, so every field of the new
      // binding is set. The cast of rootView is the one check not done above, and it throws
      // ClassCastException for a root that is not a RelativeLayout.
      return new DialogPayTtBinding((RelativeLayout) rootView, address, all, btnFree, btnPay,
          content, content1, content2, countTimer, coupon, discount, discount2, iconAddress,
          imgDetail, info, line, line2, linearBottom, linearDetail, linearDiscount, linearName,
          linearTips, mainPic, money, moneyType, name, newPrice, oldPrice, payPrice, paySelect,
          phone, price, priceLow, relative, relative2, relative3, relative4, relativeContent,
          relativeImg, relativePrice, relativeWx, relativeZfb, status, textDetail, textRule, tips,
          title, title4, title5, txtAlipay, txtWepay, vSelect, ways, zSelect);
    }
    // id still holds the last id tried, which is the one that failed, because every break follows
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than an exception naming a layout error.
    // Callers that catch it see only this message with the resource name, such as
    // "com.belledex.zstg:id/address".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
