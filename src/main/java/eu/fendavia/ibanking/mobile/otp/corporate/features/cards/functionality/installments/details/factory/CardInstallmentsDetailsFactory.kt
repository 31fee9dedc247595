/*
 * Builds the rows of a card installment's details screen from one CardInstallmentTransaction. Each
 * row pairs a label, looked up in SecureStorage under the "CardInstallments.Details" section, with
 * a value taken from the transaction. The rows appear on screen in the order they are listed here.
 * Missing amounts fall back to a formatted zero. Missing dates stay null, and present ones are
 * converted from the ISO date-time pattern to the dotted date pattern.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.details.factory

import storage.SecureStorage
import formatting.DateFormats
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallmentTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import app.core2.AmountFormatter

class CardInstallmentsDetailsFactory {
    companion object {
        /**
         * The label for every row comes from languageApi.getText with the same section name and a
         * per-row key, so renaming a key here also needs a matching text entry in storage.
         */
        fun create(
            transaction: CardInstallmentTransaction,
            languageApi: SecureStorage
        ): List<ProductDetails> =
            run {
                listOf(
                    ProductDetails(
                        languageApi.getText("CardInstallments.Details", "currency"),
                        transaction.cardTransactionCurrencyCode
                    ),
                    ProductDetails(
                        languageApi.getText("CardInstallments.Details", "installmentNumber"),
                        "${transaction.installmentNumber}/${transaction.installmentsTotalNumber}"
                    ),
                    ProductDetails(
                        languageApi.getText("CardInstallments.Details", "description"),
                        transaction.cardTransactionLocation
                    ),
                    ProductDetails(
                        languageApi.getText("CardInstallments.Details", "totalTransactionAmount"),
                        transaction.cardTransactionAmount?.formatAmount() ?: AmountFormatter.formatAmount(0.0)
                    ),
                    ProductDetails(
                        languageApi.getText("CardInstallments.Details", "totalCommissionAmount"),
                        transaction.installmentFee?.formatAmount() ?: AmountFormatter.formatAmount(0.0)
                    ),
                    ProductDetails(
                        languageApi.getText("CardInstallments.Details", "commission"),
                        transaction.feeAmount?.formatAmount() ?: AmountFormatter.formatAmount(0.0)
                    ),
                    ProductDetails(
                        languageApi.getText("CardInstallments.Details", "commissionStatus"),
                        transaction.feeStatus
                    ),
                    ProductDetails(
                        languageApi.getText("CardInstallments.Details", "transactionDate"),
                        transaction.cardTransactionDate?.reformatDate(DateFormats.isoDateTimeFormat, DateFormats.dotDateFormat)
                    ),
                    ProductDetails(
                        languageApi.getText("CardInstallments.Details", "installmentDueDate"),
                        transaction.instalmentDueDate?.reformatDate(DateFormats.isoDateTimeFormat, DateFormats.dotDateFormat)
                    )
                )
            } ?: listOf()
    }
}
