/*
 * Binds the activity_tttm_detail2 layout, whose root is a ConstraintLayout; no child views get
 * fields, so the binding exposes only that root. Both inflate methods pass the new view to bind.
 */
package com.belledex.zstg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belledex.zstg.R;

public final class ActivityTttmDetail2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityTttmDetail2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTttmDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTttmDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tttm_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTttmDetail2Binding bind(@NonNull View rootView) {
    // Without this explicit check, a null root would pass the cast and be stored, because no child
    // lookup touches rootView first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout fails here with ClassCastException.
    return new ActivityTttmDetail2Binding((ConstraintLayout) rootView);
  }
}
