/*
 * Describes one navigation action and packs its confirm arguments and an optional saving goal into
 * a Bundle, choosing Parcelable or Serializable storage for each class by a runtime type check.
 */
package app.pfm.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import java.io.Serializable

data class ActionManageSavingGoalToConfirm(
    val savingsConfirmArgs: SavingsConfirmArgs,
    val savingGoal: SavingGoal?,
) : NavDirections {
    override val actionId = R.id.action_manageSavingGoalFragment_to_manageSavingGoalConfirmFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a class implementing both interfaces is stored as
            // Parcelable. The key has to match the one the destination reads.
            if (Parcelable::class.java.isAssignableFrom(SavingsConfirmArgs::class.java)) {
                result.putParcelable("savingGoalConfirm", this.savingsConfirmArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SavingsConfirmArgs::class.java)) {
                result.putSerializable("savingGoalConfirm", this.savingsConfirmArgs as Serializable)
            } else {
                // Reached only when the confirm-args class implements neither interface, in which
                // case every read of arguments throws.
                throw UnsupportedOperationException(SavingsConfirmArgs::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The nullable goal has no else branch: if its class implements neither interface the
            // key is left out, and a null goal is stored as a null value.
            if (Parcelable::class.java.isAssignableFrom(SavingGoal::class.java)) {
                result.putParcelable("savingGoal", this.savingGoal as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SavingGoal::class.java)) {
                result.putSerializable("savingGoal", this.savingGoal as Serializable?)
            }

            return result
        }

    override fun toString(): String =
        "ActionManageSavingGoalFragmentToManageSavingGoalConfirmFragment(savingGoalConfirm=" + savingsConfirmArgs +
            ", savingGoal=" + savingGoal + ")"
}
