package prefill

/**
 * Values an internal transfer starts from (an account history item, a savings account); each is
 * cleared once the landing has applied it.
 */
class InternalTransferPrefill(
    var amount: String?,
    var debitAccount: String?,
    var creditAccount: String?,
)
