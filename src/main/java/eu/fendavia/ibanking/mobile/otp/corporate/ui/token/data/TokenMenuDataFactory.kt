/*
 * Builds the token menu as a flat list of section headers and options from the anonymous layout
 * pages. It loads the pages on the IO dispatcher and takes the child pages of the "token" page
 * that is shown in the menu. Each child page is wrapped as an option with visibility and mToken
 * flags, and the options are then split under two localized headers. Both dependencies come
 * through Koin injection, so the container must be started before create runs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.token.data

import com.seldedex.holos.data.common.LayoutType
import com.seldedex.holos.data.model.response.layout.Page
import com.seldedex.holos.data.model.response.layout.Title
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.layout.LayoutCache
import tokenmenu.TokenMenuItem
import tokenmenu.TokenMenuItem.TokenOption
import tokenmenu.TokenMenuItem.Section as TokenSection
import tokenmenu.TokenOptionFlags
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage

object TokenMenuDataFactory : KoinComponent {

    private val layoutService: LayoutCache by inject()
    val stringProvider: SecureStorage by inject()

    /**
     * The result always starts with the management header, and if no pages load or no matching
     * token page exists, that header is the only item; reactivate only picks the activation label.
     */
    suspend fun create(reactivate: Boolean): ArrayList<TokenMenuItem> {
        val pageList: List<Page>? =
            withContext(Dispatchers.IO) { layoutService.loadPages(LayoutType.ANONYMOUS) }
        val tokenPage =
            withContext(Dispatchers.IO) { pageList?.firstOrNull { it.url == "token" && it.displayInMenu == true }?.childPages }

        val menuItems = ArrayList<TokenMenuItem>()
        val options = ArrayList<TokenOption>()
        menuItems.add(
            TokenSection(
                title = stringProvider.getText(
                    "Token.Menu",
                    "tokenManagement"
                )
            )
        )
        if (tokenPage != null) {
            tokenPage.forEach { page ->
                val isVisible: Boolean =
                    page.url != "token_synchronization" && page.url != "token_information"
                val isMtokenCode = page.url == "token_mtoken_code"

                // This overwrites the title on the loaded page object itself rather than on a
                // separate menu model.
                if (page.url == "token_activation") {
                    page.title = Title(
                        stringProvider.getText(
                            "Token.Menu",
                            if (reactivate) "reactivate" else "activate"
                        )
                    )
                }
                val option = TokenOption(TokenOptionFlags(page, isVisible, isMtokenCode))
                options.add(option)
            }

            // Options marked with the authentication section go under the management header;
            // the remaining options follow the mBanking auth header.
            options.forEach { opt ->
                val section = opt.flags.item.metadata?.metaProperties?.singleOrNull {
                    it.name == "section" && it.value == "authentication"
                }
                if (section != null) {
                    menuItems.add(opt)
                }
            }

            menuItems.add(
                TokenSection(
                    title = stringProvider.getText(
                        "Token.Menu",
                        "mBankingAuthSection"
                    )
                )
            )
            // This predicate matches the one above, so each option lands in exactly one group and
            // keeps its original order.
            menuItems.addAll(options.filterNot { opt ->
                opt.flags.item.metadata?.metaProperties?.singleOrNull {
                    it.name == "section" && it.value == "authentication"
                } != null
            })
        }
        return menuItems
    }
}
