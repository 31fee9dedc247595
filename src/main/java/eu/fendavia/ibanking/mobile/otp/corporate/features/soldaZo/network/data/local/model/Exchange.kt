/*
 * Holds one currency's rates and codes as non-null values; @Parcelize generates the Parcelable
 * code so an instance can be put in a Bundle or Intent.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Exchange(
    val buyingRate: Double,
    val currencyCode: String,
    val avgRate: Double,
    val sellingRate: Double,
    val codeCurrency: String,
    val unit: String
) : Parcelable
