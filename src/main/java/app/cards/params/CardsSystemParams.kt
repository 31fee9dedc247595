package app.cards.params

/**
 * The system parameters that say which card types are allowed for repayment, installment overview,
 * internal transfer and BrisaVia.
 */
data class CardsSystemParams(
    val cardTypesAllowedForRepayment: String?,
    val cardTypesAllowedForInstallmentOverview: String?,
    val cardTypesAllowedForInternalTransfer: String?,
    val cardTypesAllowedForBrisaVia: String?,
)
