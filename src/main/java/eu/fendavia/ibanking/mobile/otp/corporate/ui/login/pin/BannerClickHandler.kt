/*
 * Handles taps on promo banners, acting as a function that takes a PromoItem. A web-URL action
 * opens the banner's url with an ACTION_VIEW intent. A page-URL action looks the url up as a page,
 * first under the anonymous layout and then under the corporate authorized one. An anonymous page
 * is navigated to directly, while an authorized page is stored on the fragment as pending and the
 * user is first sent through PIN or fingerprint verification. Other action types do nothing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.nav.NavDirection
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.BannerActionType
import navigation.navigationOptions
import promo.PromoContent.PromoItem
import menu.MenuManager
import org.koin.java.KoinJavaComponent

class BannerClickHandler(private val fragment: NewPinLoginFragment) : (PromoItem) -> Unit {

    override fun invoke(banner: PromoItem) {
        when (banner.actionType) {
            BannerActionType.WEB_URL.getValue() -> {
                val context = fragment.requireContext() ?: return
                // A null or empty url is skipped, and if starting the activity throws, the tap is
                // silently ignored.
                if (!TextUtils.isEmpty(banner.url)) {
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(banner.url) }
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // Do nothing
                    }
                }
            }
            BannerActionType.PAGE_URL.getValue() -> {
                val layoutType = LayoutType.ANONYMOUS
                // Layout type under which the page was actually found
                var pageLayoutType = layoutType
                // The authorized layout is tried only when the anonymous lookup returns null, and
                // pageLayoutType records which layout matched so the branch below can pick the
                // route. If both lookups return null, nothing happens.
                val page = fragment.pageRepository.getPage(layoutType, banner.url).let { page ->
                        if (page == null) {
                            pageLayoutType = LayoutType.CORPORATE_AUTHORIZED
                            fragment.pageRepository.getPage(pageLayoutType, banner.url)
                        } else {
                            page
                        }
                    }
                if (page != null) {
                    when (pageLayoutType) {
                        LayoutType.ANONYMOUS -> {
                            KoinJavaComponent.get<MenuManager>(MenuManager::class.java).getDestinationId(page.pageID, pageLayoutType)
                                .let { index ->
                                    if (index != -1) {
                                        fragment.navigationViewModel.navigate(
                                            NavDirection.ToDestination(
                                                index,
                                                navigationOptions()
                                            )
                                        )
                                    }
                                }
                        }
                        else -> {
                            // The pending url and the enabled flag are set before the prompt
                            // starts. A loginMode other than "PIN" or "FINGERPRINT" still sets
                            // this state but opens no prompt.
                            fragment.pendingValue = banner.url
                            fragment.pendingLabel = null
                            fragment.sharedViewModel.enabled = true

                            when (fragment.loginMode) {
                                "PIN" -> {
                                    fragment.showPinInputBottomSheetDialog()
                                }
                                "FINGERPRINT" -> {
                                    fragment.verifyFingerprint()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
