/*
 * Converts a fragment's navigation arguments into PersonalDetailsArgs, copying only isModifyFlow.
 */
package details

import app.account.details.PersonalDetailsArgs
import com.selnolin.parking.details.PersonalDetailsFragment

interface PersonalDetailsModule {

    companion object {
        fun createArgs(fragment: PersonalDetailsFragment): PersonalDetailsArgs {
            // requireArguments throws if the fragment was created without arguments.
            val args = PersonalDetailsFragmentArgs.fromBundle(fragment.requireArguments())
            return PersonalDetailsArgs(args.isModifyFlow)
        }
    }
}
