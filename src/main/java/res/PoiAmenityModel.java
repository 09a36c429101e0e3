package res;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.B_2;
import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.S_2;
import com.airbnb.epoxy.k_2;
import com.airbnb.epoxy.k_2.a_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;
import com.selnolin.poi.filter.model.POIAmenityFilter;

import kotlin.jvm.functions.Function0;
import app.ui.model.SelectableItem;

/**
 * Model holding a selectable amenity filter item and a click action.
 */
public class PoiAmenityModel extends k_2
        implements C_2<a_2>, PoiAmenityModelBuilder {
    private S_2<PoiAmenityModel, a_2> onModelBoundListener;
    private Function0 onClick;
    private SelectableItem<com.selnolin.poi.filter.model.POIAmenityFilter> item;

    @Override
    protected int D0() {
        return 2131558628;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PoiAmenityModel)) return false;
        if (!super.equals(o)) return false;
        PoiAmenityModel that = (PoiAmenityModel) o;
        // Listener presence only, matching the 1 or 0 used in hashCode.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        // item is compared before onClick, the same order hashCode folds them in.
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
        // 923521 is 31^4. With super hash h and listener flag L: ((31h + L) * 923521 + item hash)
        // * 31 + onClick hash.
        result = 923521 * result;
        result += (item != null ? item.hashCode() : 0);
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        return result;
    }

    @Override
    protected void m1(ViewDataBinding viewDataBinding) {
        // item is set before onClick; a failure on item leaves onClick unset.
        if (!viewDataBinding.O(15, item)) {
            throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.O(20, onClick)) {
            throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void n1(ViewDataBinding viewDataBinding, v_2 previousModel) {
        // A null or foreign previous model gets a full bind.
        if (!(previousModel instanceof PoiAmenityModel)) {
            m1(viewDataBinding);
            return;
        }
        PoiAmenityModel that = (PoiAmenityModel) previousModel;
        // Only changed fields are set again, with the same keys as m1; the result of O is not
        // checked here.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            viewDataBinding.O(15, item);
        }
        if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
            viewDataBinding.O(20, onClick);
        }
    }

    @Override
    public void Y0(a_2 holder) {
        super.Y0(holder);
    }

    @Override
    public void z(a_2 holder, int position) {
        S_2<PoiAmenityModel, a_2> boundListener = onModelBoundListener;
        if (boundListener != null) {
            // Read into a local first so the null check and the call see one listener.
            boundListener.a(this, holder, position);
        }
        // Runs after the listener, so changes made by the listener fall under this check.
        Z0("The model was changed during the bind call.", position);
    }

    @Override
    public void r0(B_2 boundModels, a_2 holder, int position) {
        Z0("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PoiAmenityModel K0(long id) {
        super.K0(id);
        return this;
    }

    @Override
    public PoiAmenityModel id(CharSequence key) {
        super.L0(key);
        return this;
    }

    @Override
    public String toString() {
        // onClick is left out of this string, though equals and hashCode include it.
        return "ItemPoiAmenityBindingModel_{"
                + "item=" + item
                + "}"
                + super.toString();
    }

    @Override
    public PoiAmenityModel setItem(SelectableItem<POIAmenityFilter> item) {
        // R0 is called before either field changes; both setters keep this order.
        R0();
        this.item = item;
        return this;
    }

    @Override
    public PoiAmenityModel setOnClick(Function0 onClick) {
        R0();
        this.onClick = onClick;
        return this;
    }

    @Override
    public void x0(q_2 controller) {
        super.x0(controller);
        y0(controller);
    }
}
