/*
 * Data class holding five required activation strings. It is read from JSON through its Moshi
 * adapter and can be passed between Android components as a Parcelable.
 */
package com.seldedex.vasco.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyroNiaData (
        @Json(name="fullActivationData") val fullActivationData: String,
        @Json(name="eventReactivationCounter") val eventReactivationCounter: String,
        @Json(name="userId") val userId: String,
        @Json(name="tokenPrefix") val tokenPrefix: String,
        @Json(name="qrCode") val qrCode: String
): Parcelable {
    override fun describeContents(): Int =0

    /**
     * Writes the fields in declaration order. createFromParcel reads them back by position, so
     * both orders must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.fullActivationData)
        out.writeString(this.eventReactivationCounter)
        out.writeString(this.userId)
        out.writeString(this.tokenPrefix)
        out.writeString(this.qrCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyroNiaData> = SyroNiaDataCreator()
    }

    class SyroNiaDataCreator: Parcelable.Creator<SyroNiaData> {
        override fun createFromParcel(parcel: Parcel): SyroNiaData {
            // Each string is read in the order writeToParcel wrote it. A null read from the parcel
            // throws through the !! operator.
            return SyroNiaData(parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SyroNiaData?> {
            // Returns an array of the given size with every slot null.
            return arrayOfNulls(size)
        }

    }
}
