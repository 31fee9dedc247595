/*
 * Lets a card id, a resource id and an optional currency travel in an Android Parcel, and compares
 * instances by all three fields. writeToParcel and CardCreator.createFromParcel share one field
 * order: resId, then cardId, then currency.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.parcelable

import android.os.Parcel
import android.os.Parcelable

class CardParcelable(val cardId: String, val resId: Int, val currency: String?) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CardParcelable> = CardCreator()
	}

	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(resId)
		out.writeString(cardId)
		out.writeString(currency)
	}
	
	class CardCreator : Parcelable.Creator<CardParcelable> {
		
		override fun createFromParcel(parcel: Parcel): CardParcelable {
			val intRead = parcel.readInt()
			val cardIdRead = parcel.readString()
			val currencyRead = parcel.readString()
			// cardId is always written from a non-null String, so the non-null assertion holds for
			// parcels written by writeToParcel.
			return CardParcelable(cardIdRead!!, intRead, currencyRead)
		}
		
		override fun newArray(size: Int): Array<CardParcelable?> {
			return arrayOfNulls(size)
		}
		
	}
	
	override fun toString(): String {
		return "CardParcelable(resId=$resId, cardId=$cardId, currency=$currency)"
	}
	
	override fun hashCode(): Int {
		var result = resId
		result = 31 * result + cardId.hashCode()
		// A null currency adds 0, which keeps the hash consistent with equals, where two null
		// currencies compare equal.
		result = 31 * result + (currency?.hashCode() ?: 0)
		return result
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is CardParcelable) {
			return false
		}
		if (resId != other.resId) {
			return false
		}
		if (cardId != other.cardId) {
			return false
		}
		if (currency != other.currency) {
			return false
		}
		return true
	}
	
}
