/*
 * A saved order template, read from JSON by Moshi, shown as an entry in an outlined drop-down
 * spinner and passed between Android components as a Parcelable. Missing JSON keys take the
 * constructor defaults, and the envelope is marked @Transient so it is not read from JSON.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order,
 * because a Parcel has no field names. equals and hashCode cover every constructor property,
 * including the envelope.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.UserTemplateEnvelope
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

@JsonClass(generateAdapter = true)
data class UserOrderTemplate(
	@Json(name = "Content")
	var content: String = "",

	@Json(name = "OrderTypeCode")
	var orderTypeCode: String = "",

	@Json(name = "TemplateTypeName")
	var templateTypeName: String? = "",

	@Json(name = "UserOrderTemplateID")
	val userOrderTemplateId: Int? = -1,

	@Json(name = "fwNamespace")
	val fwNamespace: String? = "",

	@Json(name = "TemplateTypeID")
	var templateTypeID: String? = "0",

	@Json(name = "ID")
	val id: Int? = -1,

	@Json(name = "OrderTypeID")
	var orderTypeID: Int = 0,

	@Json(name = "fwType")
	val fwType: String? = "",

	@Json(name = "OrderTypeName")
	var orderTypeName: String = "",

	@Json(name = "fwStatus")
	val fwStatus: Int? = -1,

	@Json(name = "IsFavorite")
	var isFavorite: Boolean = false,

	@Json(name = "PrincipalID")
	var principalID: String = "",

	@Json(name = "TemplateName")
	var templateName: String = "",

	@Json(name = "UserOrderTemplateDetailID")
	var userOrderTemplateDetailID: Int = 0,

	@Json(name = "PredefinedCreditorID")
	var predefinedCreditorId: Int = -1,

	@Json(name = "CustomName")
	var customName: String = "",

	@Json(name = "TemplateTypeCode")
	var templateTypeCode: String? = "",

	@Json(name = "UserID")
	var userID: Int = 0,

	@Transient
	var userTemplateEnvelope: UserTemplateEnvelope? = null

): Parcelable, OutlineDropDownSpinnerItem{
	/**
	 * The spinner shows customName, which toString also returns, while code is the detail ID as
	 * text, so a userOrderTemplateDetailID of 42 gives "42".
	 */
	override val displayInfo: String get() = customName
	override val description: String get() = ""
	override val code: String get()  = userOrderTemplateDetailID.toString()
	override fun toString(): String = customName
    override fun describeContents() = 0

	/**
	 * Strings go through writeString, which also accepts the nullable ones, but each nullable Int
	 * is written as a flag and then the value. For example, id = null writes just 0, and id = 7
	 * writes 1 then 7.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(content)
        writeString(orderTypeCode)
        writeString(templateTypeName)
        // nullable values are written as a presence flag followed by the value
        if (userOrderTemplateId == null) writeInt(0) else { writeInt(1); writeInt(userOrderTemplateId) }
        writeString(fwNamespace)
        writeString(templateTypeID)
        if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
        writeInt(orderTypeID)
        writeString(fwType)
        writeString(orderTypeName)
        if (fwStatus == null) writeInt(0) else { writeInt(1); writeInt(fwStatus) }
        // The Boolean is stored as an Int, 1 for true and 0 for false, and createFromParcel reads
        // any non-zero value as true.
        writeInt(if(isFavorite) 1 else 0)
        writeString(principalID)
        writeString(templateName)
        writeInt(userOrderTemplateDetailID)
        writeInt(predefinedCreditorId)
        writeString(customName)
        writeString(templateTypeCode)
        writeInt(userID)
        // A local copy is needed because userTemplateEnvelope is a mutable property, so it cannot
        // be smart-cast after the null check. When present, the envelope serialises itself inline,
        // right after its flag.
        val envelope = userTemplateEnvelope
        if (envelope == null) writeInt(0) else { writeInt(1); envelope.writeToParcel(this, flags) }
    }

    class Creator : Parcelable.Creator<UserOrderTemplate> {
		/**
		 * Kotlin evaluates named arguments in the order they appear at the call site, so this list
		 * must follow writeToParcel's write order exactly. The !! on non-null String fields throws
		 * if the parcel holds null at that position.
		 */
		override fun createFromParcel(parcel: Parcel): UserOrderTemplate = with(parcel){
            UserOrderTemplate(
                content = readString()!!,
                orderTypeCode = readString()!!,
                templateTypeName = readString(),
                userOrderTemplateId = if (readInt() == 0) null else readInt(),
                fwNamespace = readString(),
                templateTypeID = readString(),
                id = if (readInt() == 0) null else readInt(),
                orderTypeID = readInt(),
                fwType = readString(),
                orderTypeName = readString()!!,
                fwStatus = if (readInt() == 0) null else readInt(),
                isFavorite = readInt()!=0,
                principalID = readString()!!,
                templateName = readString()!!,
                userOrderTemplateDetailID = readInt(),
                predefinedCreditorId = readInt(),
                customName = readString()!!,
                templateTypeCode = readString(),
                userID = readInt(),
                userTemplateEnvelope = if (readInt() != 0) UserTemplateEnvelope.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Android uses newArray to build typed arrays when it reads lists of this Parcelable, and
         * the slots start out null.
         */
        override fun newArray(size: Int): Array<UserOrderTemplate?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserOrderTemplate> = Creator()
    }

    /**
     * Fields are compared in declaration order, and the method returns false at the first
     * mismatch, so the result matches what a generated data-class equals would give.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is UserOrderTemplate) return false
        if(content != other.content) return false
        if(orderTypeCode != other.orderTypeCode) return false
        if(templateTypeName != other.templateTypeName) return false
        if(userOrderTemplateId != other.userOrderTemplateId) return false
        if(fwNamespace != other.fwNamespace) return false
        if(templateTypeID != other.templateTypeID) return false
        if(id != other.id) return false
        if(orderTypeID != other.orderTypeID) return false
        if(fwType != other.fwType) return false
        if(orderTypeName != other.orderTypeName) return false
        if(fwStatus != other.fwStatus) return false
        if(isFavorite != other.isFavorite) return false
        if(principalID != other.principalID) return false
        if(templateName != other.templateName) return false
        if(userOrderTemplateDetailID != other.userOrderTemplateDetailID) return false
        if(predefinedCreditorId != other.predefinedCreditorId) return false
        if(customName != other.customName) return false
        if(templateTypeCode != other.templateTypeCode) return false
        if(userID != other.userID) return false
        if(userTemplateEnvelope != other.userTemplateEnvelope) return false
        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash, so two
     * templates that differ only in field order still tend to hash differently. Int fields are
     * added directly as their own value.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31*result + orderTypeCode.hashCode()
        // For a nullable String, Kotlin's Any?.hashCode() extension returns 0 on null, so a null
        // templateTypeName contributes 0 instead of throwing.
        result = 31*result + templateTypeName.hashCode()
        result = 31*result + (userOrderTemplateId?.hashCode() ?: 0)
        result = 31*result + fwNamespace.hashCode()
        result = 31*result + templateTypeID.hashCode()
        result = 31*result + (id?.hashCode() ?: 0)
        result = 31*result + orderTypeID
        result = 31*result + fwType.hashCode()
        result = 31*result + orderTypeName.hashCode()
        result = 31*result + (fwStatus?.hashCode() ?: 0)
        result = 31*result + (if (isFavorite) 1 else 0)
        result = 31*result + principalID.hashCode()
        result = 31*result + templateName.hashCode()
        result = 31*result + userOrderTemplateDetailID
        result = 31*result + predefinedCreditorId
        result = 31*result + customName.hashCode()
        result = 31*result + templateTypeCode.hashCode()
        result = 31*result + userID
        // The same nullable extension applies here, so a missing envelope adds 0 and keeps the
        // hash consistent with equals treating two null envelopes as equal.
        result = 31*result + userTemplateEnvelope.hashCode()
        return result
    }
}
