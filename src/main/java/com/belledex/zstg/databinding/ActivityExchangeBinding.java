/*
 * Binds the exchange screen's layout, rooted at a RelativeLayout, to typed references. inflate
 * creates the tree from R.layout.activity_exchange and calls bind. bind walks fourteen required
 * children, among them a TabLayout and a ViewPager, in a fixed order. It builds the binding only
 * after every one is found. The class holds references only and does not link the tabs to the
 * pager.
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

public final class ActivityExchangeBinding implements ViewBinding {
  /**
   * Same object bind received, cast only after all lookups pass; the public fields cover the
   * children alone.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEx;

  @NonNull
  public final TextView coinAll;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView coins;

  @NonNull
  public final LinearLayout linearName;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relativeHead;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private and called only from bind with non-null, already typed views, so every field is set
   * exactly once.
   */
  private ActivityExchangeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnEx, @NonNull TextView coinAll, @NonNull TextView coinName,
      @NonNull TextView coins, @NonNull LinearLayout linearName, @NonNull TextView name,
      @NonNull RelativeLayout relative, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relativeHead, @NonNull TabLayout tabLayout, @NonNull TextView tips,
      @NonNull TextView titleView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEx = btnEx;
    this.coinAll = coinAll;
    this.coinName = coinName;
    this.coins = coins;
    this.linearName = linearName;
    this.name = name;
    this.relative = relative;
    this.relative1 = relative1;
    this.relativeHead = relativeHead;
    this.tabLayout = tabLayout;
    this.tips = tips;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater, and attaching is done below so the
   * returned view is the new root. With attachToParent true and parent null, addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required child, bind throws after the root may already have been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The labelled block lets each failed lookup jump straight to the error code with id still
      // set, without nesting fourteen if-statements.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ex;
      ImageView btnEx = ViewBindings.findChildViewById(rootView, id);
      if (btnEx == null) {
        break missingId;
      }

      id = R.id.coin_all;
      TextView coinAll = ViewBindings.findChildViewById(rootView, id);
      if (coinAll == null) {
        break missingId;
      }

      id = R.id.coin_name;
      TextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.linear_name;
      LinearLayout linearName = ViewBindings.findChildViewById(rootView, id);
      if (linearName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if relative and tab_layout were both absent, the error
      // names relative and no later ID is tried.
      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative_head;
      RelativeLayout relativeHead = ViewBindings.findChildViewById(rootView, id);
      if (relativeHead == null) {
        break missingId;
      }

      // TabLayout comes from the Material Components library. A view of another class under
      // tab_layout fails the inferred cast with ClassCastException, not the missing-view message.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs last, after all fourteen lookups, so a missing child is reported before
      // a wrongly typed root would be.
      return new ActivityExchangeBinding((RelativeLayout) rootView, btnBack, btnEx, coinAll,
          coinName, coins, linearName, name, relative, relative1, relativeHead, tabLayout, tips,
          titleView, viewPager);
    }
    // The message names the first missing ID, for example "Missing required view with ID:
    // com.belledex.zstg:id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
