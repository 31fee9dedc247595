package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Model class used for [IconCurrencyPickerView]
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class IconCurrencyPickerModel(
    val currencyCode: String?,
    val currencyCodeNumeric: String?,
    val currencyName: String?
) : Parcelable
