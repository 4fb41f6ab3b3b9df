/*
 * Gives typed access to the thirteen named child views of the dialog_pay_tips layout, and keeps
 * its RelativeLayout root for getRoot. Both inflate methods end in bind, and a caller that already
 * holds an inflated view can call bind directly. bind checks every id before it builds the object,
 * so a binding either has all its fields set or is not created at all.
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

public final class DialogPayTipsBinding implements ViewBinding {
  /**
   * The view given to bind; every other field is found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imgHand;

  @NonNull
  public final ImageView imgTips1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relative2;

  /**
   * Typed LinearLayout despite its name, while relative and relative2 are RelativeLayout; the
   * element with id relative3 must match this type or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relative3;

  @NonNull
  public final TextView tips;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private DialogPayTipsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBuy,
      @NonNull ImageView btnClose, @NonNull ImageView btnNext, @NonNull TextView content,
      @NonNull ImageView imgHand, @NonNull ImageView imgTips1, @NonNull TextView name,
      @NonNull TextView oldPrice, @NonNull TextView price, @NonNull RelativeLayout relative,
      @NonNull RelativeLayout relative2, @NonNull LinearLayout relative3, @NonNull TextView tips) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.content = content;
    this.imgHand = imgHand;
    this.imgTips1 = imgTips1;
    this.name = name;
    this.oldPrice = oldPrice;
    this.price = price;
    this.relative = relative;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching there would return parent instead
    // of the inflated root; parent only lends layout params. addView below does the attaching, and
    // it throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_pay_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order written and stop at the first miss, so a root that lacks both
    // btn_close and tips reports only btn_close.
    missingId: {
      id = R.id.btn_buy;
      // The lookup skips the root itself and casts its result to the variable's type, so a btn_buy
      // view that is not a TextView throws ClassCastException here rather than returning null.
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_hand;
      ImageView imgHand = ViewBindings.findChildViewById(rootView, id);
      if (imgHand == null) {
        break missingId;
      }

      id = R.id.img_tips1;
      ImageView imgTips1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTips1 == null) {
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

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast also requires the root itself
      // to be a RelativeLayout.
      return new DialogPayTipsBinding((RelativeLayout) rootView, btnBuy, btnClose, btnNext, content,
          imgHand, imgTips1, name, oldPrice, price, relative, relative2, relative3, tips);
    }
    // Each break follows its own assignment, so id holds the id of the failed lookup, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
