/*
 * Four asset kinds; parcels carry them by name, and both display-name resolvers branch on every
 * one.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model

enum class AssetType {
    DEBIT_ACCOUNT, CREDIT_ACCOUNT, DEBIT_CARD, CREDIT_CARD
}
