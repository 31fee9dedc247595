/*
 * Holds one endowment insurance record read from JSON and passed between Android components as a
 * Parcelable. Every property is nullable and has no default, so a missing key gives null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class RetailEndowmentSOG(
    @Json(name = "StartDate") val startDate: String?,
    @Json(name = "InsuranceTypeID") val insuranceTypeID: Long?,
    @Json(name = "EndDate") val endDate: String?,
    @Json(name = "CurrencyName") val currencyName: String?,
    @Json(name = "ID") val id: Long?,
    @Json(name = "DebitAmount") val debitAmount: String?,
    @Json(name = "DueAmount") val dueAmount: String?,
    @Json(name = "fwType") val fwType: String?,
    @Json(name = "CardAmount") val cardAmount: String?,
    @Json(name = "InsuranceAmount") val insuranceAmount: String?,
    @Json(name = "OrderNumber") val orderNumber: String?,
    @Json(name = "fwStatus") val fwStatus: Long?,
    @Json(name = "Premium") val premium: String?,
    @Json(name = "InsuranceName") val insuranceName: String?,
    @Json(name = "fwNamespace") val fwNamespace : String?
) : Parcelable
