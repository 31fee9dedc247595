package session

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData

/** The first of the authentication types the bank offers for an order, or null when it offers none. */
fun List<CommissionData.AuthenticationType>?.firstAuthenticationType(): CommissionData.AuthenticationType? =
    this?.firstOrNull()
