/*
 * Holds one XML payload with its numeric ID, type and part numbering, and lets it travel as JSON
 * through Moshi and between Android components as a Parcelable. writeToParcel writes the parcel
 * form field by field, and the private constructor, reached through CREATOR, reads it back in the
 * same order, so the two must change together.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.request

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XmlEntity(
    @Json(name = "EntityID") val entityId: Int,
    @Json(name = "EntityType") val entityType: String,
    @Json(name = "XmlContent") val xmlContent: String,
    @Json(name = "EntityPart") val entityPart: Int? = 1,
    @Json(name = "EntityNumberOfParts") val entityNumberOfParts: Int? = 1
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them. For each nullable part field
     * the first int is the presence flag, so a parcel holding 1 then 3 yields 3, while a single 0
     * yields null.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readInt(),
        `in`.readString() as String,
        `in`.readString() as String,
        if (`in`.readInt() == 0) null else `in`.readInt(),
        if (`in`.readInt() == 0) null else `in`.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(entityId)
        dest.writeString(entityType)
        dest.writeString(xmlContent)
        // Nullable values are preceded by a flag: 0 for null, 1 for a present value
        if (entityPart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(entityPart)
        }

        if (entityNumberOfParts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(entityNumberOfParts)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class XmlEntityCreator : Parcelable.Creator<XmlEntity> {
        override fun createFromParcel(`in`: Parcel): XmlEntity {
            return XmlEntity(`in`)
        }

        override fun newArray(size: Int): Array<XmlEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XmlEntity> = XmlEntityCreator()
    }
}
