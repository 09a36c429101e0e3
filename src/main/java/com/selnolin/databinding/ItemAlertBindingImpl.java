/*
 * Binds an AlertUIModel into the item_alert views (title, body, image URL and a background chosen
 * from the alert type) and routes clicks on the root to the clickAction callback. Each setter
 * records which input changed as a bit in dirtyFlags (1 for the item, 2 for the click action, 4
 * for full invalidation) and requests a rebind. executeBindings later reads and clears the bits
 * and rewrites the views when the item bit or the full bit is set.
 */
package com.selnolin.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.bindings.NewsAlertBindingsKt;

import ui.extensions2.ImageViewKt;

import callback.ClickListenerAdapter;

import kotlin.jvm.functions.Function0;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.alert.model.AlertUIModel;

import com.selnolin.alert.model.NewsAlertType;
import com.selnolin.BR;

public class ItemAlertBindingImpl extends ItemAlertBinding implements ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = null;

    /**
     * Starts at -1 with all bits set. The constructor's invalidateAll replaces it with 4, so the
     * first executeBindings writes every view.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    /**
     * A single ClickListenerAdapter with callback id 1 serves for the binding's whole lifetime. It
     * calls back into onCallbackClick, so replacing clickAction needs no new listener.
     */
    private final View.OnClickListener clickListener;

    public ItemAlertBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewIdMap));
    }

    private ItemAlertBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.alertBody.setTag(null);
        this.alertImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.alertTitle.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickListenerAdapter(this, 1);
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unrecognised ids return false, telling the caller the variable does not belong to this
        // layout.
        if (BR.item == variableId) {
            setAlertItem((AlertUIModel) variable);
            return true;
        }
        if (BR.onClick == variableId) {
            setClickAction((Function0) variable);
            return true;
        }
        return false;
    }

    public void setAlertItem(AlertUIModel receiver) {
        this.alertItem = receiver;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * This sets bit 2, but executeBindings only tests mask 5, so flags of 2 alone (2 & 5 = 0)
     * rewrite no views. The new action still takes effect because onCallbackClick reads the field
     * at click time.
     */
    public void setClickAction(Function0 receiver) {
        this.clickAction = receiver;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onCallbackClick(int callbackId, View view) {
        // Reading the field into a local once means the null check and the call act on the same
        // reference.
        Function0 clickAction1 = this.clickAction;
        if (clickAction1 != null) {
            clickAction1.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AlertUIModel alertModel = this.alertItem;
        String alertImageUrl = null;
        String alertBody = null;
        String alertTitleText = null;
        NewsAlertType alertType = null;
        boolean hasImage = false;
        // mask 5: alert item changed or full rebind requested
        if ((dirtyFlags & 5L) != 0L) {
            if (alertModel != null) {
                alertBody = alertModel.getBody();
                alertTitleText = alertModel.getTitle();
                alertType = alertModel.getType();
                alertImageUrl = alertModel.getUrl();
            }
            // A null model also leaves the URL null, so hasImage is false in that case too.
            hasImage = alertImageUrl != null;
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.alertBody, alertBody);
            ImageViewKt.loadImage(this.alertImage, alertImageUrl);
            NewsAlertBindingsKt.setAlertBackground(this.rootLayout, alertType);
            // setOnClick installs the listener and sets the root's clickable state from hasImage.
            // The root is clickable only when the alert carries an image URL.
            ViewBindingAdapter.setOnClick(this.rootLayout, this.clickListener, hasImage);
            TextViewBindingAdapter.setText(this.alertTitle, alertTitleText);
        }
    }
}
