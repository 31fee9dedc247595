/*
 * Holds one latest-activity row: the source Parcelable item, an account-or-card type tag, and
 * display strings, where icon and creditorDebtor default to empty.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.model

import android.os.Parcelable

data class LatestActivityModel(
    val item: Parcelable,
    val type: Type,
    val icon: String = "",
    val description: String?,
    val date: String,
    val creditorDebtor: String = "",
    val balance: String,
    val currency: String
) {

    enum class Type { ACCOUNT, CARD }

}
