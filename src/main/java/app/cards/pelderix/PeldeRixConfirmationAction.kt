/*
 * Navigation directions from the card landing screen to its confirmation screen. The navigation
 * controller reads actionId to pick the destination and reads arguments to build the bundle the
 * confirmation screen receives, holding the order envelope and commission data under their
 * property names.
 */
package app.cards.pelderix

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.orderEnvelope.PeldeRixOnCreditCardOrderEnvelope
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData

import java.io.Serializable

data class PeldeRixConfirmationAction(
    val orderEnvelope: PeldeRixOnCreditCardOrderEnvelope,
    val commissionData: CommissionData,
) : NavDirections
{
    override val actionId: Int =
        R.id.action_peldeRixOnCreditCardLandingFragment_to_peldeRixOnCreditCardConfirmationFragment

    // The getter builds a new Bundle on each read, from the current property values.
    override val arguments: Bundle
        get() =
            Bundle().apply {
                // The check is on the declared class, not the runtime object. Parcelable is
                // preferred, Serializable is the fallback, and a type implementing neither throws
                // when arguments is read rather than when the action is created.
                if (Parcelable::class.java.isAssignableFrom(PeldeRixOnCreditCardOrderEnvelope::class.java))
                {
                    putParcelable("orderEnvelope", orderEnvelope as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(PeldeRixOnCreditCardOrderEnvelope::class.java))
                {
                    putSerializable("orderEnvelope", orderEnvelope as Serializable)
                }
                else
                {
                    throw UnsupportedOperationException(PeldeRixOnCreditCardOrderEnvelope::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Commission data gets the same Parcelable-then-Serializable choice. If it throws,
                // the bundle already holding orderEnvelope is discarded.
                if (Parcelable::class.java.isAssignableFrom(CommissionData::class.java))
                {
                    putParcelable("commissionData", commissionData as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(CommissionData::class.java))
                {
                    putSerializable("commissionData", commissionData as Serializable)
                }
                else
                {
                    throw UnsupportedOperationException(CommissionData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

    // Uses the full action name rather than the class name, and relies on each argument's own
    // toString.
    override fun toString(): String =
        "ActionPeldeRixOnCreditCardLandingFragmentToPeldeRixOnCreditCardConfirmationFragment(orderEnvelope=" +
            orderEnvelope + ", commissionData=" + commissionData + ")"
}
