/*
 * Holds one product record read from JSON, with every property nullable and defaulting to null. It
 * can also travel between Android components as a Parcelable. writeToParcel and
 * ProductCreator.createFromParcel form a pair: the creator reads fields in exactly the order they
 * were written, so a field added or moved in one must be mirrored in the other.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "Code")
    val code: Any? = null,
    @Json(name = "\"\$\"id")
    val id: String? = null,
    @Json(name = "LastUpdated")
    val lastUpdated: String? = null,
    @Json(name = "MaskedCardNumber")
    val maskedCardNumber: Any? = null,
    @Json(name = "ProductCustomName")
    val productCustomName: String? = null,
    @Json(name = "ProductID")
    val productID: String? = null,
    @Json(name = "ProductNumber")
    val productNumber: String? = null,
    @Json(name = "ProductTypeID")
    val productTypeID: Int? = null,
    @Json(name = "ProtectedCardID")
    val protectedCardID: Any? = null,
    @Json(name = "RealCustomName")
    val realCustomName: Any? = null,
    @Json(name = "SubsystemProductID")
    val subsystemProductID: Int? = null,
) : Parcelable {

    override fun toString() = "Product(" +
            "code=$code, " +
            "id=$id, " +
            "lastUpdated=$lastUpdated, " +
            "maskedCardNumber=$maskedCardNumber, " +
            "productCustomName=$productCustomName, " +
            "productID=$productID, " +
            "productNumber=$productNumber, " +
            "productTypeID=$productTypeID, " +
            "protectedCardID=$protectedCardID, " +
            "realCustomName=$realCustomName, " +
            "subsystemProductID=$subsystemProductID" +
            ")"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the value with its type so readValue can rebuild it; it throws if the
        // value is of a type Parcel cannot write.
        parcel.writeValue(this.code)
        parcel.writeString(this.id)
        parcel.writeString(this.lastUpdated)
        parcel.writeValue(this.maskedCardNumber)
        parcel.writeString(this.productCustomName)
        parcel.writeString(this.productID)
        parcel.writeString(this.productNumber)
        // Nullable Ints are written as a presence flag followed by the value. For example,
        // productTypeID 7 becomes 1, 7, and null becomes a single 0; createFromParcel decodes both
        // forms the same way.
        if (this.productTypeID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.productTypeID)
        }
        parcel.writeValue(this.protectedCardID)
        parcel.writeValue(this.realCustomName)
        if (this.subsystemProductID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.subsystemProductID)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ProductCreator()
    }

    class ProductCreator : Parcelable.Creator<Product> {

        override fun createFromParcel(parcel: Parcel): Product {
            // Reads must follow writeToParcel's order exactly, because a mismatch shifts every
            // later field. Product's class loader lets readValue resolve the value types it finds.
            return Product(
                code = parcel.readValue(Product::class.java.classLoader),
                id = parcel.readString(),
                lastUpdated = parcel.readString(),
                maskedCardNumber = parcel.readValue(Product::class.java.classLoader),
                productCustomName = parcel.readString(),
                productID = parcel.readString(),
                productNumber = parcel.readString(),
                productTypeID = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                protectedCardID = parcel.readValue(Product::class.java.classLoader),
                realCustomName = parcel.readValue(Product::class.java.classLoader),
                subsystemProductID = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            )
        }

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
