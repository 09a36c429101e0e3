/*
 * Binds one bus stop row. A BusStopUiModel given to setViewModel or setVariable is stored, marked
 * dirty and triggers a rebind request. executeBindings then reads the model's title, subtitle and
 * wait time and writes them into the two text views and the included wait-time tile. The
 * constructor maps the layout once into a five-slot array, with slot 4 holding the included tile
 * binding. Pending work is tracked in the bit mask mDirtyFlags, guarded by synchronized(this), and
 * the tile's own pending state and invalidation are forwarded so that both refresh together.
 */
package com.selnolin.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.busstop.BusStopUiModel;
import waittime.WaitTime;
import com.selnolin.BR;
import com.selnolin.R;

public class ItemBusStopBindingImpl extends ItemBusStopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; the include inside the view at slot 1 places the view_wait_time_tile
        // binding into slot 4, which the constructor casts to ViewWaitTimeTileBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_wait_time_tile"},
            new int[] {4},
            new int[] {R.layout.view_wait_time_tile});
        sViewsWithIds = null;
    }

    public ItemBusStopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a five-element array with the views and the
        // included binding, and the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBusStopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included tile, which is why
        // onFieldChange handles only localFieldId 0; slots map as 0 card, 1 constraint layout, 2
        // name text, 3 detail text, 4 tile.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.selnolin.databinding.ViewWaitTimeTileBinding) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.stopCard.setTag(null);
        this.stopDetailText.setTag(null);
        this.stopNameText.setTag(null);
        setContainedBinding(this.waitTimeTile);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings writes every view even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it is assigned rather than OR-ed, and the 0x6 test
                // in executeBindings covers every earlier bit except the tile bit 0x1.
                mDirtyFlags = 0x4L;
        }
        waitTimeTile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included tile also counts as pending for this row.
        if (waitTimeTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((BusStopUiModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BusStopUiModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((com.selnolin.databinding.ViewWaitTimeTileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(com.selnolin.databinding.ViewWaitTimeTileBinding IncludedBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 records a change reported by the tile; on its own this bit makes
                        // executeBindings skip re-reading the model, and only executeBindingsOn
                        // refreshes the tile.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle = null;
        BusStopUiModel viewModel = this.mViewModel;
        WaitTime viewModelWaitTime = null;
        java.lang.String viewModelTitle = null;

        // 0x6 means model changed (0x2) or full rebind (0x4); after setViewModel the flags are
        // 0x2, and 0x2 & 0x6 = 0x2, so the getters run. With a null model all three values stay
        // null and are still written, which clears the views.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.waitTime
                    viewModelWaitTime = viewModel.getWaitTime();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title is set on stopNameText and the subtitle on stopDetailText.
            TextViewBindingAdapter.setText(this.stopDetailText, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.stopNameText, viewModelTitle);
            this.waitTimeTile.setModel(viewModelWaitTime);
        }
        // Runs the included tile's pending bindings after its model has been set above.
        executeBindingsOn(waitTimeTile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
