/*
 * Wraps the views of the activity_tttm layout in one object whose public fields hold each of its
 * thirty required children, so callers reach them without doing their own lookups. A caller either
 * uses one of the inflate methods, which inflate the layout and pass the new root to bind, or
 * passes an already inflated root straight to bind. bind looks up every child id in a fixed order
 * and calls the private constructor only when all of them are found. The first absent id stops the
 * search and is reported by resource name in a NullPointerException. The instance holds no state
 * beyond these view references.
 */
package com.belledex.zstg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.R;
import com.belledex.zstg.view.RushBuyCountDownTimerView4;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is final and set once by the private constructor, so a binding returned by bind
 * never changes which views it refers to.
 */
public final class ActivityTttmBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root it receives to that type before constructing the
   * binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and every public view field below are non-null in any constructed binding, because
   * bind returns an instance only after each lookup has found its view.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView answer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnAdv;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBack2;

  @NonNull
  public final ImageView btnUse;

  @NonNull
  public final ImageView buyOnly;

  /**
   * Declared with the app's own view class, so the view under count_timer must be that class or a
   * subclass; any other type fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final RushBuyCountDownTimerView4 countTimer;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout linearAddress;

  @NonNull
  public final LinearLayout linearAddress2;

  @NonNull
  public final LinearLayout linearAnswer;

  @NonNull
  public final LinearLayout linearAnswer2;

  @NonNull
  public final LinearLayout linearOrder;

  @NonNull
  public final LinearLayout linearWays;

  @NonNull
  public final LinearLayout linearWays2;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView orders;

  @NonNull
  public final TextView playWays;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout relativeTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView titleView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, and only after all thirty lookups succeed; the arguments come in the
   * same order as the lookups and the fields.
   */
  private ActivityTttmBinding(@NonNull FrameLayout rootView, @NonNull TextView address,
      @NonNull TextView answer, @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnAdv,
      @NonNull ImageView btnBack, @NonNull ImageView btnBack2, @NonNull ImageView btnUse,
      @NonNull ImageView buyOnly, @NonNull RushBuyCountDownTimerView4 countTimer,
      @NonNull TextView endDate, @NonNull LinearLayout linearAddress,
      @NonNull LinearLayout linearAddress2, @NonNull LinearLayout linearAnswer,
      @NonNull LinearLayout linearAnswer2, @NonNull LinearLayout linearOrder,
      @NonNull LinearLayout linearWays, @NonNull LinearLayout linearWays2, @NonNull TextView money,
      @NonNull TextView orders, @NonNull TextView playWays, @NonNull TextView price,
      @NonNull RelativeLayout relativeTitle, @NonNull TabLayout tabLayout, @NonNull TextView tips,
      @NonNull TextView tips2, @NonNull TextView titleView, @NonNull TextView titleView2,
      @NonNull Toolbar toolbar, @NonNull Toolbar toolbar2, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.address = address;
    this.answer = answer;
    this.appBarLayout = appBarLayout;
    this.btnAdv = btnAdv;
    this.btnBack = btnBack;
    this.btnBack2 = btnBack2;
    this.btnUse = btnUse;
    this.buyOnly = buyOnly;
    this.countTimer = countTimer;
    this.endDate = endDate;
    this.linearAddress = linearAddress;
    this.linearAddress2 = linearAddress2;
    this.linearAnswer = linearAnswer;
    this.linearAnswer2 = linearAnswer2;
    this.linearOrder = linearOrder;
    this.linearWays = linearWays;
    this.linearWays2 = linearWays2;
    this.money = money;
    this.orders = orders;
    this.playWays = playWays;
    this.price = price;
    this.relativeTitle = relativeTitle;
    this.tabLayout = tabLayout;
    this.tips = tips;
    this.tips2 = tips2;
    this.titleView = titleView;
    this.titleView2 = titleView2;
    this.toolbar = toolbar;
    this.toolbar2 = toolbar2;
    this.viewPager = viewPager;
  }

  /**
   * Fulfils ViewBinding by returning the root that was passed to bind; when the one-argument
   * inflate was used, this view has no parent yet.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityTttmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added through
   * parent.addView.
   */
  @NonNull
  public static ActivityTttmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; parent, when given, only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_tttm, parent, false);
    // Attaching is a separate step after inflation, so the binding's root is the inflated view
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // All child lookups happen in bind; a layout missing any required id fails here with
    // NullPointerException.
    return bind(root);
  }

  /**
   * Accepts any root already inflated from this layout, not only one made by inflate. The root
   * must be a FrameLayout, or the cast at the end throws ClassCastException; that cast runs only
   * after every child is found, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static ActivityTttmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // which skips the constructor. A successful run returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      // Lookups run in a fixed order, so only the first missing id is reported. For example, if
      // address is found but answer is absent, the message names answer and the twenty-eight
      // lookups after it never run.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_adv;
      ImageView btnAdv = ViewBindings.findChildViewById(rootView, id);
      if (btnAdv == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back2;
      ImageView btnBack2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2 == null) {
        break missingId;
      }

      id = R.id.btn_use;
      ImageView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.buy_only;
      ImageView buyOnly = ViewBindings.findChildViewById(rootView, id);
      if (buyOnly == null) {
        break missingId;
      }

      id = R.id.count_timer;
      RushBuyCountDownTimerView4 countTimer = ViewBindings.findChildViewById(rootView, id);
      if (countTimer == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.linear_address;
      LinearLayout linearAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearAddress == null) {
        break missingId;
      }

      id = R.id.linear_address2;
      LinearLayout linearAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (linearAddress2 == null) {
        break missingId;
      }

      id = R.id.linear_answer;
      LinearLayout linearAnswer = ViewBindings.findChildViewById(rootView, id);
      if (linearAnswer == null) {
        break missingId;
      }

      id = R.id.linear_answer2;
      LinearLayout linearAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (linearAnswer2 == null) {
        break missingId;
      }

      id = R.id.linear_order;
      LinearLayout linearOrder = ViewBindings.findChildViewById(rootView, id);
      if (linearOrder == null) {
        break missingId;
      }

      id = R.id.linear_ways;
      LinearLayout linearWays = ViewBindings.findChildViewById(rootView, id);
      if (linearWays == null) {
        break missingId;
      }

      id = R.id.linear_ways2;
      LinearLayout linearWays2 = ViewBindings.findChildViewById(rootView, id);
      if (linearWays2 == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.orders;
      TextView orders = ViewBindings.findChildViewById(rootView, id);
      if (orders == null) {
        break missingId;
      }

      id = R.id.play_ways;
      TextView playWays = ViewBindings.findChildViewById(rootView, id);
      if (playWays == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.relative_title;
      RelativeLayout relativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeTitle == null) {
        break missingId;
      }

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

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.titleView2;
      TextView titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // This is the last lookup; getting past its check means all thirty views were found.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast is the only check on the type of the root itself.
      return new ActivityTttmBinding((FrameLayout) rootView, address, answer, appBarLayout, btnAdv,
          btnBack, btnBack2, btnUse, buyOnly, countTimer, endDate, linearAddress, linearAddress2,
          linearAnswer, linearAnswer2, linearOrder, linearWays, linearWays2, money, orders,
          playWays, price, relativeTitle, tabLayout, tips, tips2, titleView, titleView2, toolbar,
          toolbar2, viewPager);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName gives
    // the full resource name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers of bind and
    // inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
