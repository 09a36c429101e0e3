/*
 * Describes one list row for a selectable POI amenity filter, binding a SelectableItem that wraps
 * a POIAmenityFilter, together with a click callback, to the item_poi_amenity data binding layout
 * for an Epoxy controller. Callers set item and onClick through the builder, give an id and call
 * addTo. On bind, both values go to the layout's item and onClick variables: in full when the
 * previous model is missing or of another class, and otherwise only where they changed. equals and
 * hashCode include the item, the callback and whether a bound listener exists, so a callback that
 * is not equal to the earlier one marks the model as changed and is bound again.
 */
package res;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.selnolin.poi.filter.model.POIAmenityFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.model.SelectableItem;
import com.selnolin.BR;
import com.selnolin.R;

public class PoiAmenityModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingHolder>, PoiAmenityModelBuilder {
    private OnModelBoundListener<PoiAmenityModel, DataBindingHolder> onModelBoundListener;
    /**
     * The callback is compared with its own equals, both in equals and in the partial rebind. If
     * that equals is plain identity, a new function object on each build counts as a change every
     * time.
     */
    private Function0<Unit> onClick;
    private SelectableItem<com.selnolin.poi.filter.model.POIAmenityFilter> item;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_poi_amenity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PoiAmenityModel)) return false;
        if (!super.equals(o)) return false;
        PoiAmenityModel that = (PoiAmenityModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 923521 * result;
        result += (item != null ? item.hashCode() : 0);
        // Trace: with super 3, no listener, item hash 6 and a null onClick, result is
        // (31*3)*923521 = 85887453, plus 6 = 85887459, then 31*85887459+0 = 2662511229, which
        // wraps to a negative int. Wrapping is harmless for a hash.
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        return result;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.item, item)) {
            throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // This runs only after item was set successfully. If the layout lacks the item key, the
        // exception comes first and onClick is never set.
        if (!viewDataBinding.setVariable(BR.onClick, onClick)) {
            throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // instanceof is false for null, so a null previous model also takes the full-bind path.
        if (!(previousModel instanceof PoiAmenityModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        PoiAmenityModel that = (PoiAmenityModel) previousModel;
        // Only changed fields are set again, with the same keys as above; the result of setVariable is not
        // checked here.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            viewDataBinding.setVariable(BR.item, item);
        }
        if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
            viewDataBinding.setVariable(BR.onClick, onClick);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        OnModelBoundListener<PoiAmenityModel, DataBindingHolder> boundListener = onModelBoundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder boundModels, DataBindingHolder holder, int position) {
        // The check runs before any variable is set, so a change made between addTo and binding is
        // reported before the view shows it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PoiAmenityModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PoiAmenityModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public String toString() {
        // onClick is left out of the text; only item and the base class state appear.
        return "ItemPoiAmenityBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    @Override
    public PoiAmenityModel setItem(SelectableItem<POIAmenityFilter> item) {
        // onMutation is called before either field changes; both setters keep this order.
        onMutation();
        this.item = item;
        return this;
    }

    @Override
    public PoiAmenityModel setOnClick(Function0<Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
