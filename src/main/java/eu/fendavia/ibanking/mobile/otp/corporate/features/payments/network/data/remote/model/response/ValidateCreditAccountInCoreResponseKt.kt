/*
 * Treats a credit-account check as valid only when accountValide passes isValidText and equals
 * exactly "Y", case-sensitively.
 */
@file:JvmName("ValidateCreditAccountInCoreResponseKt")

package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText

fun ValidateCreditAccountInCoreResponse.isValidAccount(): Boolean {
  return accountValide.isValidText() && accountValide == "Y"
}
