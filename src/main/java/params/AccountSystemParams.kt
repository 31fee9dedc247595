package params

/**
 * The system parameters that say which account product codes are allowed for payments, statements,
 * BrisaVia and SWIFT.
 */
data class AccountSystemParams(
    val productCodes: String?,
    val accountProductCodesAllowedForStatements: String?,
    val brisaVia: String?,
    val swift: String?,
)
