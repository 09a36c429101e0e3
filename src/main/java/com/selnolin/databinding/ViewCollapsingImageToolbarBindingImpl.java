package com.selnolin.databinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selnolin.BR;
import com.selnolin.R;

/**
 * Concrete binding for the collapsing image toolbar. Setting image or title records a dirty bit
 * (0x1 or 0x2) and schedules a rebind, and invalidateAll sets 0x4. executeBindings takes and
 * clears the bits, then writes the title to the collapsing toolbar and the dummy title view, and
 * the image to the header image, each only when its mask matches.
 */
public class ViewCollapsingImageToolbarBindingImpl extends ViewCollapsingImageToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * 0x1 means image changed, 0x2 means title changed, and 0x4 means full invalidation.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The compose view and toolbar have no bindings and are found by id at slots 3 and 4;
        // slots 0 to 2 are the tagged views cleared in the constructor.
        sViewsWithIds.put(R.id.collapsingImageToolbarComposeView, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public ViewCollapsingImageToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                                 @NonNull View[] root) {
        // 5 is the slot count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewCollapsingImageToolbarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the collapsing toolbar, 2 the title text view, 1 the header image, then 3 and
        // 4 from the id table.
        super(bindingComponent, roots[0], 0, (CollapsingToolbarLayout) bindings[0], (TextView) bindings[2], (ImageView) bindings[1], (ComposeView) bindings[3], (Toolbar) bindings[4]);
        this.mDirtyFlags = -1L;
        // Only the three views with binding expressions have their tags cleared.
        collapsingToolbar.setTag(null);
        dummyTitle.setTag(null);
        headerImage.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.image == variableId) {
            // A value that is not a Drawable throws ClassCastException.
            setImage((Drawable) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            // Other ids leave both variables unchanged and return false.
            return false;
        }
        return true;
    }

    @Override
    public void setImage(@Nullable Drawable image) {
        // Stored before the bit is set, so the triggered pass reads the new drawable.
        this.mImage = image;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a set during the pass schedules
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Drawable image = mImage;
        String title = mTitle;

        // Runs when title changed or on a full invalidation. For example, setTitle alone leaves
        // 0x2: 0x2 & 0x6 is nonzero, 0x2 & 0x5 is zero, so only the title views update.
        if ((dirtyFlags & 0x6L) != 0) {
            // The same string goes to the collapsing toolbar's own title and to the dummyTitle
            // text view.
            this.collapsingToolbar.setTitle(title);
            TextViewBindingAdapter.setText(this.dummyTitle, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs for 0x1 or 0x4; a null image is passed through as well.
            ImageViewBindingAdapter.setImageDrawable(this.headerImage, image);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both the 0x6 and 0x5 masks, so the first pass writes the title and the
            // image even when both are still null.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
