/*
 * Builds the corporate payments menu from cached layout pages. The child pages of the menu-visible
 * "allPayments" page become payment options, listed under a domestic header and then a foreign
 * header. Header texts come from SecureStorage, and the layout lookups run on the IO dispatcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.menu.paymentsMenu.data

import app.layout.LayoutCache
import app.paymentmenu.PaymentMenuData
import app.paymentmenu.PaymentMenuItem
import storage.SecureStorage
import com.seldedex.holos.data.common.LayoutType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal object PaymentsMenuDataFactory : KoinComponent {
    private val layoutRepository by inject<LayoutCache>()
    private val stringProvider by inject<SecureStorage>()

    suspend fun create(): List<PaymentMenuItem> {
        val pages = withContext(Dispatchers.IO) {
            layoutRepository.loadPages(LayoutType.CORPORATE_AUTHORIZED)
        }

        val childPages = withContext(Dispatchers.IO) {
            pages?.find { it.url == "allPayments"
                    && it.displayInMenu == true }
                ?.childPages
        }

        return mutableListOf<PaymentMenuItem>(
            PaymentMenuItem.Section(stringProvider.getText("Payments.Menu", "domestic")),
        ).apply {
            // If no matching page or child pages exist, the apply block exits here, so the result
            // holds only the domestic header.
            val items = childPages?.map { menuData ->
                PaymentMenuItem.PaymentOption(PaymentMenuData(menuData))
            } ?: return@apply

            items.forEach { item ->
                if (item.item.page.metadata?.metaProperties?.singleOrNull {
                        it.name == "section"
                                && it.value == "domestic"
                    } != null) {
                    add(item)
                }
            }

            add(PaymentMenuItem.Section(stringProvider.getText("Payments.Menu", "foreign")))
            // Adds every option that was not listed under the domestic section
            addAll(items.filter { item -> none { it === item } })
        }
    }
}
