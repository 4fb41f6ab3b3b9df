/*
 * Holds typed references to the views of the activity_sign_in layout so callers read them as
 * fields instead of looking each one up. Either inflate method builds the view tree and hands it
 * to bind. bind finds all 32 required children by id in a fixed order and calls the private
 * constructor only when every lookup has succeeded. A missing child stops binding with a
 * NullPointerException naming the first id that failed, so a half-filled object is never returned.
 * All fields are final and set once, and getRoot returns the same RelativeLayout that bind
 * received.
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

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it with the view it was given, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgSign;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSign;

  /**
   * coin1 to coin7, imge1 to imge7 and status1 to status7 are three numbered sets of seven views
   * each. bind checks each one separately, so a layout lacking any single one fails the whole
   * bind.
   */
  @NonNull
  public final TextView coin1;

  @NonNull
  public final TextView coin2;

  @NonNull
  public final TextView coin3;

  @NonNull
  public final TextView coin4;

  @NonNull
  public final TextView coin5;

  @NonNull
  public final TextView coin6;

  @NonNull
  public final TextView coin7;

  @NonNull
  public final ImageView imge1;

  @NonNull
  public final ImageView imge2;

  @NonNull
  public final ImageView imge3;

  @NonNull
  public final ImageView imge4;

  @NonNull
  public final ImageView imge5;

  @NonNull
  public final ImageView imge6;

  @NonNull
  public final ImageView imge7;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView myCoins;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relative1;

  /**
   * Declared as LinearLayout despite its name. The view with id relative2 in the layout must be a
   * LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout relative2;

  @NonNull
  public final TextView status1;

  @NonNull
  public final TextView status2;

  @NonNull
  public final TextView status3;

  @NonNull
  public final TextView status4;

  @NonNull
  public final TextView status5;

  @NonNull
  public final TextView status6;

  @NonNull
  public final TextView status7;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private ActivitySignInBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgSign,
      @NonNull ImageView btnBack, @NonNull ImageView btnSign, @NonNull TextView coin1,
      @NonNull TextView coin2, @NonNull TextView coin3, @NonNull TextView coin4,
      @NonNull TextView coin5, @NonNull TextView coin6, @NonNull TextView coin7,
      @NonNull ImageView imge1, @NonNull ImageView imge2, @NonNull ImageView imge3,
      @NonNull ImageView imge4, @NonNull ImageView imge5, @NonNull ImageView imge6,
      @NonNull ImageView imge7, @NonNull LinearLayout linear, @NonNull TextView myCoins,
      @NonNull RelativeLayout relative, @NonNull RelativeLayout relative1,
      @NonNull LinearLayout relative2, @NonNull TextView status1, @NonNull TextView status2,
      @NonNull TextView status3, @NonNull TextView status4, @NonNull TextView status5,
      @NonNull TextView status6, @NonNull TextView status7, @NonNull TextView tips,
      @NonNull TextView tips2, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bgSign = bgSign;
    this.btnBack = btnBack;
    this.btnSign = btnSign;
    this.coin1 = coin1;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
    this.coin6 = coin6;
    this.coin7 = coin7;
    this.imge1 = imge1;
    this.imge2 = imge2;
    this.imge3 = imge3;
    this.imge4 = imge4;
    this.imge5 = imge5;
    this.imge6 = imge6;
    this.imge7 = imge7;
    this.linear = linear;
    this.myCoins = myCoins;
    this.relative = relative;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.status1 = status1;
    this.status2 = status2;
    this.status3 = status3;
    this.status4 = status4;
    this.status5 = status5;
    this.status6 = status6;
    this.status7 = status7;
    this.tips = tips;
    this.tips2 = tips2;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view tree is never attached and the root gets no
    // LayoutParams from a container. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater build LayoutParams suited to
    // that parent for the root without adding it yet, so adding and binding stay separate steps.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // Attaching needs a real parent: with attachToParent true and parent null, addView throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached; the same bind also serves
    // callers that inflate the layout themselves.
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block has two exits. The return at its end is taken when every view was found;
    // otherwise a break skips to the error path below, with id still holding the resource that
    // failed. Example: if coin4 and tips are both absent, the coin4 lookup runs first, so the
    // error names coin4 and tips is never searched.
    missingId: {
      id = R.id.bg_sign;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches. Its generic result is cast to the declared type at the assignment.
      ImageView bgSign = ViewBindings.findChildViewById(rootView, id);
      if (bgSign == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      ImageView btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.coin1;
      TextView coin1 = ViewBindings.findChildViewById(rootView, id);
      if (coin1 == null) {
        break missingId;
      }

      id = R.id.coin2;
      TextView coin2 = ViewBindings.findChildViewById(rootView, id);
      if (coin2 == null) {
        break missingId;
      }

      id = R.id.coin3;
      TextView coin3 = ViewBindings.findChildViewById(rootView, id);
      if (coin3 == null) {
        break missingId;
      }

      id = R.id.coin4;
      TextView coin4 = ViewBindings.findChildViewById(rootView, id);
      if (coin4 == null) {
        break missingId;
      }

      id = R.id.coin5;
      TextView coin5 = ViewBindings.findChildViewById(rootView, id);
      if (coin5 == null) {
        break missingId;
      }

      id = R.id.coin6;
      TextView coin6 = ViewBindings.findChildViewById(rootView, id);
      if (coin6 == null) {
        break missingId;
      }

      id = R.id.coin7;
      TextView coin7 = ViewBindings.findChildViewById(rootView, id);
      if (coin7 == null) {
        break missingId;
      }

      id = R.id.imge_1;
      ImageView imge1 = ViewBindings.findChildViewById(rootView, id);
      if (imge1 == null) {
        break missingId;
      }

      id = R.id.imge_2;
      ImageView imge2 = ViewBindings.findChildViewById(rootView, id);
      if (imge2 == null) {
        break missingId;
      }

      id = R.id.imge_3;
      ImageView imge3 = ViewBindings.findChildViewById(rootView, id);
      if (imge3 == null) {
        break missingId;
      }

      id = R.id.imge_4;
      ImageView imge4 = ViewBindings.findChildViewById(rootView, id);
      if (imge4 == null) {
        break missingId;
      }

      id = R.id.imge_5;
      ImageView imge5 = ViewBindings.findChildViewById(rootView, id);
      if (imge5 == null) {
        break missingId;
      }

      id = R.id.imge_6;
      ImageView imge6 = ViewBindings.findChildViewById(rootView, id);
      if (imge6 == null) {
        break missingId;
      }

      id = R.id.imge_7;
      ImageView imge7 = ViewBindings.findChildViewById(rootView, id);
      if (imge7 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.my_coins;
      TextView myCoins = ViewBindings.findChildViewById(rootView, id);
      if (myCoins == null) {
        break missingId;
      }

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

      id = R.id.relative2;
      LinearLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.status1;
      TextView status1 = ViewBindings.findChildViewById(rootView, id);
      if (status1 == null) {
        break missingId;
      }

      id = R.id.status2;
      TextView status2 = ViewBindings.findChildViewById(rootView, id);
      if (status2 == null) {
        break missingId;
      }

      id = R.id.status3;
      TextView status3 = ViewBindings.findChildViewById(rootView, id);
      if (status3 == null) {
        break missingId;
      }

      id = R.id.status4;
      TextView status4 = ViewBindings.findChildViewById(rootView, id);
      if (status4 == null) {
        break missingId;
      }

      id = R.id.status5;
      TextView status5 = ViewBindings.findChildViewById(rootView, id);
      if (status5 == null) {
        break missingId;
      }

      id = R.id.status6;
      TextView status6 = ViewBindings.findChildViewById(rootView, id);
      if (status6 == null) {
        break missingId;
      }

      id = R.id.status7;
      TextView status7 = ViewBindings.findChildViewById(rootView, id);
      if (status7 == null) {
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

      // The root is cast to RelativeLayout only after all 32 children are found, so a root of
      // another type throws ClassCastException here rather than the missing-view error.
      return new ActivitySignInBinding((RelativeLayout) rootView, bgSign, btnBack, btnSign, coin1,
          coin2, coin3, coin4, coin5, coin6, coin7, imge1, imge2, imge3, imge4, imge5, imge6, imge7,
          linear, myCoins, relative, relative1, relative2, status1, status2, status3, status4,
          status5, status6, status7, tips, tips2, titleView);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form, so a missing tips view yields a message ending in id/tips.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is how bind reports an absent view, and
    // callers never get a partial binding to inspect.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
