/*
 * Mutable filter settings for category views: date range, month limit, transaction type, tag and
 * product ids.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Parcelize makes it passable through Android bundles.
 */
@Parcelize
data class CategoriesFilter(
    var fromDate: Date,
    var toDate: Date,
    var maxMonthDifference: Int,
    var transactionType: Int,
    var tagId: String,
    var products: List<Int>,
) : Parcelable
