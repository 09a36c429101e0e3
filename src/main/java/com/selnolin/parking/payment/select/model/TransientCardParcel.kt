/*
 * Wraps one credit card model so it can travel inside a Parcel. The card is written as a single
 * serialized object and read back with a cast by the nested creator, so writing and reading must
 * stay matched at one field.
 */
package com.selnolin.parking.payment.select.model

import android.os.Parcel
import android.os.Parcelable
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel

data class TransientCardParcel(
    val card: CreditCardUIModel,
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this.card)
    }

    class Creator: Parcelable.Creator<TransientCardParcel> {

        override fun createFromParcel(source: Parcel): TransientCardParcel {
            // The cast throws if the parcel holds null or a different type at this position.
            return TransientCardParcel(card = source.readSerializable() as CreditCardUIModel)
        }

        override fun newArray(size: Int): Array<TransientCardParcel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransientCardParcel> = Creator()
    }
}
