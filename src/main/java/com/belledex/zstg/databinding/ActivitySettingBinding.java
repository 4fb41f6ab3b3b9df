/*
 * Binds a layout whose root is a LinearLayout, R.layout.activity_setting, and exposes eleven of
 * its child views as final fields. inflate builds the tree, adds it to a parent if asked, and
 * passes the root to bind. bind looks up each id in turn and constructs the binding only when
 * every view is found. A missing id ends in a NullPointerException naming that id, and a root that
 * is not a LinearLayout ends in a ClassCastException.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot() with its LinearLayout type; every other field refers to a view inside
   * this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnClaim;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final RelativeLayout btnLoginOut;

  @NonNull
  public final ImageView btnOnOff;

  @NonNull
  public final RelativeLayout btnPolicy;

  @NonNull
  public final RelativeLayout btnRule;

  @NonNull
  public final RelativeLayout manageAccount;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final TextView textCach;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so an instance exists only after bind has found all eleven views.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnClaim, @NonNull ImageView btnClear,
      @NonNull RelativeLayout btnLoginOut, @NonNull ImageView btnOnOff,
      @NonNull RelativeLayout btnPolicy, @NonNull RelativeLayout btnRule,
      @NonNull RelativeLayout manageAccount, @NonNull RelativeLayout relative1,
      @NonNull TextView textCach, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClaim = btnClaim;
    this.btnClear = btnClear;
    this.btnLoginOut = btnLoginOut;
    this.btnOnOff = btnOnOff;
    this.btnPolicy = btnPolicy;
    this.btnRule = btnRule;
    this.manageAccount = manageAccount;
    this.relative1 = relative1;
    this.textCach = textCach;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind casts
    // and searches, while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be a LinearLayout holding every required id; the cast that checks the first
   * rule runs only after all lookups succeed.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view in this order.
    // Example: with btn_clear and titleView both absent, the message names btn_clear.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      RelativeLayout btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_login_out;
      RelativeLayout btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.btn_on_off;
      ImageView btnOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOnOff == null) {
        break missingId;
      }

      id = R.id.btn_policy;
      RelativeLayout btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      RelativeLayout btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.manage_account;
      RelativeLayout manageAccount = ViewBindings.findChildViewById(rootView, id);
      if (manageAccount == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.text_cach;
      TextView textCach = ViewBindings.findChildViewById(rootView, id);
      if (textCach == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new ActivitySettingBinding((LinearLayout) rootView, btnBack, btnClaim, btnClear,
          btnLoginOut, btnOnOff, btnPolicy, btnRule, manageAccount, relative1, textCach, titleView);
    }
    // Reports a name like "com.belledex.zstg:id/btn_back" rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a mismatched layout at binding time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
