/*
 * Wraps a currency name so it can be passed in a Parcel and shown in an outline drop-down spinner,
 * where description and displayInfo both return the name. Equality and hash code depend on name
 * alone, so two instances with the same name count as the same item.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

class PfmCurrency(
    val name: String
) : Parcelable,
    OutlineDropDownSpinnerItem {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only name is written, and createFromParcel reads it back with !!, so a null string in the
     * parcel throws.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PfmCurrency> = PfmCurrencyCreator()
    }

    class PfmCurrencyCreator : Parcelable.Creator<PfmCurrency> {
        override fun createFromParcel(source: Parcel): PfmCurrency = PfmCurrency(
			name = source.readString()!!
			)

        override fun newArray(size: Int): Array<PfmCurrency?> = arrayOfNulls<PfmCurrency?>(size)
    }

    override val code: String get() {
        return ""
    }

    override val description: String get() {
        return name
    }

    override val displayInfo: String get() {
        return name
    }

    override fun toString(): String {
        return "PfmCurrency(name=$name)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PfmCurrency) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
