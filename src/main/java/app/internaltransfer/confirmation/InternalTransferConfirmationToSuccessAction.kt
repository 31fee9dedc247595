/*
 * Describes the navigation from the internal transfer confirmation screen to its success screen,
 * carrying the chosen options, the order and two flow flags. A new Bundle is built on every read
 * of arguments, and its keys are the property names.
 */
package app.internaltransfer.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import java.io.Serializable

public data class InternalTransferConfirmationToSuccessAction(
  public val options: Array<OptionItem>,
  public val `order`: InternalTransferOrder,
  public val isDeleteSavingsFlow: Boolean,
  public val hasPayToCreditAccountFlow: Boolean,
) : NavDirections {
  public override val actionId: Int =
      R.id.action_internalTransferConfirmationFragment_to_internalTransferSuccessFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putParcelableArray("options", this.options)
      // Parcelable is tried first, so a class that implements both interfaces is stored as
      // Parcelable. A class that implements neither throws UnsupportedOperationException when
      // arguments is read.
      if (Parcelable::class.java.isAssignableFrom(InternalTransferOrder::class.java)) {
        result.putParcelable("order", this.order as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InternalTransferOrder::class.java)) {
        result.putSerializable("order", this.order as Serializable)
      } else {
        throw UnsupportedOperationException("${InternalTransferOrder::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isDeleteSavingsFlow", this.isDeleteSavingsFlow)
      result.putBoolean("hasPayToCreditAccountFlow", this.hasPayToCreditAccountFlow)
      return result
    }

  /**
   * contentToString prints the option elements rather than the array reference.
   */
  public override fun toString(): String =
      "ActionInternalTransferConfirmationFragmentToInternalTransferSuccessFragment(options=" +
          options.contentToString() + ", order=" + order + ", isDeleteSavingsFlow=" +
          isDeleteSavingsFlow + ", hasPayToCreditAccountFlow=" + hasPayToCreditAccountFlow + ")"
}
