/*
 * Concrete binding for fragment_time_picker that locates the root ConstraintLayout, the TimePicker
 * and both buttons, then tracks only whether a rebind is pending. It declares no variables, so
 * dirtyFlags only moves between the value invalidateAll sets and zero after executeBindings; no
 * view is ever written to.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selnolin.R;

public class FragmentTimePickerBindingImpl extends FragmentTimePickerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the bindings array: 1 for the picker, 2 for cancel and 3 for
     * confirm. Slot 0 holds the root layout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public FragmentTimePickerBindingImpl(DataBindingComponent component, View view) {
        // The count 4 sizes the bindings array for the root plus the three mapped views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewIdMap));
    }

    private FragmentTimePickerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (MaterialButton) bindings[2], (MaterialButton) bindings[3], (TimePicker) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports it as handled, without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        viewIdMap.put(R.id.timePicker, 1);
        viewIdMap.put(R.id.timePickerCancelButton, 2);
        viewIdMap.put(R.id.timePickerConfirmButton, 3);
    }
}
