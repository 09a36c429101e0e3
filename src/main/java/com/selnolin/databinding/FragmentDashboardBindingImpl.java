/*
 * Concrete binding for fragment_dashboard. The constructor maps fourteen slots, passes them to the
 * base class in parameter order and queues one pass. That pass, guarded by dirty bit 0x2, applies
 * insets to the content column and the Lottie view and gives the search text the Button
 * accessibility role. The view model is stored for the getter but drives no binding here, and no
 * fields are observed.
 */
package com.selnolin.databinding;

import ui.extensions2.AccessibilityBindingAdapters;
import ui.extensions2.BindingAdaptersKt;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


import com.selnolin.BR;
import com.selnolin.R;
import com.selnolin.accessibility.AccessibilityRole;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ten views located by id fill slots 4 to 13; slots 0 to 3 are the tagged root scroll
        // view, content layout, Lottie view and search text, whose tags the constructor clears.
        sViewsWithIds.put(R.id.constraintLayout, 4);
        sViewsWithIds.put(R.id.curveLayout, 5);
        sViewsWithIds.put(R.id.dashboardImageView, 6);
        sViewsWithIds.put(R.id.firstComposeView, 7);
        sViewsWithIds.put(R.id.firstLinearLayout, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.pagerIndicator, 10);
        sViewsWithIds.put(R.id.epoxyRecyclerView, 11);
        sViewsWithIds.put(R.id.secondComposeView, 12);
        sViewsWithIds.put(R.id.secondEpoxyRecyclerView, 13);
    }

    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen is slot 13 plus one; mapBindings returns the array that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must follow the base constructor's parameters: slot 11 goes to tileList and slot
        // 13 to alertList, both EpoxyRecyclerView, so a swap would still compile.
        super(bindingComponent, root, 0
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.selnolin.generic.view.PagerIndicatorView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.selnolin.generic.view.CLTCurveLayout) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[13]
            );
        this.content.setTag(null);
        this.lottieView.setTag(null);
        this.rootContainer.setTag(null);
        this.search.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2, the bit that executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.selnolin.dalrator.dashboard.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selnolin.dalrator.dashboard.DashboardViewModel ViewModel) {
        // Only stores the model; no dirty bit or rebind follows, since executeBindings reads
        // nothing from it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Resources.getDimension returns card_elevation already converted to pixels as a
            // float, read from the view's own resources.
            BindingAdaptersKt.applyInsets(this.content, null, true, null, null, true, null, null, null, true, null, this.content.getResources().getDimension(R.dimen.card_elevation), null, null);
            BindingAdaptersKt.applyInsets(this.lottieView, null, true, null, null, true, null, null, null, true, null, null, null, null);
            // Sits inside the 0x2 branch, so the role is set once per invalidateAll rather than on
            // every pass.
            AccessibilityBindingAdapters.setAccessibilityRole(this.search, AccessibilityRole.Button);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
