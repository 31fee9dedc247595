package session

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier
import viewmodel.ViewModelFactory
import kotlin.reflect.KClass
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

    /** The signed-in user's login answer. */
    fun get(): LoginResponse? = loginResponse

    // The component's Koin container, under the names the callers use.

    fun koinOf(callbacks: ComponentCallbacks) = KoinLookup(callbacks.getKoin())

    fun getKoin(callbacks: ComponentCallbacks) = koinOf(callbacks)

    fun getKoinScope(callbacks: ComponentCallbacks) = koinOf(callbacks)

    fun getScope(callbacks: ComponentCallbacks) = koinOf(callbacks)

    fun scopeOf(callbacks: ComponentCallbacks) = koinOf(callbacks)

    /** The view model of [clazz] kept in the store that [owner] gives, made by Koin on first use. */
    fun <T : ViewModel> getViewModel(
        callbacks: ComponentCallbacks,
        qualifier: Qualifier?,
        clazz: KClass<T>,
        owner: () -> Any?,
        parameters: (() -> Any?)?,
    ): T = viewmodelext.getViewModel(callbacks, qualifier, clazz, { owner() as ViewModelFactory },
        parameters?.let { definition -> { definition() as Any } })

    fun <T : ViewModel> resolveViewModel(
        callbacks: ComponentCallbacks,
        qualifier: Qualifier?,
        clazz: KClass<T>,
        owner: () -> Any?,
        parameters: (() -> Any?)?,
    ): T = getViewModel(callbacks, qualifier, clazz, owner, parameters)

    /** A character an account number (IBAN) can't hold: anything but a Latin letter or a digit. */
    @JvmStatic
    fun isRestrictedCharacter(c: Char): Boolean = c !in 'A'..'Z' && c !in 'a'..'z' && c !in '0'..'9'
}
