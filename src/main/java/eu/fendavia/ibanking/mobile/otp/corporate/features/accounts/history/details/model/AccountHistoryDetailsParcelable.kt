/*
 * Pairs an account-history item with an integer resource id as a Parcelable; Parcelize generates
 * the parceling code, so AccountHistoryItem must be a type Parcelize can write.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.model

import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.domain.model.AccountHistoryItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountHistoryDetailsParcelable(
    val resId: Int,
    val historyItem: AccountHistoryItem,
) : Parcelable
