package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards.parcelable

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Parcelable model deciding where we want to navigate and how.
 */
data class CardTabParcelable(
    val endDestinationId: Int,

    val bundle: Bundle? = null,

    val navigatorExtras: Pair<View, String>? = null
) : Parcelable {
    /**
     * Reads the int, then the bundle, then the serializable, matching the order in writeToParcel.
     */
    class CardTabCreator : Parcelable.Creator<CardTabParcelable> {

        /**
         * Create a new instance of the [CardTabParcelable] class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [CardTabParcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         *
         * @return Returns a new instance of the CardTabParcelable class.
         */
        override fun createFromParcel(parcel: Parcel): CardTabParcelable = CardTabParcelable(
            endDestinationId = parcel.readInt(),
            bundle = parcel.readBundle(CardTabParcelable::class.java.classLoader),
            navigatorExtras = parcel.readSerializable() as Pair<View, String>?
        )

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         *
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<CardTabParcelable>(size)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A Parcel has no field names, so this write order must stay in step with
        // createFromParcel.
        out.writeInt(endDestinationId)
        // All three fields are written even when they still hold their null defaults, so the
        // reader always finds three values.
        out.writeBundle(bundle)
        out.writeSerializable(navigatorExtras)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardTabParcelable> = CardTabCreator()
    }
}
