/*
 * A plain value pairing a display name with a key, usable as an item in an outline dropdown
 * spinner and parcelable so it can be passed in Bundles. The name supplies both displayInfo and
 * description, and the key supplies code. Equality and hashing use both fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.model

import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class ExchangePref : Parcelable, OutlineDropDownSpinnerItem {

    private  val name: String
    private  val key: String

    constructor(name: String, key: String) {
        this.name = name
        this.key = key
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the name before the key. createFromParcel reads them in the same order, so changing
     * the order on only one side would swap the fields on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(key)
    }

  companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExchangePref>{
            override fun createFromParcel(parcel: Parcel): ExchangePref {
                // The !! throws if the parcel holds a null string. writeToParcel only writes the
                // two non-null fields.
                return ExchangePref(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ExchangePref?> {
                return  arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "ExchangePref(name=$name, key=$key)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExchangePref) return false
        if (name != other.name) return false
        return key == other.key
    }


    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    override val displayInfo: String
        get() = name

    override val description: String
        get() = name

    override val code: String
        get() = key

}
