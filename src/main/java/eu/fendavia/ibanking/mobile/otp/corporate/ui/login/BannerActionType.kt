/*
 * Two banner action kinds, each tied to the fixed string getValue returns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login

enum class BannerActionType (private val value: String){
    WEB_URL("web-url"),
    PAGE_URL("page-url");

    fun getValue (): String {
        return value
    }
}
