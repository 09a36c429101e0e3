/*
 * Describes a carousel row whose content is a list of child models, shown by a
 * NonScrollingCarousel that buildView creates in code rather than inflating a layout. Padding can
 * come from a resource, a dp value or a Carousel.Padding object, and bits in assignedFields record
 * which form was chosen so that bind applies only that one. The count of items works the same way,
 * with numViewsToShowOnScreen taking precedence over initialPrefetchItemCount. Setters call
 * onMutation before writing, and addTo requires that setModels was called. The bind that takes a
 * previous model reapplies only the settings that changed and restores defaults when the previous
 * model had chosen a form this one lacks.
 */
package ui.genericcontent;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.BitSet;
import java.util.List;

public class NestedScrollDisabledCarouselModel extends EpoxyModel<NonScrollingCarousel> implements GeneratedModel<NonScrollingCarousel>, NestedScrollDisabledCarouselModelBuilder {

    private OnModelBoundListener<NestedScrollDisabledCarouselModel, NonScrollingCarousel> boundListener;
    /**
     * Bits 1 and 2 mark the two item-count settings, bits 3 to 5 the padding resource, dp and
     * Padding forms, and bit 6 the required models.
     */
    private final BitSet assignedFields = new BitSet(7);
    private boolean hasFixedSize = false;
    private float numViewsToShowOnScreen = 0.0F;
    private int initialPrefetchItemCount = 0;
    private int paddingRes = 0;
    /**
     * bind passes this -1 to setPaddingDp when no padding form was chosen, and setPadding resets
     * the field to -1 when the Padding object replaces it.
     */
    private int paddingDp = -1;
    private Carousel.Padding padding = null;
    /**
     * These are the child models shown inside the carousel; setModels must supply them before
     * addTo.
     */
    private List<? extends EpoxyModel<?>> models;

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, so asking for a layout resource is treated as an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        return totalSpanSize;
    }

    /**
     * Default EpoxyModel view type, due to {@link #getDefaultLayout()}
     * throwing on every call for this view.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean shouldSaveViewState() {
        // Returning true asks the list to save this carousel's view state when the row is recycled
        // and to restore it when a view is bound again.
        return true;
    }

    @Override
    public void bind(NonScrollingCarousel object) {
        super.bind(object);
        // Exactly one padding form is applied, checked in the order resource, dp, then Padding
        // object. With none chosen, the default paddingDp of -1 is passed.
        if (assignedFields.get(3)) {
            object.setPaddingRes(paddingRes);
        } else if (assignedFields.get(4)) {
            object.setPaddingDp(paddingDp);
        } else if (assignedFields.get(5)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }
        object.setHasFixedSize(hasFixedSize);
        // The same precedence applies to the item count: numViewsToShowOnScreen wins over
        // initialPrefetchItemCount. With neither chosen, the default of 0 views is applied.
        if (assignedFields.get(1)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (assignedFields.get(2)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        object.setModels(models);
    }

    @Override
    public void bind(NonScrollingCarousel object, EpoxyModel<?> previousModel) {

        if (!(previousModel instanceof NestedScrollDisabledCarouselModel)) {
            bind(object);
            return;
        }
        NestedScrollDisabledCarouselModel that = (NestedScrollDisabledCarouselModel) previousModel;
        super.bind(object);
        // Each branch resends a padding value only if it differs from the previous model's value
        // in the same field. For example, a paddingRes that stays equal triggers no call.
        if (assignedFields.get(3)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (assignedFields.get(4)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (assignedFields.get(5)) {
            // If the previous model used a different padding form, the Padding object is applied
            // without comparing, since the view still carries that other form's padding.
            if (that.assignedFields.get(5)) {
                if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (that.assignedFields.get(3) || that.assignedFields.get(4) || that.assignedFields.get(5)) {
            object.setPaddingDp(paddingDp);
        }
        if (hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        if (assignedFields.get(1)) {
            // Float.compare keeps this test in line with equals. It treats -0.0f and 0.0f as
            // different and NaN as equal to itself.
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (assignedFields.get(2)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.assignedFields.get(1) || that.assignedFields.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        // List.equals compares the child models element by element, so an equal list leaves the
        // carousel's current models in place.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }
    }

    @Override
    public NonScrollingCarousel buildView(ViewGroup parent) {
        // The view is built from the parent's context with full-width, wrap-content margin layout
        // params, so the carousel spans the row and its height follows its content.
        NonScrollingCarousel v = new NonScrollingCarousel(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        ));
        return v;
    }

    @Override
    public void handlePostBind(NonScrollingCarousel object, int position) {
        OnModelBoundListener<NestedScrollDisabledCarouselModel, NonScrollingCarousel> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // This check runs after the bound listener, so changes the listener or bind made to the
        // model are reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, NonScrollingCarousel object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NestedScrollDisabledCarouselModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NestedScrollDisabledCarouselModel that = (NestedScrollDisabledCarouselModel) o;
        // Every stored setting takes part in equality, including the unused values of padding
        // forms that were not chosen. A listener counts only by presence.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public NestedScrollDisabledCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The key is passed to the CharSequence id of the base model, so two carousels with the same
     * key share an id.
     */
    @Override
    public NestedScrollDisabledCarouselModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NestedScrollDisabledCarouselModel setModels(List<? extends EpoxyModel<?>> models) {
        // Models are required. Rejecting null here means that a set bit 6 in addTo also guarantees
        // a non-null list.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        assignedFields.set(6);
        onMutation();
        this.models = models;
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        // This multiplies by 29791, 31 cubed, before the carousel settings are folded in one by
        // one.
        result = 31 * 31 * 31 * result;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // Zero contributes 0 and any other value contributes its float bit pattern. -0.0f is not
        // != +0.0f, so it also hashes to 0 even though equals tells the two apart, which still
        // keeps equal models at equal hashes.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public NestedScrollDisabledCarouselModel setPadding(Carousel.Padding padding) {
        // Choosing the Padding object clears the resource and dp choices and resets their fields
        // to 0 and -1. This leaves bind with one padding form and keeps equals from seeing stale
        // values.
        assignedFields.set(5);
        assignedFields.clear(3);
        paddingRes = 0;
        assignedFields.clear(4);
        paddingDp = -1;
        onMutation();
        // Null is accepted here, and bind will then pass null to the view's setPadding.
        this.padding = padding;
        return this;
    }

    @Override
    public void unbind(NonScrollingCarousel object) {
        super.unbind(object);

        // On unbind, clear is called on the view after the base model's unbind.
        object.clear();
    }

    @Override
    public String toString() {
        return "NestedScrollDisabledCarouselModel_{"
                + "hasFixedSize_Boolean=" + hasFixedSize
                + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
                + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
                + ", paddingRes_Int=" + paddingRes
                + ", paddingDp_Int=" + paddingDp
                + ", padding_Padding=" + padding
                + ", models_List=" + models
                + "}" + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A missing model list throws only after the model has already been added to the
        // controller.
        if (!assignedFields.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }

    }
}
