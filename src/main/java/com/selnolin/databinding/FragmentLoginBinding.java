/*
 * Declares the view handles of the fragment_login layout as public final fields, along with the
 * static ways to obtain a binding for it. A binding is obtained by inflating from a
 * LayoutInflater, with or without a parent, or by binding an existing root view. Every path passes
 * R.layout.fragment_login to the data binding runtime and casts the result to this type. The
 * overloads without a component argument delegate to the ones that take
 * DataBindingUtil.getDefaultComponent(). The layout declares no variables, so there are no
 * setters, and FragmentLoginBindingImpl supplies the concrete views through the protected
 * constructor.
 */
package com.selnolin.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {

    /**
     * Declared apart from the other view fields but assigned in the same constructor; where a
     * final field is declared does not change when it is set.
     */
    @androidx.annotation.NonNull
    public final com.selnolin.generic.view.LoadingButtonView loadingButton;
    /**
     * localFieldCount is the number of observed slots the base reserves, and
     * FragmentLoginBindingImpl passes 0. Each final field is assigned exactly once here, so adding
     * a view needs a field, a parameter, and a cast in the subclass's super call at the same
     * position.
     */
    protected FragmentLoginBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , com.selnolin.generic.view.LoadingButtonView loadingButton
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.TextView signInLink
        , com.google.android.material.textfield.TextInputEditText usernameInput
        , com.selnolin.generic.view.BetterTextInputLayout usernameLayout
        , android.widget.TextView forgotPasswordLink
        , android.widget.ImageView clearUsernameIcon
        , android.widget.TextView passwordLabel
        , android.widget.ImageView clearPasswordIcon
        , com.google.android.material.textfield.TextInputEditText passwordInput
        , com.selnolin.generic.view.BetterTextInputLayout passwordLayout
        , android.widget.TextView createAccountLink
        , android.widget.RelativeLayout footerLayout
        , androidx.core.widget.NestedScrollView scrollView
        , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingButton = loadingButton;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.signInLink = signInLink;
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
        this.forgotPasswordLink = forgotPasswordLink;
        this.clearUsernameIcon = clearUsernameIcon;
        this.passwordLabel = passwordLabel;
        this.clearPasswordIcon = clearPasswordIcon;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.createAccountLink = createAccountLink;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView signInLink;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText usernameInput;
    @androidx.annotation.NonNull
    public final com.selnolin.generic.view.BetterTextInputLayout usernameLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView forgotPasswordLink;
    @androidx.annotation.NonNull
    public final android.widget.ImageView clearUsernameIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView passwordLabel;
    @androidx.annotation.NonNull
    public final android.widget.ImageView clearPasswordIcon;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    @androidx.annotation.NonNull
    public final com.selnolin.generic.view.BetterTextInputLayout passwordLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView createAccountLink;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout footerLayout;
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @androidx.annotation.NonNull
    public static FragmentLoginBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload taking an explicit binding component; the overload above forwards here
     * with the default component.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (FragmentLoginBinding)inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so no parent layout parameters are
     * applied to the root view.
     */
    @androidx.annotation.NonNull
    public static FragmentLoginBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds because the runtime builds the binding class registered for
     * R.layout.fragment_login.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        return (FragmentLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, null, false, bindingComponent);
    }
    /**
     * Wraps a root view that already exists; the view is expected to come from fragment_login, and
     * the result is annotated nullable.
     */
    @androidx.annotation.Nullable
    @Deprecated
    public static FragmentLoginBinding bindView(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (FragmentLoginBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_login);
    }
    /**
     * Forwards to bindView with the default component.
     */
    @androidx.annotation.Nullable
    public static FragmentLoginBinding bind(@androidx.annotation.NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
}
