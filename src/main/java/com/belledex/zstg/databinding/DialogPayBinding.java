/*
 * Binds the forty-one required views of the dialog_pay layout to public final fields under a
 * RelativeLayout root. Inflating goes through inflate, which always ends in bind, or a caller with
 * an existing tree calls bind directly. bind looks up every ID in alphabetical order, and the
 * private constructor runs only after all of them resolve. A single missing view aborts binding
 * with a NullPointerException naming its ID, so every view here, including ones a screen may hide
 * at runtime, must be present in the layout. The field types include plain View, LinearLayout,
 * RelativeLayout and the custom RushBuyCountDownTimerView3.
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

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView btnRule;

  @NonNull
  public final LinearLayout buyNow;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ImageView hiddenTips;

  @NonNull
  public final ImageView iconAddress;

  /**
   * Declared as plain View, so any view type under the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Like line, typed as View, so no narrower type is required here.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearName;

  @NonNull
  public final ImageView mainPic;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView perks;

  @NonNull
  public final TextView perksTips;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceLow;

  @NonNull
  public final ImageView progress;

  /**
   * The ID relative is shared with the other dialog bindings, which type it as RelativeLayout.
   * Here the dialog_pay layout must put a LinearLayout under that ID.
   */
  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RelativeLayout relative3;

  @NonNull
  public final RelativeLayout relative4;

  /**
   * A LinearLayout despite the relative prefix; the field type must match whatever the layout
   * declares under relative_gift.
   */
  @NonNull
  public final LinearLayout relativeGift;

  @NonNull
  public final RelativeLayout relativePerk;

  @NonNull
  public final RelativeLayout relativeWx;

  @NonNull
  public final RelativeLayout relativeZfb;

  /**
   * Typed as the project's own view class, so the layout element under timer must be that class or
   * a subclass of it.
   */
  @NonNull
  public final RushBuyCountDownTimerView3 timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView txtAlipay;

  @NonNull
  public final TextView txtWepay;

  @NonNull
  public final ImageView vSelect;

  @NonNull
  public final TextView wrtPerks;

  @NonNull
  public final ImageView zSelect;

  /**
   * Reached only from bind after each of the forty-one lookups has returned non-null, so no field
   * is ever null.
   */
  private DialogPayBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView all, @NonNull TextView btnRule, @NonNull LinearLayout buyNow,
      @NonNull TextView content, @NonNull TextView discount, @NonNull ImageView gift,
      @NonNull ImageView hiddenTips, @NonNull ImageView iconAddress, @NonNull View line,
      @NonNull View line2, @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearName,
      @NonNull ImageView mainPic, @NonNull TextView money, @NonNull TextView name,
      @NonNull TextView oldPrice, @NonNull TextView perks, @NonNull TextView perksTips,
      @NonNull TextView phone, @NonNull TextView price, @NonNull TextView priceLow,
      @NonNull ImageView progress, @NonNull LinearLayout relative, @NonNull RelativeLayout relative2,
      @NonNull RelativeLayout relative3, @NonNull RelativeLayout relative4,
      @NonNull LinearLayout relativeGift, @NonNull RelativeLayout relativePerk,
      @NonNull RelativeLayout relativeWx, @NonNull RelativeLayout relativeZfb,
      @NonNull RushBuyCountDownTimerView3 timer, @NonNull TextView title, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull TextView txtAlipay,
      @NonNull TextView txtWepay, @NonNull ImageView vSelect, @NonNull TextView wrtPerks,
      @NonNull ImageView zSelect) {
    this.rootView = rootView;
    this.address = address;
    this.all = all;
    this.btnRule = btnRule;
    this.buyNow = buyNow;
    this.content = content;
    this.discount = discount;
    this.gift = gift;
    this.hiddenTips = hiddenTips;
    this.iconAddress = iconAddress;
    this.line = line;
    this.line2 = line2;
    this.linearBottom = linearBottom;
    this.linearName = linearName;
    this.mainPic = mainPic;
    this.money = money;
    this.name = name;
    this.oldPrice = oldPrice;
    this.perks = perks;
    this.perksTips = perksTips;
    this.phone = phone;
    this.price = price;
    this.priceLow = priceLow;
    this.progress = progress;
    this.relative = relative;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.relative4 = relative4;
    this.relativeGift = relativeGift;
    this.relativePerk = relativePerk;
    this.relativeWx = relativeWx;
    this.relativeZfb = relativeZfb;
    this.timer = timer;
    this.title = title;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.txtAlipay = txtAlipay;
    this.txtWepay = txtWepay;
    this.vSelect = vSelect;
    this.wrtPerks = wrtPerks;
    this.zSelect = zSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root bind received, not a copy or a new container.
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds a detached tree; the caller supplies the parent later, for example when setting the
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the bound root is the inflated layout. Passing parent
    // still lets its layout params apply.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.address;
      // Each lookup searches below rootView only, never rootView itself. The IDs run in
      // alphabetical order, so a failure message names the alphabetically first missing ID.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      TextView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.buy_now;
      // The found view must be a LinearLayout. A view of another type under buy_now throws
      // ClassCastException here instead of being reported as missing.
      LinearLayout buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.hidden_tips;
      ImageView hiddenTips = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTips == null) {
        break missingId;
      }

      id = R.id.icon_address;
      ImageView iconAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconAddress == null) {
        break missingId;
      }

      id = R.id.line;
      // Any view satisfies this lookup; only its absence breaks out of the block.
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
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linear_name;
      LinearLayout linearName = ViewBindings.findChildViewById(rootView, id);
      if (linearName == null) {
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.perks;
      TextView perks = ViewBindings.findChildViewById(rootView, id);
      if (perks == null) {
        break missingId;
      }

      id = R.id.perks_tips;
      TextView perksTips = ViewBindings.findChildViewById(rootView, id);
      if (perksTips == null) {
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

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.relative;
      // Because the ID is shared across layouts, this lookup depends only on the dialog_pay tree.
      // A RelativeLayout placed here would fail the LinearLayout assignment.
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
      RelativeLayout relative3 = ViewBindings.findChildViewById(rootView, id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.relative4;
      RelativeLayout relative4 = ViewBindings.findChildViewById(rootView, id);
      if (relative4 == null) {
        break missingId;
      }

      id = R.id.relative_gift;
      LinearLayout relativeGift = ViewBindings.findChildViewById(rootView, id);
      if (relativeGift == null) {
        break missingId;
      }

      id = R.id.relative_perk;
      RelativeLayout relativePerk = ViewBindings.findChildViewById(rootView, id);
      if (relativePerk == null) {
        break missingId;
      }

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

      id = R.id.timer;
      // A view of another class under timer fails the assignment with ClassCastException and does
      // not reach the missing-view report.
      RushBuyCountDownTimerView3 timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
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

      id = R.id.wrt_perks;
      TextView wrtPerks = ViewBindings.findChildViewById(rootView, id);
      if (wrtPerks == null) {
        break missingId;
      }

      id = R.id.z_select;
      // Last check. Only when z_select also resolves does control fall through to the constructor
      // call below.
      ImageView zSelect = ViewBindings.findChildViewById(rootView, id);
      if (zSelect == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, so for example swapping title and title2 would still run but bind the wrong
      // views.
      return new DialogPayBinding((RelativeLayout) rootView, address, all, btnRule, buyNow, content,
          discount, gift, hiddenTips, iconAddress, line, line2, linearBottom, linearName, mainPic,
          money, name, oldPrice, perks, perksTips, phone, price, priceLow, progress, relative,
          relative2, relative3, relative4, relativeGift, relativePerk, relativeWx, relativeZfb,
          timer, title, title2, title3, title4, txtAlipay, txtWepay, vSelect, wrtPerks, zSelect);
    }
    // Example: if every view but txt_wepay exists, id is R.id.txt_wepay at the break, v_select and
    // the rest are never checked, and the exception ends with id/txt_wepay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
