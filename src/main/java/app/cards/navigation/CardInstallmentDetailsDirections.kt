/*
 * Carries the arguments for navigating from the card installment details screen to the
 * pay-installment screen, as a NavDirections whose action id selects that destination. Reading
 * arguments builds a fresh Bundle each time. The four strings go in under their own property
 * names. The filter and card item are stored as Parcelable or Serializable, depending on which
 * interface their classes implement, and the getter fails if a class implements neither. Equality
 * and hashing cover all six fields, so two directions built from the same values compare equal.
 */
package app.cards.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter
import java.io.Serializable

class CardInstallmentDetailsDirections(
    val cardTransactionId: kotlin.String,
    val cardId: kotlin.String,
    val cardCurrency: kotlin.String,
    val installmentNumber: kotlin.String,
    val filter: TransactionFilter?,
    val cardItem: CardItem
) : NavDirections {
  public override val actionId: kotlin.Int =
      R.id.action_cardInstallmentDetailsFragment_to_payCardInstallmentFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("cardTransactionId", this.cardTransactionId)
      result.putString("cardId", this.cardId)
      result.putString("cardCurrency", this.cardCurrency)
      result.putString("installmentNumber", this.installmentNumber)
      // The check is made on the class, not on the value, so a null filter still takes the branch
      // its type selects and is stored as a null entry.
      if (Parcelable::class.java.isAssignableFrom(TransactionFilter::class.java)) {
        result.putParcelable("filter", this.filter as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TransactionFilter::class.java)) {
        result.putSerializable("filter", this.filter as Serializable?)
      } else {
        // Whether this throws depends only on the class of TransactionFilter, so it happens on
        // every read of arguments or on none.
        throw UnsupportedOperationException(TransactionFilter::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike filter, cardItem is non-null, so it is cast to the non-nullable Parcelable type.
      if (Parcelable::class.java.isAssignableFrom(CardItem::class.java)) {
        result.putParcelable("cardItem", this.cardItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CardItem::class.java)) {
        result.putSerializable("cardItem", this.cardItem as Serializable)
      } else {
        throw UnsupportedOperationException(CardItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun hashCode(): Int {
    var result = cardTransactionId.hashCode()
    result = 31 * result + cardId.hashCode()
    result = 31 * result + cardCurrency.hashCode()
    result = 31 * result + installmentNumber.hashCode()
    // A null filter adds 0 to the hash, which matches equals, where two null filters count as
    // equal.
    result = 31 * result + (filter?.hashCode() ?: 0)
    result = 31 * result + cardItem.hashCode()
    return result
  }

  /**
   * The text names the navigation action rather than this class.
   */
  public override fun toString(): String =
      "ActionCardInstallmentDetailsFragmentToPayCardInstallmentFragment(cardTransactionId=${
          cardTransactionId}" + ", cardId=${cardId}" + ", cardCurrency=${cardCurrency}" +
          ", installmentNumber=${installmentNumber}" + ", filter=${filter}" + ", cardItem=${cardItem})"

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    // Comparing runtime classes rather than using an is-check means an instance of a subclass
    // never equals one of this class.
    if (other?.javaClass != javaClass) return false

    other as CardInstallmentDetailsDirections

    if (cardTransactionId != other.cardTransactionId) return false
    if (cardId != other.cardId) return false
    if (cardCurrency != other.cardCurrency) return false
    if (installmentNumber != other.installmentNumber) return false
    if (filter != other.filter) return false
    if (cardItem != other.cardItem) return false

    return true
  }
}
