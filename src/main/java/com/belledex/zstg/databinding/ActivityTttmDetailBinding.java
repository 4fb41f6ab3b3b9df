/*
 * Wraps the views of the activity_tttm_detail layout, whose root is a RelativeLayout, in one
 * object whose public fields hold its twenty-one required children. Either inflate method inflates
 * the layout and passes its root to bind, or a caller hands an already inflated root to bind
 * directly. bind finds the children in a fixed order and builds the binding only when all of them
 * are present; otherwise it throws NullPointerException naming the first absent id.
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

/**
 * All fields are final and assigned once in the private constructor, so the set of views a binding
 * refers to never changes.
 */
public final class ActivityTttmDetailBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the received root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and every public view field below are non-null in a constructed binding, since bind
   * returns one only after each lookup succeeds.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRule;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final ImageView couponStatus;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discount2;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Typed RelativeLayout, so the view under the linear id must be one; any other type fails with
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final RelativeLayout linear;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final LinearLayout linearCar;

  @NonNull
  public final LinearLayout linearPrice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceSubmit;

  @NonNull
  public final RelativeLayout relativeCoupon;

  @NonNull
  public final TextView stock;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtPrice;

  /**
   * Called only from bind once all twenty-one lookups have succeeded; the arguments follow the
   * lookup order.
   */
  private ActivityTttmDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnRule, @NonNull TextView coupon, @NonNull ImageView couponStatus,
      @NonNull TextView discount, @NonNull TextView discount2, @NonNull ImageView imgHead,
      @NonNull ImageView imgLogo, @NonNull RelativeLayout linear, @NonNull LinearLayout linearBtn,
      @NonNull LinearLayout linearCar, @NonNull LinearLayout linearPrice, @NonNull TextView name,
      @NonNull TextView oldPrice, @NonNull TextView price, @NonNull TextView priceSubmit,
      @NonNull RelativeLayout relativeCoupon, @NonNull TextView stock,
      @NonNull TextView textContent, @NonNull TextView title, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRule = btnRule;
    this.coupon = coupon;
    this.couponStatus = couponStatus;
    this.discount = discount;
    this.discount2 = discount2;
    this.imgHead = imgHead;
    this.imgLogo = imgLogo;
    this.linear = linear;
    this.linearBtn = linearBtn;
    this.linearCar = linearCar;
    this.linearPrice = linearPrice;
    this.name = name;
    this.oldPrice = oldPrice;
    this.price = price;
    this.priceSubmit = priceSubmit;
    this.relativeCoupon = relativeCoupon;
    this.stock = stock;
    this.textContent = textContent;
    this.title = title;
    this.txtPrice = txtPrice;
  }

  /**
   * Returns the root that was passed to bind, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout parameters from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityTttmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ActivityTttmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root and not parent; a non-null
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_tttm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout. The final cast to RelativeLayout runs only after
   * every child is found, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static ActivityTttmDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried; a
    // complete run returns inside the block, so the code after it is reached only on failure.
    missingId: {
      // Because the order is fixed, only the first gap is reported. For example, if btn_back is
      // found and btn_rule is not, the message names btn_rule and the remaining nineteen lookups
      // never run.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      ImageView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.coupon_status;
      ImageView couponStatus = ViewBindings.findChildViewById(rootView, id);
      if (couponStatus == null) {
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

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.linear;
      RelativeLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_btn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      id = R.id.linear_car;
      LinearLayout linearCar = ViewBindings.findChildViewById(rootView, id);
      if (linearCar == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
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

      // The price id is also looked up by ActivityTttmBinding; each search covers only the views
      // under its own root, so sharing an id between the two layouts causes no clash.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_submit;
      TextView priceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (priceSubmit == null) {
        break missingId;
      }

      id = R.id.relative_coupon;
      RelativeLayout relativeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (relativeCoupon == null) {
        break missingId;
      }

      id = R.id.stock;
      TextView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // This cast is the only check on the type of the root view itself.
      return new ActivityTttmDetailBinding((RelativeLayout) rootView, btnBack, btnRule, coupon,
          couponStatus, discount, discount2, imgHead, imgLogo, linear, linearBtn, linearCar,
          linearPrice, name, oldPrice, price, priceSubmit, relativeCoupon, stock, textContent,
          title, txtPrice);
    }
    // id still holds the id of the failed lookup, so getResourceName yields its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers of bind and inflate are not made to
    // handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
