/*
 * Carries a single Int, made Parcelable by @Parcelize so it can travel in a Bundle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.success.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExchangeToPaymentOverview(
    val resId: Int
) : Parcelable
