/*
 * Holds typed references to the twelve views of the dialog_discount layout, whose root must be a
 * RelativeLayout. Both inflate methods inflate the layout and then pass the root to bind, and
 * callers with an already inflated tree can call bind directly. bind finds every view by ID and
 * builds the object only when all twelve exist; otherwise it throws, naming the first missing ID.
 * Each reference is final, so one binding always points at the one view tree it was built from.
 */
package com.belledex.zstg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belledex.zstg.R;

public final class DialogDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgDiscount;

  @NonNull
  public final ImageView bgHead;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final RelativeLayout linearPrice;

  @NonNull
  public final ImageView mainPic;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView titlePrice;

  /**
   * Private, so instances come only from bind, which passes views it has already found to be
   * non-null.
   */
  private DialogDiscountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgDiscount,
      @NonNull ImageView bgHead, @NonNull ImageView btnClose, @NonNull ImageView btnStart,
      @NonNull TextView discount, @NonNull ImageView imgBottom, @NonNull RelativeLayout linearPrice,
      @NonNull ImageView mainPic, @NonNull TextView name, @NonNull TextView price,
      @NonNull RelativeLayout relative, @NonNull TextView titlePrice) {
    this.rootView = rootView;
    this.bgDiscount = bgDiscount;
    this.bgHead = bgHead;
    this.btnClose = btnClose;
    this.btnStart = btnStart;
    this.discount = discount;
    this.imgBottom = imgBottom;
    this.linearPrice = linearPrice;
    this.mainPic = mainPic;
    this.name = name;
    this.price = price;
    this.relative = relative;
    this.titlePrice = titlePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place getRoot() into a dialog or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching but still passes parent, so the root's layout params can
    // be built from it. Attaching by hand afterwards means the returned root is the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bg_discount;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The IDs are checked in alphabetical order. A view found under an ID but of another
      // type fails with ClassCastException at the assignment instead of counting as missing.
      ImageView bgDiscount = ViewBindings.findChildViewById(rootView, id);
      if (bgDiscount == null) {
        break missingId;
      }

      id = R.id.bg_head;
      ImageView bgHead = ViewBindings.findChildViewById(rootView, id);
      if (bgHead == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.img_bottom;
      ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.linear_price;
      RelativeLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
        break missingId;
      }

      id = R.id.main_pic;
      ImageView mainPic = ViewBindings.findChildViewById(rootView, id);
      if (mainPic == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.title_price;
      TextView titlePrice = ViewBindings.findChildViewById(rootView, id);
      if (titlePrice == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogDiscountBinding((RelativeLayout) rootView, bgDiscount, bgHead, btnClose,
          btnStart, discount, imgBottom, linearPrice, mainPic, name, price, relative, titlePrice);
    }
    // Example: if bg_discount is found but bg_head is not, id still holds R.id.bg_head at the
    // break, the later lookups never run, and the message names that ID as package:id/bg_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
