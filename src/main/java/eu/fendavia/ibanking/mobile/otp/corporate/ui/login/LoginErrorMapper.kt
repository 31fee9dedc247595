/*
 * Turns a login error code into text for the user. The three known codes become localized texts
 * from the Login section, and any other code, null included, is returned unchanged.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

import language.LanguageApi

object LoginErrorMapper {

    enum class CorporateClientError {
        NO_LEGAL_ENTITIES,
        INACTIVE_PRINCIPAL,
        UNKNOWN_ERROR
    }

    fun mapErrorMessage(languageApi: LanguageApi, errorCode: String?): String? {
        return when (errorCode) {
            "WRONGPASSWORD" -> languageApi.getText("Login", "wrongPassword")
            "USERBLOCKED" -> languageApi.getText("Login", "userBlocked")
            "USERTEMPBLOCKED" -> languageApi.getText("Login", "userTempBlocked")
            else -> errorCode
        }
    }

}
