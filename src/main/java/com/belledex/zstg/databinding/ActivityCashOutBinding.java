/*
 * Connects the cash-out screen's inflated layout to typed view references. inflate builds the view
 * tree from R.layout.activity_cash_out and hands its root to bind. bind looks up each required
 * child by ID in a fixed order. It either returns a binding holding all of them or throws, naming
 * the first ID it could not find. The binding keeps no state beyond the references it was given,
 * and getRoot returns the tree's top view, a NestedScrollView.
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

/**
 * Holds the views of R.layout.activity_cash_out. Every field is set once in the constructor, and
 * bind constructs an instance only after all twenty-one lookups succeed, so no field is ever null.
 */
public final class ActivityCashOutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCash;

  @NonNull
  public final TextView btnCash1;

  @NonNull
  public final TextView btnCash2;

  @NonNull
  public final TextView btnCash3;

  @NonNull
  public final TextView btnCash4;

  @NonNull
  public final TextView btnCash5;

  @NonNull
  public final TextView btnCash6;

  @NonNull
  public final TextView cashRecord;

  @NonNull
  public final ImageView imgZfb3;

  @NonNull
  public final View lineService;

  @NonNull
  public final LinearLayout linearAdd;

  @NonNull
  public final LinearLayout linearCash;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView myTools;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RelativeLayout relativeEdit;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView zfbAccount;

  /**
   * Private, so instances come only from bind, which passes references it has already checked
   * against null.
   */
  private ActivityCashOutBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCash, @NonNull TextView btnCash1, @NonNull TextView btnCash2,
      @NonNull TextView btnCash3, @NonNull TextView btnCash4, @NonNull TextView btnCash5,
      @NonNull TextView btnCash6, @NonNull TextView cashRecord, @NonNull ImageView imgZfb3,
      @NonNull View lineService, @NonNull LinearLayout linearAdd, @NonNull LinearLayout linearCash,
      @NonNull TextView money, @NonNull TextView myTools, @NonNull TextView name,
      @NonNull RelativeLayout relative1, @NonNull RelativeLayout relative2,
      @NonNull RelativeLayout relativeEdit, @NonNull TextView titleView,
      @NonNull TextView zfbAccount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCash = btnCash;
    this.btnCash1 = btnCash1;
    this.btnCash2 = btnCash2;
    this.btnCash3 = btnCash3;
    this.btnCash4 = btnCash4;
    this.btnCash5 = btnCash5;
    this.btnCash6 = btnCash6;
    this.cashRecord = cashRecord;
    this.imgZfb3 = imgZfb3;
    this.lineService = lineService;
    this.linearAdd = linearAdd;
    this.linearCash = linearCash;
    this.money = money;
    this.myTools = myTools;
    this.name = name;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.relativeEdit = relativeEdit;
    this.titleView = titleView;
    this.zfbAccount = zfbAccount;
  }

  /**
   * Satisfies ViewBinding by returning the view given to bind, not the parent it may have been
   * added to.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
   * generated from one and stays detached.
   */
  @NonNull
  public static ActivityCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because inflating with attachment returns the
    // parent instead of the new root. parent is still passed so the root's layout parameters are
    // generated from it.
    View root = inflater.inflate(R.layout.activity_cash_out, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws
    // NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the layout lacks a required ID, and by then the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required children, not only one made by inflate. The
   * lookups search below rootView, so rootView's own ID is never matched.
   */
  @NonNull
  public static ActivityCashOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id holding the ID just tried. The
      // result type is inferred from the variable, so a view of another class under this ID fails
      // with ClassCastException rather than the missing-view message.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cash;
      TextView btnCash = ViewBindings.findChildViewById(rootView, id);
      if (btnCash == null) {
        break missingId;
      }

      id = R.id.btn_cash1;
      TextView btnCash1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCash1 == null) {
        break missingId;
      }

      id = R.id.btn_cash2;
      TextView btnCash2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCash2 == null) {
        break missingId;
      }

      id = R.id.btn_cash3;
      TextView btnCash3 = ViewBindings.findChildViewById(rootView, id);
      if (btnCash3 == null) {
        break missingId;
      }

      id = R.id.btn_cash4;
      TextView btnCash4 = ViewBindings.findChildViewById(rootView, id);
      if (btnCash4 == null) {
        break missingId;
      }

      id = R.id.btn_cash5;
      TextView btnCash5 = ViewBindings.findChildViewById(rootView, id);
      if (btnCash5 == null) {
        break missingId;
      }

      id = R.id.btn_cash6;
      TextView btnCash6 = ViewBindings.findChildViewById(rootView, id);
      if (btnCash6 == null) {
        break missingId;
      }

      // If both cash_record and money were absent, the break here fires first, so the message
      // names cash_record and money is never looked up.
      id = R.id.cash_record;
      TextView cashRecord = ViewBindings.findChildViewById(rootView, id);
      if (cashRecord == null) {
        break missingId;
      }

      id = R.id.img_zfb3;
      ImageView imgZfb3 = ViewBindings.findChildViewById(rootView, id);
      if (imgZfb3 == null) {
        break missingId;
      }

      id = R.id.line_service;
      View lineService = ViewBindings.findChildViewById(rootView, id);
      if (lineService == null) {
        break missingId;
      }

      id = R.id.linear_add;
      LinearLayout linearAdd = ViewBindings.findChildViewById(rootView, id);
      if (linearAdd == null) {
        break missingId;
      }

      id = R.id.linear_cash;
      LinearLayout linearCash = ViewBindings.findChildViewById(rootView, id);
      if (linearCash == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.my_tools;
      TextView myTools = ViewBindings.findChildViewById(rootView, id);
      if (myTools == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.relative_edit;
      RelativeLayout relativeEdit = ViewBindings.findChildViewById(rootView, id);
      if (relativeEdit == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.zfb_account;
      TextView zfbAccount = ViewBindings.findChildViewById(rootView, id);
      if (zfbAccount == null) {
        break missingId;
      }

      // The root cast runs only once every child is found, so a root of another class throws
      // ClassCastException after, not instead of, the missing-child checks.
      return new ActivityCashOutBinding((NestedScrollView) rootView, btnBack, btnCash, btnCash1,
          btnCash2, btnCash3, btnCash4, btnCash5, btnCash6, cashRecord, imgZfb3, lineService,
          linearAdd, linearCash, money, myTools, name, relative1, relative2, relativeEdit,
          titleView, zfbAccount);
    }
    // id always comes from R, so it resolves to a full name such as "com.belledex.zstg:id/btn_back"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps bind from ever returning a binding with a null field, so a broken layout
    // shows up at bind time rather than on first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
