package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * @param amount Double
 * @param description String
 * @param dueDate String
 * @param executed Boolean
 * @param frequency Int
 * @param granularityID Int
 * @param id String
 * @param individualID Int
 * @param lastDueDate String
 * @param parameterTypeID Any?
 * @param reminderID Int
 * @param socialIdentityNumber Any?
 * @param tempDueDate String
 * @param transactionTypeID Integer
 * @param value Any?
 * @param calendarDate CalendarDay?
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Reminder (

    @Json(name = "Amount")
    val amount: Double?,
    @Json(name = "Description")
    val description: String?,
    @Json(name = "DueDate")
    val dueDate: String?,
    @Json(name = "Executed")
    val executed: Boolean?,
    @Json(name = "Frequency")
    val frequency: Int?,
    @Json(name = "GranularityID")
    val granularityID: Int?,
    @Json(name = "\"\$\"id")
    val id: String?,
    @Json(name = "IndividualID")
    val individualID: Int?,
    @Json(name = "LastDueDate")
    val lastDueDate: String?,
    @Json(name = "ParameterTypeID")
    val parameterTypeID: @RawValue Any?,
    @Json(name = "ReminderID")
    val reminderID: Int?,
    @Json(name = "SocialIdentityNumber")
    val socialIdentityNumber: @RawValue Any?,
    @Json(name = "TempDueDate")
    val tempDueDate: String?,
    @Json(name = "TransactionTypeID")
    val transactionTypeID: Int?,
    @Json(name = "Value")
    val value: @RawValue Any?,
    var calendarDate: CalendarDay? = null

): Parcelable
