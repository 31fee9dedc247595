/*
 * Holds a profile tab's name and numeric id and lets it pass through Android Parcels, writing and
 * reading the two fields in the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.os.Parcel
import android.os.Parcelable

data class ProfileTab(val name: String, val id: Int) : Parcelable {
    /**
     * The write order must match the private constructor below, with name first and then id.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileTab> = ProfileTabCreator()
    }

    class ProfileTabCreator : Parcelable.Creator<ProfileTab> {
        override fun createFromParcel(source: Parcel): ProfileTab = ProfileTab(source)

        override fun newArray(size: Int): Array<ProfileTab?> = arrayOfNulls(size)
    }

    /**
     * If the parcel yields a null string for name, !! throws NullPointerException instead of
     * building a tab.
     */
    private constructor(source: Parcel) : this(
        name = source.readString()!!,
        id = source.readInt()
    )
}
