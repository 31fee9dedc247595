/*
 * Bundles thirteen savings-related values (image, title, amount, currency, date, rate, account,
 * category) into one mutable Parcelable object so they can be passed through Android Bundles or
 * Intents in a single piece.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The parcelize plugin writes and reads every primary-constructor property in order; nullable
 * fields come back as null. Amount, rate and date stay raw strings, so nothing here parses or
 * checks them.
 */
@Parcelize
data class SavingsConfirmArgs(var image: String,
                              var imagePosition: Int?,
                              var customImageParam: String,
                              var title: String,
                              var amount: String,
                              var currency: String,
                              var currencyCodeNumber: String?,
                              var untilDate: String,
                              var rate: String,
                              var currencyCode: Int,
                              var accountNumber: String?,
                              var isNewSavings: Boolean?,
                              var categoryCode: String?):Parcelable
