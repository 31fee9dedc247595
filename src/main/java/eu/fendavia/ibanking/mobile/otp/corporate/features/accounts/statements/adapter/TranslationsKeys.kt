package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.adapter

/** The translation section and keys of the statement rows. */
object TranslationsKeys {
    const val AccountStatements = "AccountStatements"
    const val statementLabelNumber = "statementLabelNumber"
    const val conto = "conto"
    const val accountNumber = "accountNumber"
}
