package session

import com.seldedex.holos.data.model.response.GetLegalEntitiesResult
import com.seldedex.holos.data.model.response.LoginResponse
import com.seldedex.holos.data.model.response.SetLegalEntityResult

/**
 * What the signed-in session knows: the login answer, the legal entities the user may act for, and
 * the one chosen. Cleared (set to null) when the session ends.
 */
object SessionHolder {
    @JvmField
    var loginResponse: LoginResponse? = null

    @JvmField
    var legalEntities: GetLegalEntitiesResult? = null

    /** The chosen legal entity (company). */
    @JvmField
    var legalEntityResult: SetLegalEntityResult? = null

    // The same values under the other names the callers use.

    var session: LoginResponse?
        get() = loginResponse
        set(value) { loginResponse = value }

    val userData: LoginResponse? get() = loginResponse

    var legalEntitiesResult: GetLegalEntitiesResult?
        get() = legalEntities
        set(value) { legalEntities = value }

    var legalEntity: SetLegalEntityResult?
        get() = legalEntityResult
        set(value) { legalEntityResult = value }

    var setLegalEntityResult: SetLegalEntityResult?
        get() = legalEntityResult
        set(value) { legalEntityResult = value }

    val selectedCompany: SetLegalEntityResult? get() = legalEntityResult

    /** A character an account number (IBAN) can't hold: anything but a Latin letter or a digit. */
    @JvmStatic
    fun isRestrictedCharacter(c: Char): Boolean = c !in 'A'..'Z' && c !in 'a'..'z' && c !in '0'..'9'
}
