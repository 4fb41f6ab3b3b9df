/*
 * Holds typed references to the views of the activity_best_seller layout, so callers reach each
 * view through a field instead of looking it up again. Every instance comes from bind: the inflate
 * overloads build the view tree from the layout resource and hand its root to bind. bind looks up
 * each required child id in turn. It stops and throws at the first id it cannot find; otherwise it
 * passes every view found to the private constructor. All fields are final and set once, so the
 * references stay fixed for the life of the instance. The root view must be a RelativeLayout,
 * since bind casts it to one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belledex.zstg.R;
import com.belledex.zstg.view.RushBuyCountDownTimerView;
import com.belledex.zstg.view.RushBuyCountDownTimerView3;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityBestSellerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete RelativeLayout
   * type rather than the plain View the ViewBinding interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView allPerk;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRule;

  @NonNull
  public final LinearLayout buyNow;

  @NonNull
  public final TextView content;

  /**
   * countTimer and timer have two distinct custom view types. bind assigns whatever view carries
   * each id to the declared type, so the layout must use exactly these classes for these ids or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RushBuyCountDownTimerView countTimer;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView discount1;

  @NonNull
  public final TextView discount2;

  @NonNull
  public final TextView discount3;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final ImageView hand;

  @NonNull
  public final ImageView iconOld;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearOldPrice;

  @NonNull
  public final LinearLayout linearPage;

  @NonNull
  public final LinearLayout linearPrice;

  @NonNull
  public final LinearLayout linearStatus;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView minPrice;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView nextPerk;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView oldPrice2;

  @NonNull
  public final TextView perks;

  @NonNull
  public final TextView price;

  /**
   * recyclerView and refreshLayout keep their layout ids' camelCase spelling (R.id.recyclerView,
   * R.id.refreshLayout), unlike the other ids, which use underscores; renaming either id in the
   * layout would break the lookups in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relativeContinue;

  @NonNull
  public final RelativeLayout relativeGift;

  @NonNull
  public final RelativeLayout relativeOne;

  @NonNull
  public final RelativeLayout relativePrice;

  @NonNull
  public final TextView stock;

  @NonNull
  public final RushBuyCountDownTimerView3 timer;

  @NonNull
  public final ImageView tipsDel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final ViewPager2 vp;

  @NonNull
  public final TextView wrtPerks;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is ever
   * null. Many parameters share the TextView or ImageView type, so swapping two arguments of the
   * same type in the call from bind would still compile but would wire fields to the wrong views.
   */
  private ActivityBestSellerBinding(@NonNull RelativeLayout rootView, @NonNull TextView all,
      @NonNull TextView allPerk, @NonNull ImageView btnBack, @NonNull ImageView btnRule,
      @NonNull LinearLayout buyNow, @NonNull TextView content,
      @NonNull RushBuyCountDownTimerView countTimer, @NonNull TextView current,
      @NonNull TextView discount1, @NonNull TextView discount2, @NonNull TextView discount3,
      @NonNull ImageView gift, @NonNull ImageView hand, @NonNull ImageView iconOld,
      @NonNull ImageView imgOne, @NonNull ImageView imgThree, @NonNull ImageView imgTwo,
      @NonNull LinearLayout linear, @NonNull LinearLayout linearOldPrice,
      @NonNull LinearLayout linearPage, @NonNull LinearLayout linearPrice,
      @NonNull LinearLayout linearStatus, @NonNull ImageView lock, @NonNull TextView minPrice,
      @NonNull TextView name1, @NonNull TextView name2, @NonNull TextView name3,
      @NonNull TextView nextPerk, @NonNull TextView num, @NonNull TextView oldPrice,
      @NonNull TextView oldPrice2, @NonNull TextView perks, @NonNull TextView price,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relative, @NonNull RelativeLayout relativeContinue,
      @NonNull RelativeLayout relativeGift, @NonNull RelativeLayout relativeOne,
      @NonNull RelativeLayout relativePrice, @NonNull TextView stock,
      @NonNull RushBuyCountDownTimerView3 timer, @NonNull ImageView tipsDel,
      @NonNull TextView title, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView txtPrice, @NonNull ViewPager2 vp,
      @NonNull TextView wrtPerks) {
    this.rootView = rootView;
    this.all = all;
    this.allPerk = allPerk;
    this.btnBack = btnBack;
    this.btnRule = btnRule;
    this.buyNow = buyNow;
    this.content = content;
    this.countTimer = countTimer;
    this.current = current;
    this.discount1 = discount1;
    this.discount2 = discount2;
    this.discount3 = discount3;
    this.gift = gift;
    this.hand = hand;
    this.iconOld = iconOld;
    this.imgOne = imgOne;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.linear = linear;
    this.linearOldPrice = linearOldPrice;
    this.linearPage = linearPage;
    this.linearPrice = linearPrice;
    this.linearStatus = linearStatus;
    this.lock = lock;
    this.minPrice = minPrice;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.nextPerk = nextPerk;
    this.num = num;
    this.oldPrice = oldPrice;
    this.oldPrice2 = oldPrice2;
    this.perks = perks;
    this.price = price;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relative = relative;
    this.relativeContinue = relativeContinue;
    this.relativeGift = relativeGift;
    this.relativeOne = relativeOne;
    this.relativePrice = relativePrice;
    this.stock = stock;
    this.timer = timer;
    this.tipsDel = tipsDel;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.txtPrice = txtPrice;
    this.vp = vp;
    this.wrtPerks = wrtPerks;
  }

  /**
   * Returns the same view object that was passed to bind, already typed as RelativeLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching. With a null parent the inflater has no
   * parent to build layout params for the root, so the root's layout_ attributes are not applied
   * until it is added to some parent.
   */
  @NonNull
  public static ActivityBestSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBestSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the layout's own root rather than the
    // parent. The parent, when given, is still used to build the root's layout params; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.activity_best_seller, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The root is added before bind runs, so if bind then throws, the root
    // stays attached to the parent with no binding returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from activity_best_seller, whether it came from inflate
   * here or from elsewhere. It returns a new binding on each call; no state is kept between calls.
   */
  @NonNull
  public static ActivityBestSellerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A labeled block rather than a loop: each failed lookup breaks out with id still holding the
    // id that was just tried. Falling off the end never happens, because the last statement in the
    // block returns. The label missingId and the String local of the same name after the block do
    // not clash, since Java keeps labels in a separate namespace.
    missingId: {
      // Lookups run in alphabetical order of the id names, and only the first missing one is
      // reported. For example, if both btn_back and lock are absent, the block breaks at btn_back
      // with id = R.id.btn_back, and lock is never tried.
      id = R.id.all;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. The result's type is inferred from the variable it is assigned to, so a view of an
      // incompatible class throws ClassCastException here instead of breaking out of the block.
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.all_perk;
      TextView allPerk = ViewBindings.findChildViewById(rootView, id);
      if (allPerk == null) {
        break missingId;
      }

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

      id = R.id.buy_now;
      LinearLayout buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count_timer;
      RushBuyCountDownTimerView countTimer = ViewBindings.findChildViewById(rootView, id);
      if (countTimer == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.discount1;
      TextView discount1 = ViewBindings.findChildViewById(rootView, id);
      if (discount1 == null) {
        break missingId;
      }

      id = R.id.discount2;
      TextView discount2 = ViewBindings.findChildViewById(rootView, id);
      if (discount2 == null) {
        break missingId;
      }

      id = R.id.discount3;
      TextView discount3 = ViewBindings.findChildViewById(rootView, id);
      if (discount3 == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.hand;
      ImageView hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      id = R.id.icon_old;
      ImageView iconOld = ViewBindings.findChildViewById(rootView, id);
      if (iconOld == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_three;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.img_two;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_old_price;
      LinearLayout linearOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearOldPrice == null) {
        break missingId;
      }

      id = R.id.linear_page;
      LinearLayout linearPage = ViewBindings.findChildViewById(rootView, id);
      if (linearPage == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
        break missingId;
      }

      id = R.id.linear_status;
      LinearLayout linearStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearStatus == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.min_price;
      TextView minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.next_perk;
      TextView nextPerk = ViewBindings.findChildViewById(rootView, id);
      if (nextPerk == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.old_price2;
      TextView oldPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice2 == null) {
        break missingId;
      }

      id = R.id.perks;
      TextView perks = ViewBindings.findChildViewById(rootView, id);
      if (perks == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relative_continue;
      RelativeLayout relativeContinue = ViewBindings.findChildViewById(rootView, id);
      if (relativeContinue == null) {
        break missingId;
      }

      id = R.id.relative_gift;
      RelativeLayout relativeGift = ViewBindings.findChildViewById(rootView, id);
      if (relativeGift == null) {
        break missingId;
      }

      id = R.id.relative_one;
      RelativeLayout relativeOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeOne == null) {
        break missingId;
      }

      id = R.id.relative_price;
      RelativeLayout relativePrice = ViewBindings.findChildViewById(rootView, id);
      if (relativePrice == null) {
        break missingId;
      }

      id = R.id.stock;
      TextView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.timer;
      RushBuyCountDownTimerView3 timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tips_del;
      ImageView tipsDel = ViewBindings.findChildViewById(rootView, id);
      if (tipsDel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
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

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      id = R.id.wrt_perks;
      TextView wrtPerks = ViewBindings.findChildViewById(rootView, id);
      if (wrtPerks == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast throws ClassCastException if bind
      // was handed a view of another class, such as the root of a different layout. The arguments
      // must follow the constructor's parameter order exactly.
      return new ActivityBestSellerBinding((RelativeLayout) rootView, all, allPerk, btnBack,
          btnRule, buyNow, content, countTimer, current, discount1, discount2, discount3, gift,
          hand, iconOld, imgOne, imgThree, imgTwo, linear, linearOldPrice, linearPage, linearPrice,
          linearStatus, lock, minPrice, name1, name2, name3, nextPerk, num, oldPrice, oldPrice2,
          perks, price, recyclerView, refreshLayout, relative, relativeContinue, relativeGift,
          relativeOne, relativePrice, stock, timer, tipsDel, title, title1, title2, title3, txtPrice,
          vp, wrtPerks);
    }
    // Turns the numeric id kept from the failed lookup into its full resource name in
    // package:type/entry form. For btn_back that is com.belledex.zstg:id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means no binding ever exists with a null view field. The
    // message reads, for example, "Missing required view with ID: com.belledex.zstg:id/btn_back".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
