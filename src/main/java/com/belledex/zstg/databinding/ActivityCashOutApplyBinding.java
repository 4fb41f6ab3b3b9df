/*
 * Binds the views of the activity_cash_out_apply layout to final typed fields. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required id in turn
 * and throws, naming the first one it cannot find; otherwise it builds the binding through the
 * private constructor. The root must be a RelativeLayout.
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

public final class ActivityCashOutApplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBack2;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView iconApply;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout relative1;

  /**
   * Called only from bind once all six lookups have succeeded. btnBack and btnBack2 share a type,
   * so their argument order matters.
   */
  private ActivityCashOutApplyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnBack2, @NonNull TextView dateTime, @NonNull ImageView iconApply,
      @NonNull LinearLayout linear, @NonNull RelativeLayout relative1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBack2 = btnBack2;
    this.dateTime = dateTime;
    this.iconApply = iconApply;
    this.linear = linear;
    this.relative1 = relative1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashOutApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashOutApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root and not the parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cash_out_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashOutApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out of the block with id left at the id just tried. For example, a
    // missing date_time exits with id = R.id.date_time, and the later lookups are skipped.
    missingId: {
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

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.icon_apply;
      ImageView iconApply = ViewBindings.findChildViewById(rootView, id);
      if (iconApply == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new ActivityCashOutApplyBinding((RelativeLayout) rootView, btnBack, btnBack2, dateTime,
          iconApply, linear, relative1);
    }
    // Resolves the kept id to a name such as com.belledex.zstg:id/date_time for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
