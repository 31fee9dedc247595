/*
 * Carries the single argument for the action from the beneficiaries list to the manage-beneficiary
 * screen. When the caller gives no widget state, it defaults to adding a new beneficiary. The
 * state is written to the Bundle as Parcelable or Serializable, depending on what its type
 * implements. Equality and hashing depend only on that state.
 */
package app.nav.beneficiaries

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryFragment
import java.io.Serializable

class BeneficiariesListDirections(
    val widgetState: ManageBeneficiaryFragment.WidgetState =
        ManageBeneficiaryFragment.WidgetState.ADD_NEW_BENEFICIARY
) : NavDirections {
  public override val actionId: kotlin.Int =
      R.id.action_beneficiariesListFragment_to_manageBeneficiaryFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // If WidgetState implements neither interface, no exception is thrown and the Bundle comes
      // back without a widgetState entry.
      if (Parcelable::class.java.isAssignableFrom(ManageBeneficiaryFragment.WidgetState::class.java)) {
        result.putParcelable("widgetState", this.widgetState as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ManageBeneficiaryFragment.WidgetState::class.java)) {
        result.putSerializable("widgetState", this.widgetState as Serializable)
      }
      return result
    }

  public override fun hashCode(): kotlin.Int {
    // With a single field, the hash is just that field's hash.
    var result = widgetState.hashCode()
    return result
  }

  /**
   * The text names the navigation action rather than this class.
   */
  public override fun toString(): String =
      "ActionBeneficiariesListFragmentToManageBeneficiaryFragment(widgetState=${
          widgetState})"

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as BeneficiariesListDirections

    if (widgetState != other.widgetState) return false

    return true
  }
}
