/*
 * Concrete binding for fragment_login. The constructor casts the view slots found by mapBindings
 * into the base class fields. The only binding work is giving four clickable views the Button
 * accessibility role. There are no variables or observed fields, so after construction mDirtyFlags
 * holds at most the invalidate-all bit. That bit is set by invalidateAll, and each pass after an
 * invalidation applies the four roles again.
 */
package com.selnolin.databinding;

import ui.extensions2.AccessibilityBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.accessibility.AccessibilityRole;
import com.selnolin.generic.view.BetterTextInputLayout;
import com.selnolin.generic.view.LoadingButtonView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.selnolin.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    /**
     * The layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 16 are located by view id; slots 0 to 4 are located by layout tags, which the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginAppBarLayout, 5);
        sViewsWithIds.put(R.id.loginCollapsingToolbar, 6);
        sViewsWithIds.put(R.id.clearUsernameIcon, 7);
        sViewsWithIds.put(R.id.clearPasswordIcon, 8);
        sViewsWithIds.put(R.id.passwordLabel, 9);
        sViewsWithIds.put(R.id.loginToolbar, 10);
        sViewsWithIds.put(R.id.loginScrollView, 11);
        sViewsWithIds.put(R.id.usernameLayout, 12);
        sViewsWithIds.put(R.id.usernameInput, 13);
        sViewsWithIds.put(R.id.passwordLayout, 14);
        sViewsWithIds.put(R.id.passwordInput, 15);
        sViewsWithIds.put(R.id.footerLayout, 16);
    }

    private long mDirtyFlags = -1L;

    public FragmentLoginBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 17 slots cover the highest index used, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (LoadingButtonView) bindings[2]
            , (AppBarLayout) bindings[5]
            , (CollapsingToolbarLayout) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextInputEditText) bindings[13]
            , (BetterTextInputLayout) bindings[12]
            , (TextView) bindings[4]
            , (ImageView) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[8]
            , (TextInputEditText) bindings[15]
            , (BetterTextInputLayout) bindings[14]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[16]
            , (NestedScrollView) bindings[11]
            , (MaterialToolbar) bindings[10]
            );
        // mapBindings found these five views by their tags; the tags are cleared once the views
        // are held in fields.
        this.loadingButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.signInLink.setTag(null);
        this.forgotPasswordLink.setTag(null);
        this.createAccountLink.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables; any id is reported as set although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the roles are applied after construction and
        // after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            AccessibilityBindingAdapters.setAccessibilityRole(this.loadingButton, AccessibilityRole.Button);
            AccessibilityBindingAdapters.setAccessibilityRole(this.signInLink, AccessibilityRole.Button);
            AccessibilityBindingAdapters.setAccessibilityRole(this.forgotPasswordLink, AccessibilityRole.Button);
            AccessibilityBindingAdapters.setAccessibilityRole(this.createAccountLink, AccessibilityRole.Button);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces the initial -1L with the single bit that executeBindings checks.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
