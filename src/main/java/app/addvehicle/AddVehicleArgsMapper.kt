/*
 * Builds the add-vehicle arguments model from a fragment's navigation bundle. Each field parses
 * the bundle through fromBundle again, and requireArguments throws if the fragment has no
 * arguments.
 */
package app.addvehicle

import com.selnolin.account.vehicle.addVehicle.AddVehicleFragment
import com.selnolin.dalrator.account.vehicle.addVehicle.model.AddVehicleArgs

internal interface AddVehicleArgsMapper {

    companion object {

        fun fromFragment(fragment: AddVehicleFragment): AddVehicleArgs {
            return AddVehicleArgs(
                isFirstVehicle = AddVehicleFragmentArgs.fromBundle(fragment.requireArguments()).isFirstVehicle,
                editableVehicle = AddVehicleFragmentArgs.fromBundle(fragment.requireArguments()).editableVehicle
            )
        }
    }
}
