/*
 * Binds the login screen's layout, rooted at a RelativeLayout, to typed references, among them two
 * EditText fields, a CheckBox and a Button. inflate creates the tree from R.layout.activity_login
 * and hands it to bind. bind fills the binding or throws NullPointerException with the resource
 * name of the first required child it cannot find. Unlike the other fields, root is not searched
 * for: bind takes it from the root view itself.
 */
package com.belledex.zstg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belledex.zstg.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnPolicy;

  @NonNull
  public final TextView btnRule;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final Button login;

  @NonNull
  public final ImageView loginCheckbox;

  @NonNull
  public final EditText phoneNum;

  @NonNull
  public final RelativeLayout relative1;

  /**
   * Refers to the same object as rootView; bind sets it by casting the root, since a child search
   * never matches the root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textLogin;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnGetCode, @NonNull TextView btnPolicy, @NonNull TextView btnRule,
      @NonNull CheckBox checkbox, @NonNull EditText editCode, @NonNull Button login,
      @NonNull ImageView loginCheckbox, @NonNull EditText phoneNum,
      @NonNull RelativeLayout relative1, @NonNull RelativeLayout root, @NonNull TextView textLogin) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetCode = btnGetCode;
    this.btnPolicy = btnPolicy;
    this.btnRule = btnRule;
    this.checkbox = checkbox;
    this.editCode = editCode;
    this.login = login;
    this.loginCheckbox = loginCheckbox;
    this.phoneNum = phoneNum;
    this.relative1 = relative1;
    this.root = root;
    this.textLogin = textLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the new root is returned; attaching is done below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_policy;
      TextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      TextView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      // A Button, unlike the TextView controls above; the inferred type decides which class the
      // view under each ID must have.
      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // Checked in order, so with both login_checkbox and phone_num absent, the message names
      // login_checkbox.
      id = R.id.login_checkbox;
      ImageView loginCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (loginCheckbox == null) {
        break missingId;
      }

      id = R.id.phone_num;
      EditText phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      // No lookup here: findChildViewById only searches below rootView, so the root itself is cast
      // instead. This cast can throw ClassCastException before text_login is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text_login;
      TextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the private rootView and once as the
      // public root field.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnBack, btnGetCode, btnPolicy,
          btnRule, checkbox, editCode, login, loginCheckbox, phoneNum, relative1, root, textLogin);
    }
    // id is still the ID set by the failed step, because the root cast above never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
