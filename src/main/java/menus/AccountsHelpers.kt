package menus

import android.content.Context
import app.image.ImageSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import params.AccountSystemParams
import storage.SecureStorage

/**
 * An account's context menu (the options sheet of the dashboard's accounts tab, the account
 * history and the account details): the options the account's product code allows, by the system
 * parameters, less the excluded ones.
 */
object AccountsHelpers {

    /** The product code lists are comma separated; a missing list allows nothing. */
    private fun allows(codes: String?, productCode: String) =
        codes?.split(",")?.map { it.trim() }?.contains(productCode) == true

    @JvmStatic
    fun buildContextMenu(
        item: AccountBalanceItem,
        languageApi: SecureStorage,
        excluded: List<String>?,
        params: AccountSystemParams,
        nightIcons: Boolean
    ): ArrayList<OptionItem> {
        val code = item.productCodeCore
        val ids = buildList {
            add("Turnover")
            // The turnover's own screen (which leaves "Turnover" out) offers its documents.
            if (excluded?.contains("Turnover") == true) addAll(listOf("DownloadPDFTurnover", "DownloadXMLTurnover"))
            if (allows(params.productCodes, code)) add("PayFromAccount")
            add("AccountDetails")
            if (allows(params.accountProductCodesAllowedForStatements, code)) add("Statements")
            if (allows(params.brisaVia, code)) add("BrisaVia")
            if (allows(params.swift, code)) add("ShareInstructions")
            add("RenameAccount")
        }.filterNot { excluded?.contains(it) == true }
        val suffix = if (nightIcons) "_night" else ""
        return ids.mapTo(ArrayList()) { id ->
            OptionItem(id, "ic_account_${id.lowercase()}$suffix.png", languageApi.translate("AccountOptions", id), null)
        }
    }

    /** The account details screen's header: the formatted account number over its name. */
    @JvmStatic
    fun toProductData(
        context: Context,
        item: AccountBalanceItem,
        languageApi: SecureStorage,
        imageApi: ImageSource,
        params: AccountSystemParams
    ): ProductData = ProductData(
        title = item.accountNumberFormatted,
        subtitle = item.accountCustomName ?: item.accountType
    )
}
