/*
 * Contract for Parcelable drop-down items; code identifies an item for selection, diffing and
 * search.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model

import android.os.Parcelable

interface OutlineDropDownSpinnerItem : Parcelable {
    val code: String
    val description: String
    val displayInfo: String
}
