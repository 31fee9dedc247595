/*
 * Holds a form's name and type plus an optional instance id and data, made parcelable through
 * Parcelize.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FormsInputArgs(
    val name: String,
    val formType: FormType,
    val instanceId: String?,
    val data: String?
) : Parcelable
