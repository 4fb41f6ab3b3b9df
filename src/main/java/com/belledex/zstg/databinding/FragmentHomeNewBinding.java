/*
 * Holds typed references to the views of the fragment_home_new layout, so callers don't look them
 * up by ID themselves. An instance comes from inflate, which inflates the layout and hands its
 * root to bind, or from bind called directly on a root that is already inflated. bind resolves 27
 * child IDs in a fixed order and only calls the private constructor once all of them are found, so
 * every public field of an existing instance is set and non-null. getRoot returns that root, which
 * must be a RelativeLayout because bind casts it.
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
import com.belledex.zstg.utils.AdaptiveImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import me.ixrotia.textbanner.TextBanner;

public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the View type that ViewBinding declares to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnZero;

  @NonNull
  public final TextView disMoney;

  @NonNull
  public final TextView disMoney2;

  @NonNull
  public final ImageView homeCjkj;

  @NonNull
  public final ImageView homeSign;

  /**
   * The seven imgOne to imgSeven fields are typed as the project's AdaptiveImageView, so code
   * using this binding gets that type without a cast; imgSdth, by contrast, is a plain ImageView.
   */
  @NonNull
  public final AdaptiveImageView imgFive;

  @NonNull
  public final AdaptiveImageView imgFour;

  @NonNull
  public final AdaptiveImageView imgOne;

  @NonNull
  public final ImageView imgSdth;

  @NonNull
  public final AdaptiveImageView imgSeven;

  @NonNull
  public final AdaptiveImageView imgSix;

  @NonNull
  public final AdaptiveImageView imgThree;

  @NonNull
  public final AdaptiveImageView imgTwo;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final TextView normal;

  @NonNull
  public final TextView normal2;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relativeLogin;

  @NonNull
  public final RelativeLayout relativeSearch;

  /**
   * The declared type must match the view that the layout gives R.id.search, a TextBanner here; if
   * it differs, the assignment in bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final TextBanner search;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores them without checking again.
   */
  private FragmentHomeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner, @NonNull TextView btnLogin,
      @NonNull TextView btnZero, @NonNull TextView disMoney, @NonNull TextView disMoney2,
      @NonNull ImageView homeCjkj, @NonNull ImageView homeSign, @NonNull AdaptiveImageView imgFive,
      @NonNull AdaptiveImageView imgFour, @NonNull AdaptiveImageView imgOne,
      @NonNull ImageView imgSdth, @NonNull AdaptiveImageView imgSeven,
      @NonNull AdaptiveImageView imgSix, @NonNull AdaptiveImageView imgThree,
      @NonNull AdaptiveImageView imgTwo, @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull TextView normal, @NonNull TextView normal2, @NonNull TextView number,
      @NonNull RelativeLayout relative, @NonNull RelativeLayout relativeLogin,
      @NonNull RelativeLayout relativeSearch, @NonNull TextBanner search,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.btnLogin = btnLogin;
    this.btnZero = btnZero;
    this.disMoney = disMoney;
    this.disMoney2 = disMoney2;
    this.homeCjkj = homeCjkj;
    this.homeSign = homeSign;
    this.imgFive = imgFive;
    this.imgFour = imgFour;
    this.imgOne = imgOne;
    this.imgSdth = imgSdth;
    this.imgSeven = imgSeven;
    this.imgSix = imgSix;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.normal = normal;
    this.normal2 = normal2;
    this.number = number;
    this.relative = relative;
    this.relativeLogin = relativeLogin;
    this.relativeSearch = relativeSearch;
    this.search = search;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_* attributes are not turned into LayoutParams,
    // and the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the inflated root rather than
    // parent, while parent is still used to build the root's LayoutParams; attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; with null this call throws before
      // bind ever runs.
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout that lacks a required ID fails here
    // rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id before searching, so when a break leaves this block, id
    // names the first view that was not found. Example: if only R.id.dis_money is absent, the four
    // lookups before it succeed, the fifth breaks with id equal to R.id.dis_money, and the lookups
    // after it never run.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_zero;
      TextView btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      id = R.id.dis_money;
      TextView disMoney = ViewBindings.findChildViewById(rootView, id);
      if (disMoney == null) {
        break missingId;
      }

      id = R.id.dis_money2;
      TextView disMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (disMoney2 == null) {
        break missingId;
      }

      id = R.id.home_cjkj;
      ImageView homeCjkj = ViewBindings.findChildViewById(rootView, id);
      if (homeCjkj == null) {
        break missingId;
      }

      id = R.id.home_sign;
      ImageView homeSign = ViewBindings.findChildViewById(rootView, id);
      if (homeSign == null) {
        break missingId;
      }

      id = R.id.img_five;
      AdaptiveImageView imgFive = ViewBindings.findChildViewById(rootView, id);
      if (imgFive == null) {
        break missingId;
      }

      id = R.id.img_four;
      AdaptiveImageView imgFour = ViewBindings.findChildViewById(rootView, id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.img_one;
      AdaptiveImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_sdth;
      ImageView imgSdth = ViewBindings.findChildViewById(rootView, id);
      if (imgSdth == null) {
        break missingId;
      }

      id = R.id.img_seven;
      AdaptiveImageView imgSeven = ViewBindings.findChildViewById(rootView, id);
      if (imgSeven == null) {
        break missingId;
      }

      id = R.id.img_six;
      AdaptiveImageView imgSix = ViewBindings.findChildViewById(rootView, id);
      if (imgSix == null) {
        break missingId;
      }

      id = R.id.img_three;
      AdaptiveImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.img_two;
      AdaptiveImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.linear_1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear_2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.normal;
      TextView normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.normal2;
      TextView normal2 = ViewBindings.findChildViewById(rootView, id);
      if (normal2 == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relative_login;
      RelativeLayout relativeLogin = ViewBindings.findChildViewById(rootView, id);
      if (relativeLogin == null) {
        break missingId;
      }

      id = R.id.relative_search;
      RelativeLayout relativeSearch = ViewBindings.findChildViewById(rootView, id);
      if (relativeSearch == null) {
        break missingId;
      }

      id = R.id.search;
      TextBanner search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned views; the cast requires the root passed in to
      // be a RelativeLayout.
      return new FragmentHomeNewBinding((RelativeLayout) rootView, appBarLayout, banner, btnLogin,
          btnZero, disMoney, disMoney2, homeCjkj, homeSign, imgFive, imgFour, imgOne, imgSdth,
          imgSeven, imgSix, imgThree, imgTwo, linear1, linear2, normal, normal2, number, relative,
          relativeLogin, relativeSearch, search, tabLayout, viewPager);
    }
    // Turns the numeric ID into its resource name, of the form package:id/dis_money, so the
    // failure names the view as it appears in the layout rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that wants to recover has to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
