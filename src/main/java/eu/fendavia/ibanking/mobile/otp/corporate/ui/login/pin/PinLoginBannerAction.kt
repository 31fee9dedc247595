/*
 * Handles a tap on a login-screen banner item according to its action type. Web URL items open
 * externally. Page URL items are looked up in the anonymous layout first, then in the corporate
 * authorized one. Anonymous pages are navigated to directly. Corporate pages are stored as
 * pending, and the user is prompted to authenticate. Other action types do nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import banner.Banner
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.focusAndShowKeyboard
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.BannerActionType
import app.nav.NavDirection
import utils.DimensionUtils

internal class PinLoginBannerAction(private val fragment: PinLoginFragment) :
    (Banner.Item) -> Unit {

    override fun invoke(item: Banner.Item) {
        if (item.actionType == BannerActionType.WEB_URL.getValue()) {
            val context = fragment.requireContext()
            val url = item.url
            // A null or empty url skips the intent entirely.
            if (!TextUtils.isEmpty(url)) {
                // Any exception from starting the activity, such as no app handling the intent, is
                // swallowed, so the tap silently does nothing.
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.data = Uri.parse(url)
                    context.startActivity(browserIntent)
                } catch (ex: Exception) {
                    // nop
                }
            }
        } else if (item.actionType == BannerActionType.PAGE_URL.getValue()) {
            var type = LayoutType.ANONYMOUS
            val layoutRepository = fragment.sessionDependency.value
            var page = layoutRepository.getPage(type, item.url)
            // Pages missing from the anonymous layout are looked up in the corporate one
            if (page == null) {
                type = LayoutType.CORPORATE_AUTHORIZED
                page = layoutRepository.getPage(type, item.url)
            }
            if (page != null) {
                // If type is still ANONYMOUS, the first lookup found the page.
                if (type == LayoutType.ANONYMOUS) {
                    val actionIndex = layoutRepository.getPageIndex(page.getPageID(), type)
                    // An index of -1 is skipped, so no navigation happens.
                    if (actionIndex != -1) {
                        fragment.navigationViewModel.value.navigate(
                            NavDirection.ToDestination(
                                pageIndex = actionIndex,
                                replaceAll = DimensionUtils.navigationOptions(0, 3)
                            )
                        )
                    }
                } else {
                    // The banner url is stored as pendingPin and pendingUsername is cleared before
                    // authentication is prompted.
                    fragment.pendingPin = item.url
                    fragment.pendingUsername = null
                    // A loginMode other than PIN or FINGERPRINT leaves the pending values set
                    // without any prompt.
                    when (fragment.loginMode) {
                        "PIN" -> focusAndShowKeyboard(fragment.binding.pinView)
                        "FINGERPRINT" -> fragment.binding.fingerprintButton.callOnClick()
                    }
                }
            }
        }
    }
}
