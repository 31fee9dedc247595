/*
 * A categories tab name and id, parcelable so it can be passed between Android components.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PfmCategoriesTab(val name: String, val id: Int) : Parcelable
