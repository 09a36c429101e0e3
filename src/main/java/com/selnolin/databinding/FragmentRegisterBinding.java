/*
 * Holds the register layout's views as public final fields and offers two ways to get a binding:
 * inflate creates the views from R.layout.fragment_register, and bind wraps views already inflated
 * from it. The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take an Object component. Those hand over to ViewDataBinding's
 * inflateInternal or bind. FragmentRegisterBindingImpl fills the fields through the protected
 * constructor.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;

/**
 * Binding for the register screen: the form's fields, the terms box and links, and the register
 * button.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
  /**
   * The layout's root, which is bindings slot 0 in FragmentRegisterBindingImpl.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Each form field is a pair: the TextInputLayout shows the hint and error, and the
   * TextInputEditText inside it holds the text the user typed.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout firstNameLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText firstNameInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout lastNameLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText lastNameInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout emailLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText emailInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout passwordLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText passwordInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout confirmPasswordLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText confirmPasswordInput;

  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox termsCheckBox;

  @NonNull
  public final android.widget.TextView termsLink;

  @NonNull
  public final android.widget.TextView privacyLink;

  @NonNull
  public final com.google.android.material.button.MaterialButton registerButton;

  @NonNull
  public final com.google.android.material.progressindicator.CircularProgressIndicator registerProgress;

  /**
   * The parameter order must match the casts in FragmentRegisterBindingImpl, which pass
   * bindings[0] to rootLayout through bindings[16] to registerProgress. Two swapped parameters of
   * the same type go unnoticed, while a different type throws ClassCastException.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout,
      com.google.android.material.appbar.MaterialToolbar toolbar,
      com.google.android.material.textfield.TextInputLayout firstNameLayout,
      com.google.android.material.textfield.TextInputEditText firstNameInput,
      com.google.android.material.textfield.TextInputLayout lastNameLayout,
      com.google.android.material.textfield.TextInputEditText lastNameInput,
      com.google.android.material.textfield.TextInputLayout emailLayout,
      com.google.android.material.textfield.TextInputEditText emailInput,
      com.google.android.material.textfield.TextInputLayout passwordLayout,
      com.google.android.material.textfield.TextInputEditText passwordInput,
      com.google.android.material.textfield.TextInputLayout confirmPasswordLayout,
      com.google.android.material.textfield.TextInputEditText confirmPasswordInput,
      com.google.android.material.checkbox.MaterialCheckBox termsCheckBox,
      android.widget.TextView termsLink,
      android.widget.TextView privacyLink,
      com.google.android.material.button.MaterialButton registerButton,
      com.google.android.material.progressindicator.CircularProgressIndicator registerProgress) {
    // _localFieldCount is the number of observable fields the binding tracks; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.firstNameLayout = firstNameLayout;
    this.firstNameInput = firstNameInput;
    this.lastNameLayout = lastNameLayout;
    this.lastNameInput = lastNameInput;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordInput = confirmPasswordInput;
    this.termsCheckBox = termsCheckBox;
    this.termsLink = termsLink;
    this.privacyLink = privacyLink;
    this.registerButton = registerButton;
    this.registerProgress = registerProgress;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root when attachToRoot is true, and
    // returns the binding DataBindingUtil maps to the layout id.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  /**
   * Inflates with no container, so nothing is attached.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  /**
   * For a view already inflated from fragment_register, such as a fragment's root view.
   */
  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // These arguments resolve to ViewDataBinding's three-argument bind, not to this class's
    // overloads. The cast assumes the view came from fragment_register.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
