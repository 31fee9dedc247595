package auth

import android.content.Context

/**
 * Keeps the way the user signs in ("PIN" or "FINGERPRINT"), chosen after enrollment and read at
 * login and when orders are signed. Until one is chosen it is "PIN".
 */
class AuthMethodProvider(context: Context) {

    private val preferences = context.getSharedPreferences("auth_method", Context.MODE_PRIVATE)

    fun getAuthMethod(): String = preferences.getString(KEY_AUTH_METHOD, null) ?: "PIN"

    fun setAuthMethod(authMethod: String) {
        preferences.edit().putString(KEY_AUTH_METHOD, authMethod).apply()
    }

    fun getLoginType(): String = getAuthMethod()

    fun saveLoginType(loginType: String) = setAuthMethod(loginType)

    private companion object {
        const val KEY_AUTH_METHOD = "authMethod"
    }
}
