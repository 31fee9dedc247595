package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

/** Urls of the anonymous layout's pages the login screen opens. */
object PageName {
    const val Enroll = "enrollment"
    const val InstantPayments = "ips"
    const val DigipassGuide = "token"
    const val Locations = "locations"
    const val Contact = "support"
    const val UnlockAccount = "unlock_account"
}
