/*
 * Models a photo option for an outline drop-down spinner, with name used as both display text and
 * description and code as the item code. It can also travel through Parcels.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.common

import android.os.Parcel
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

data class PhotoMode(
    val name: String,
    override val code: String
) : Parcelable, OutlineDropDownSpinnerItem {

    override val displayInfo: String
        get() = name

    override val description: String
        get() = name

    /**
     * Equality compares only name and code, the same fields the generated hashCode uses, so the
     * two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PhotoMode) {
            if (name != other.name) return false
            if (code != other.code) return false
        } else {
            return false
        }
        return true
    }

    /**
     * Reads name and then code, matching writeToParcel. A null string in the parcel makes !! throw
     * NullPointerException.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order as name and then code so the private parcel constructor reads the fields
     * back correctly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoMode> = PhotoModeCreator()
    }

    class PhotoModeCreator : Parcelable.Creator<PhotoMode> {
        override fun createFromParcel(source: Parcel): PhotoMode {
            return PhotoMode(source)
        }

        override fun newArray(size: Int): Array<PhotoMode?> {
            return arrayOfNulls(size)
        }
    }
}
