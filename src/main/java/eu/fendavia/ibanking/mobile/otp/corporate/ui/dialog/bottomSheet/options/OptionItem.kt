/*
 * Holds one option's id, icon, name and optional subName; it is Parcelable, so it can be put into
 * a Bundle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionItem(
    val id: String,
    val icon: String,
    val name: String,
    val subName: String?
) : Parcelable
