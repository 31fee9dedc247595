/*
 * Treats an alias as registered when its servicer code or account-number prefix matches fixed
 * values.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

fun CasAliasResponse.isRegistered(): Boolean =
    accountServicer == "OTPVRS22" || accountNumber.startsWith("325", false)
