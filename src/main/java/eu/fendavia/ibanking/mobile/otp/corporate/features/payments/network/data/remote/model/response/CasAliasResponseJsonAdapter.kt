/*
 * Converts JSON objects with capitalized keys into CasAliasResponse values and back, using Moshi
 * adapters for the string and boolean members. Reading walks the object once. It stores each
 * recognised value in a local and clears one bit of a mask per key, so afterwards the mask records
 * which keys were seen. When every tracked key appeared, the primary constructor is called
 * directly. Otherwise a reflectively looked-up constructor receives the mask and fills in defaults
 * for the absent members. Writing emits all eight keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CasAliasResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CasAliasResponse>() {

    /**
     * Each key's position in this list is the index selectName returns, so the numbered branches
     * in fromJson must follow the same order as these keys.
     */
    private val options = JsonReader.Options.of(
        "AccountServicer",
        "AccountNumber",
        "Name",
        "DefaultAccount",
        "IdNumber",
        "NickName",
        "MobileNumber",
        "AliasID"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountServicer")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "defaultAccount")

    /**
     * Caches the reflective lookup of the defaults constructor; concurrent first reads may each
     * perform the lookup, and whichever thread stores last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CasAliasResponse>? = null

    override fun fromJson(reader: JsonReader): CasAliasResponse {
        // Starts with every bit set; bit n is cleared when the key for constructor parameter n is
        // read, except DefaultAccount, which has no bit. A repeated key overwrites the earlier
        // value and clears the same bit again.
        var mask = -1

        // Non-null fields
        var accountNumber: String? = null
        var name: String? = null
        var idNumber: String? = null
        var mobileNumber: String? = null
        var aliasID: String? = null

        // Nullable fields
        var accountServicer: String? = null
        var nickName: String? = null

        // Primitive fields
        var defaultAccount: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountServicer = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is kept for this member
                    // instead of its default.
                    mask = mask and 1.inv()
                }
                1 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountNumber", "AccountNumber", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "Name", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // No mask bit is cleared here: an absent DefaultAccount is reported by
                    // missingProperty after the loop, on either construction path.
                    defaultAccount = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("defaultAccount", "DefaultAccount", reader)
                }
                4 -> {
                    idNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("idNumber", "IdNumber", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    nickName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    mobileNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mobileNumber", "MobileNumber", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    aliasID = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("aliasID", "AliasID", reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Keys that are not in options make selectName return -1, and these two calls
                    // drop the key together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property with a default value was present
        if (mask == -248) {
            // Reached when the mask equals -248, which is -1 with bits 0x01, 0x02, 0x04, 0x10,
            // 0x20, 0x40 and 0x80 cleared (their sum 0xF7 is 247), so all seven tracked keys were
            // seen; the casts then hold because each value was checked non-null when read.
            return CasAliasResponse(
                accountServicer = accountServicer,
                accountNumber = accountNumber as String,
                name = name as String,
                defaultAccount = defaultAccount
                    ?: throw Util.missingProperty("defaultAccount", "DefaultAccount", reader),
                idNumber = idNumber as String,
                nickName = nickName,
                mobileNumber = mobileNumber as String,
                aliasID = aliasID as String
            )
        }

        // Some defaulted properties were missing: use the synthetic defaults constructor
        var localConstructor = this.constructorRef
        // For example, a body without NickName leaves 0x20 set, so the mask is -248 + 32 = -216
        // and this reflective path is taken.
        if (localConstructor == null) {
            localConstructor = CasAliasResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }
        // The trailing mask and null fill the two synthetic parameters; each bit still set makes
        // the constructor use that parameter's default instead of the value passed.
        return localConstructor.newInstance(
            accountServicer,
            accountNumber,
            name,
            defaultAccount ?: throw Util.missingProperty("defaultAccount", "DefaultAccount", reader),
            idNumber,
            nickName,
            mobileNumber,
            aliasID,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CasAliasResponse?) {
        // Null input is rejected here; to write null, callers wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AccountServicer")
        nullableStringAdapter.toJson(writer, value.accountServicer)
        writer.name("AccountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.name("DefaultAccount")
        booleanAdapter.toJson(writer, value.defaultAccount)
        writer.name("IdNumber")
        stringAdapter.toJson(writer, value.idNumber)
        writer.name("NickName")
        nullableStringAdapter.toJson(writer, value.nickName)
        writer.name("MobileNumber")
        stringAdapter.toJson(writer, value.mobileNumber)
        writer.name("AliasID")
        stringAdapter.toJson(writer, value.aliasID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CasAliasResponse)"
}
