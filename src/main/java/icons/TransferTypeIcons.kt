/*
 * The when over TransferType is exhaustive, so a new type fails to compile until it has an icon
 * here. The result is a drawable resource id.
 */
package icons

import androidx.annotation.DrawableRes
import com.selnolin.R
import com.selnolin.parking.booking.model.TransferType

/**
 * The icon shown beside a parking product's transfer to the terminal.
 */
object TransferTypeIcons {
    @DrawableRes
    fun iconFor(type: TransferType): Int = when (type) {
        TransferType.BUS -> R.drawable.ic_bus
        TransferType.WALK -> R.drawable.ic_transfer_walk
        TransferType.TRAIN -> R.drawable.ic_transfer_train
    }
}
