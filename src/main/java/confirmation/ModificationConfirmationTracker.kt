/*
 * Reports analytics for a modification confirmation screen: its view and a back tap.
 */
package confirmation

import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel

interface ModificationConfirmationTracker {
    fun trackConfirmationView(modificationConfirmation: ModificationConfirmationUIModel)
    fun trackBackTap(modificationConfirmation: ModificationConfirmationUIModel)
}
