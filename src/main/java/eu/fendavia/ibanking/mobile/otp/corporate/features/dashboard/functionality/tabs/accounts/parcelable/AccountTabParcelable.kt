package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.parcelable

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Parcelable model deciding where we want to navigate and how.
 */
data class AccountTabParcelable(
    val endDestinationId: Int,

    val bundle: Bundle?,

    val navigatorExtras: Pair<View, String>?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them: the int, then the bundle, then
     * the serializable.
     */
    class AccountTabCreator : Parcelable.Creator<AccountTabParcelable> {

        /**
         * Create a new instance of the [AccountTabParcelable] class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [AccountTabParcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         *
         * @return Returns a new instance of the AccountTabParcelable class.
         */
        override fun createFromParcel(parcel: Parcel): AccountTabParcelable = AccountTabParcelable(
            endDestinationId = parcel.readInt(),
            bundle = parcel.readBundle(AccountTabParcelable::class.java.classLoader),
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
        override fun newArray(size: Int) = arrayOfNulls<AccountTabParcelable>(size)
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
        // A Parcel stores no field names, so this order must match createFromParcel. Reordering
        // either side makes every later field read the wrong data.
        out.writeInt(endDestinationId)
        // A null bundle is written as null and read back as null.
        out.writeBundle(bundle)
        out.writeSerializable(navigatorExtras)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountTabParcelable> = AccountTabCreator()
    }
}
