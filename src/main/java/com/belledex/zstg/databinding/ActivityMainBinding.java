/*
 * Binds the main screen's layout to typed references: a ConstraintLayout root holding a
 * FrameLayout and a RadioGroup with three RadioButtons. inflate creates the tree from
 * R.layout.activity_main and passes it to bind. bind returns a binding only when all five children
 * are found and otherwise throws NullPointerException naming the first missing one.
 */
package com.belledex.zstg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belledex.zstg.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout lyContent;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbReCharge;

  @NonNull
  public final RadioGroup rgTabBar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout lyContent,
      @NonNull RadioButton rbHome, @NonNull RadioButton rbMine, @NonNull RadioButton rbReCharge,
      @NonNull RadioGroup rgTabBar) {
    this.rootView = rootView;
    this.lyContent = lyContent;
    this.rbHome = rbHome;
    this.rbMine = rbMine;
    this.rbReCharge = rbReCharge;
    this.rgTabBar = rgTabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so the returned view is the new root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The radio buttons are looked up from the root like every other child, not through
      // rgTabBar, so they only need to sit somewhere under rootView.
      id = R.id.ly_content;
      FrameLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rb_reCharge;
      RadioButton rbReCharge = ViewBindings.findChildViewById(rootView, id);
      if (rbReCharge == null) {
        break missingId;
      }

      id = R.id.rg_tab_bar;
      RadioGroup rgTabBar = ViewBindings.findChildViewById(rootView, id);
      if (rgTabBar == null) {
        break missingId;
      }

      // Cast last, so a missing child is reported before a root that is not a ConstraintLayout
      // raises ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, lyContent, rbHome, rbMine,
          rbReCharge, rgTabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
