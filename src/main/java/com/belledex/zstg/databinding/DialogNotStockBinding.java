/*
 * Binds the four views of the dialog_not_stock layout, all of them required, under a
 * RelativeLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks each ID in turn and either builds the binding or throws, naming the first ID it could not
 * find.
 */
package com.belledex.zstg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belledex.zstg.R;

public final class DialogNotStockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSubmit;

  @NonNull
  public final ImageView imgHand;

  @NonNull
  public final RelativeLayout relative;

  /**
   * Private, so a binding can only be built by bind once all four views are known to exist.
   */
  private DialogNotStockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnSubmit, @NonNull ImageView imgHand, @NonNull RelativeLayout relative) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.imgHand = imgHand;
    this.relative = relative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when asked. In that case parent
    // must not be null, and the inflated view, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.dialog_not_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotStockBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Checked in the order btn_close, btn_submit, img_hand, relative, searching below rootView
      // but never rootView itself.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      ImageView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_hand;
      ImageView imgHand = ViewBindings.findChildViewById(rootView, id);
      if (imgHand == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      // The root itself is never looked up by ID; it is cast directly and must be a
      // RelativeLayout.
      return new DialogNotStockBinding((RelativeLayout) rootView, btnClose, btnSubmit, imgHand,
          relative);
    }
    // id holds the ID of the lookup that failed. If only img_hand is absent, the message ends in
    // id/img_hand and relative is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
