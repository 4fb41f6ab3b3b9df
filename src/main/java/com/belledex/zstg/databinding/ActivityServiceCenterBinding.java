/*
 * Wraps a layout whose root is a RelativeLayout and exposes twenty-three of its child views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads build the
 * tree from R.layout.activity_service_center and pass its root to bind. bind resolves every
 * required id in a fixed order and calls the private constructor only once all of them are found.
 * If any id is absent it throws NullPointerException naming that id, so a partly filled binding
 * never exists. An instance holds only these references and never changes after construction.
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
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding so generic code can call getRoot(); each public field refers to a view
 * inside the tree that getRoot() returns.
 */
public final class ActivityServiceCenterBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(), which returns it with its concrete RelativeLayout type
   * rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnAddress;

  @NonNull
  public final LinearLayout btnApply;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnComplaint;

  @NonNull
  public final LinearLayout btnOrder;

  @NonNull
  public final LinearLayout btnRefund;

  @NonNull
  public final LinearLayout btnSale;

  @NonNull
  public final LinearLayout btnWl;

  @NonNull
  public final ImageView imgGirl;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final ImageView imgPhone;

  /**
   * Declared as plain View, so bind accepts any view class at this id, and callers must cast to
   * use anything more specific.
   */
  @NonNull
  public final View lineService;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final TextView myTools;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relativeKefu;

  @NonNull
  public final RelativeLayout relativePhone;

  @NonNull
  public final RelativeLayout serviceSelf;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textPerson;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so inflate and bind are the only ways to get an instance, and they check every
   * argument for null before calling it.
   */
  private ActivityServiceCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAddress, @NonNull LinearLayout btnApply, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnComplaint, @NonNull LinearLayout btnOrder,
      @NonNull LinearLayout btnRefund, @NonNull LinearLayout btnSale, @NonNull LinearLayout btnWl,
      @NonNull ImageView imgGirl, @NonNull ImageView imgHead, @NonNull ImageView imgPerson,
      @NonNull ImageView imgPhone, @NonNull View lineService, @NonNull LinearLayout linearOne,
      @NonNull TextView myTools, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relativeKefu, @NonNull RelativeLayout relativePhone,
      @NonNull RelativeLayout serviceSelf, @NonNull TabLayout tabLayout,
      @NonNull TextView textPerson, @NonNull TextView textPhone, @NonNull ViewPager viewPager) {
    // Only stores references: no view is changed, moved to another parent or given listeners here.
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.btnComplaint = btnComplaint;
    this.btnOrder = btnOrder;
    this.btnRefund = btnRefund;
    this.btnSale = btnSale;
    this.btnWl = btnWl;
    this.imgGirl = imgGirl;
    this.imgHead = imgHead;
    this.imgPerson = imgPerson;
    this.imgPhone = imgPhone;
    this.lineService = lineService;
    this.linearOne = linearOne;
    this.myTools = myTools;
    this.relative1 = relative1;
    this.relativeKefu = relativeKefu;
    this.relativePhone = relativePhone;
    this.serviceSelf = serviceSelf;
    this.tabLayout = tabLayout;
    this.textPerson = textPerson;
    this.textPhone = textPhone;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Yields a detached tree: the root has no parent and takes no layout params from one.
   */
  @NonNull
  public static ActivityServiceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the new
   * root is then added as parent's last child.
   */
  @NonNull
  public static ActivityServiceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; bind needs that root.
    View root = inflater.inflate(R.layout.activity_service_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so a missing-view exception leaves the new root already
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids, but the view itself must be a
   * RelativeLayout or the final cast throws ClassCastException; that cast runs only after every
   * lookup has succeeded.
   */
  @NonNull
  public static ActivityServiceCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break the variable holds exactly the
    // id that failed, and the lookup order decides which id is reported. Example: if btn_apply and
    // view_pager are both absent, only btn_apply is named.
    missingId: {
      id = R.id.btn_address;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // the result is cast to the declared type, so a view of another class at this id throws
      // ClassCastException rather than yielding null.
      LinearLayout btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      LinearLayout btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_complaint;
      LinearLayout btnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaint == null) {
        break missingId;
      }

      id = R.id.btn_order;
      LinearLayout btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btn_refund;
      LinearLayout btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.btn_sale;
      LinearLayout btnSale = ViewBindings.findChildViewById(rootView, id);
      if (btnSale == null) {
        break missingId;
      }

      id = R.id.btn_wl;
      LinearLayout btnWl = ViewBindings.findChildViewById(rootView, id);
      if (btnWl == null) {
        break missingId;
      }

      id = R.id.img_girl;
      ImageView imgGirl = ViewBindings.findChildViewById(rootView, id);
      if (imgGirl == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_person;
      ImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.img_phone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.line_service;
      View lineService = ViewBindings.findChildViewById(rootView, id);
      if (lineService == null) {
        break missingId;
      }

      id = R.id.linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.my_tools;
      TextView myTools = ViewBindings.findChildViewById(rootView, id);
      if (myTools == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative_kefu;
      RelativeLayout relativeKefu = ViewBindings.findChildViewById(rootView, id);
      if (relativeKefu == null) {
        break missingId;
      }

      id = R.id.relative_phone;
      RelativeLayout relativePhone = ViewBindings.findChildViewById(rootView, id);
      if (relativePhone == null) {
        break missingId;
      }

      id = R.id.service_self;
      RelativeLayout serviceSelf = ViewBindings.findChildViewById(rootView, id);
      if (serviceSelf == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_person;
      TextView textPerson = ViewBindings.findChildViewById(rootView, id);
      if (textPerson == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null, so the constructor never
      // receives null.
      return new ActivityServiceCenterBinding((RelativeLayout) rootView, btnAddress, btnApply,
          btnBack, btnComplaint, btnOrder, btnRefund, btnSale, btnWl, imgGirl, imgHead, imgPerson,
          imgPhone, lineService, linearOne, myTools, relative1, relativeKefu, relativePhone,
          serviceSelf, tabLayout, textPerson, textPhone, viewPager);
    }
    // Turns the numeric id into a readable name such as "com.belledex.zstg:id/btn_address" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A wrong or edited layout passed to bind fails here at binding time rather than later on
    // first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
