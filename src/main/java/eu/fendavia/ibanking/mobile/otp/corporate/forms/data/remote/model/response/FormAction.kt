/*
 * FormAction is one action attached to a form, parsed from JSON through Moshi and carried between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel form a matched
 * pair: they write and read the same fields in the same order, so any field added, removed or
 * reordered must change both. The nullable booleans take two ints in the parcel, and the non-null
 * booleans take one. equals, hashCode and toString are written out by hand over all seven
 * properties, so a new property must be added to each of them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormAction(
    @Json(name = "Id")
    val id: String,
    @Json(name = "ResourceKey")
    val resourceKey: String? = null,
    @Json(name = "Name")
    val name: String,
    @Json(name = "TriggerValidation")
    val triggerValidation: Boolean = false,
    @Json(name = "RequestConfirmation")
    val requestConfirmation: Boolean? = null,
    @Json(name = "TriggerAuthentication")
    val triggerAuthentication: Boolean? = null,
    @Json(name = "AuthenticationType")
    val authenticationType: Any? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormAction> =
            object : Parcelable.Creator<FormAction> {
                // Reads fields in exactly the order writeToParcel wrote them; the !! on id and
                // name relies on the writer never having stored null for them. For a nullable
                // boolean, a first int of 0 means null and no second int follows; otherwise the
                // second int is the value, so stored 1,0 gives false and stored 1,1 gives true.
                override fun createFromParcel(parcel: Parcel) =
                    FormAction(
                        id = parcel.readString()!!,
                        resourceKey = parcel.readString(),
                        name = parcel.readString()!!,
                        triggerValidation = parcel.readInt() != 0,
                        requestConfirmation = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        triggerAuthentication = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        authenticationType = parcel.readValue(FormAction::class.java.classLoader),
                    )

                // Android uses this to allocate typed arrays when it unparcels arrays of
                // FormAction.
                override fun newArray(size: Int) = arrayOfNulls<FormAction>(size)
            }
    }

    /**
     * Field order here defines the parcel layout that createFromParcel depends on.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeString(resourceKey)
        parcel.writeString(name)
        // Stored as 1 or 0, and createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (triggerValidation) 1 else 0)
        // Nullable booleans: presence flag followed by the value
        if (requestConfirmation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (requestConfirmation) 1 else 0)
        }
        if (triggerAuthentication == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (triggerAuthentication) 1 else 0)
        }
        // writeValue stores a type tag before the value so that readValue can rebuild it, which
        // means authenticationType must hold a type Parcel supports, such as the strings, numbers,
        // booleans, maps and lists that Moshi produces for an Any property.
        parcel.writeValue(authenticationType)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Two actions are equal only when all seven properties match, and the nullable ones compare
     * with ==, so null equals null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FormAction) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (resourceKey != other.resourceKey) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (triggerValidation != other.triggerValidation) {
            return false
        }
        if (requestConfirmation != other.requestConfirmation) {
            return false
        }
        if (triggerAuthentication != other.triggerAuthentication) {
            return false
        }
        if (authenticationType != other.authenticationType) {
            return false
        }
        return true
    }

    /**
     * Folds the seven properties into one value, multiplying by 31 before each addition; a null
     * property adds 0 and triggerValidation adds 1 or 0. Because it uses the same properties as
     * equals, equal actions always get equal hashes.
     */
    override fun hashCode(): Int {
        return id.hashCode()
            .times(31)
            .plus(if (resourceKey != null) resourceKey.hashCode() else 0)
            .times(31)
            .plus(name.hashCode())
            .times(31)
            .plus(if (triggerValidation) 1 else 0)
            .times(31)
            .plus(if (requestConfirmation != null) requestConfirmation.hashCode() else 0)
            .times(31)
            .plus(if (triggerAuthentication != null) triggerAuthentication.hashCode() else 0)
            .times(31)
            .plus(if (authenticationType != null) authenticationType.hashCode() else 0)
    }

    /**
     * Prints every property, including null ones, as name=value pairs.
     */
    override fun toString(): String {
        return "FormAction(" +
            "id=$id, " +
            "resourceKey=$resourceKey, " +
            "name=$name, " +
            "triggerValidation=$triggerValidation, " +
            "requestConfirmation=$requestConfirmation, " +
            "triggerAuthentication=$triggerAuthentication, " +
            "authenticationType=$authenticationType)"
    }
}
