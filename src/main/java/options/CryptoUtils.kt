package options

import app.cards.params.CardsSystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import storage.SecureStorage

/**
 * A card's menu (the dashboard's cards tab, the cards list and the card turnover): the options the
 * card's type allows by the system parameters, block when active ("AKTIVNA"), else unblock, less the filtered
 * ones.
 */
object CryptoUtils {

    /** The card type lists are comma separated; a missing list allows nothing. */
    private fun allows(types: String?, cardType: String?) =
        cardType != null && types?.split(",")?.map { it.trim() }?.contains(cardType) == true

    @JvmStatic
    fun getCardMenuOptions(
        cardItems: List<CardItem>,
        params: CardsSystemParams,
        languageApi: SecureStorage,
        filter: List<String>
    ): ArrayList<OptionItem> {
        val card = cardItems.first()
        val type = card.productCodeCard
        val ids = buildList {
            add("CardDetails")
            add("CardTurnover")
            if (allows(params.cardTypesAllowedForBrisaVia, type)) add("BrisaVia")
            if (allows(params.cardTypesAllowedForRepayment, type)) add("PeldeRixOfDebt")
            if (allows(params.cardTypesAllowedForInstallmentOverview, type)) add("InstallmentOverview")
            if (allows(params.cardTypesAllowedForInternalTransfer, type)) add("InternalTransfer")
            add("LimitsAndChannels")
            add("RenameCard")
            add(if (card.status == "AKTIVNA") "BlockCard" else "UnblockCard")
        }.filterNot { it in filter }
        return ids.mapTo(ArrayList()) { id ->
            OptionItem(id, "ic_card_${id.lowercase()}.png", languageApi.translate("CardOptions", id), null)
        }
    }

    /**
     * A loan's menu (the loans list, its details and transactions): details, payments, annuity plan
     * and its PDF, less the filtered ones; OVD and LoanShort have no annuity, so no plan.
     */
    @JvmStatic
    fun loanOptions(languageApi: SecureStorage, loan: LoanItem, filter: List<String>): ArrayList<OptionItem> {
        val noAnnuity = loan.productCodeCore == "OVD" || loan.productCodeCore == "LoanShort"
        return listOf("LoanDetails", "LoanViewPayment", "LoanAnnuityPlan", "LoanDownloadPlan")
            .filterNot { it in filter || (noAnnuity && (it == "LoanAnnuityPlan" || it == "LoanDownloadPlan")) }
            .mapTo(ArrayList()) { id -> OptionItem(id, "ic_loan_${id.lowercase()}.png", languageApi.translate("LoanOptions", id), null) }
    }
}
