/*
 * Converts SavingGoalTransaction to and from JSON objects with Moshi, using one delegate adapter
 * per boxed value type to handle all 21 keys. toJson writes every key in a fixed order. fromJson
 * reads keys in any order, skips unknown ones and records in the bit mask mask0 which keys were
 * present. When all 21 keys were seen it calls the constructor directly. Otherwise it looks up,
 * caches and calls by reflection the constructor that takes that mask, so absent properties get
 * their default values while keys given as JSON null stay null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SavingGoalTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<SavingGoalTransaction>() {
    /**
     * Holds the result of the reflective constructor lookup, filled by the first fromJson call
     * that misses a key so later calls skip reflection. It is volatile so that a value stored by
     * one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<SavingGoalTransaction>? = null

    /**
     * Key order here drives fromJson: selectName returns a key's index in this list, and that
     * index is also the bit cleared in mask0. Inserting or reordering a key therefore means
     * shifting every later when branch and mask constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("\"\$\"id", "Balance",
        "CategoryID", "ChannelID", "CurrencyCode", "CurrencyCodeNumeric", "Date", "Description",
        "FctTransactionID", "Information", "MID", "OriginalValue", "ProductID", "ReclamationID",
        "Splitted", "SubcategoryFixed", "SubcategoryID", "Tags", "TransactionID",
        "TransactionTypeID", "Value")

    /**
     * One instance serves every String-typed key, not just id. The last argument is only the
     * property name handed to Moshi with the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Uses the boxed Double type so the adapter can read and write null. The Int and Boolean
     * adapters below are boxed the same way.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "balance")

    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "categoryId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "splitted")

    /**
     * Writes keys in the same order as options. A null property is still passed to its adapter,
     * and whether a null value then appears in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: SavingGoalTransaction?) {
        // Null input is rejected rather than written as JSON null; callers that need null wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("\"\$\"id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("Balance")
        nullableDoubleAdapter.toJson(writer, value_.balance)

        writer.name("CategoryID")
        nullableIntAdapter.toJson(writer, value_.categoryId)

        writer.name("ChannelID")
        nullableIntAdapter.toJson(writer, value_.channelId)

        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value_.currencyCode)

        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value_.currencyCodeNumeric)

        writer.name("Date")
        nullableStringAdapter.toJson(writer, value_.date)

        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("FctTransactionID")
        nullableIntAdapter.toJson(writer, value_.fctTransactionId)

        writer.name("Information")
        nullableStringAdapter.toJson(writer, value_.information)

        writer.name("MID")
        nullableStringAdapter.toJson(writer, value_.mid)

        writer.name("OriginalValue")
        nullableDoubleAdapter.toJson(writer, value_.originalValue)

        writer.name("ProductID")
        nullableIntAdapter.toJson(writer, value_.productId)

        writer.name("ReclamationID")
        nullableStringAdapter.toJson(writer, value_.reclamationId)

        writer.name("Splitted")
        nullableBooleanAdapter.toJson(writer, value_.splitted)

        writer.name("SubcategoryFixed")
        nullableBooleanAdapter.toJson(writer, value_.subcategoryFixed)

        writer.name("SubcategoryID")
        nullableIntAdapter.toJson(writer, value_.subcategoryId)

        writer.name("Tags")
        nullableStringAdapter.toJson(writer, value_.tags)

        writer.name("TransactionID")
        nullableStringAdapter.toJson(writer, value_.transactionId)

        writer.name("TransactionTypeID")
        nullableIntAdapter.toJson(writer, value_.transactionTypeId)

        writer.name("Value")
        nullableDoubleAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    /**
     * beginObject throws if the next token is not an object. Each recognised key overwrites its
     * local, so for a duplicated key the last value wins.
     */
    override fun fromJson(reader: JsonReader): SavingGoalTransaction {
        reader.beginObject()

        // A bit still set in the mask marks a parameter that falls back to its default value
        var mask0 = -1
        // These locals stay null until their key is read. Null alone cannot tell an absent key
        // from an explicit JSON null, which is why presence is tracked separately in mask0.
        var id: String? = null
        var balance: Double? = null
        var categoryId: Int? = null
        var channelId: Int? = null
        var currencyCode: String? = null
        var currencyCodeNumeric: String? = null
        var date: String? = null
        var description: String? = null
        var fctTransactionId: Int? = null
        var information: String? = null
        var mid: String? = null
        var originalValue: Double? = null
        var productId: Int? = null
        var reclamationId: String? = null
        var splitted: Boolean? = null
        var subcategoryFixed: Boolean? = null
        var subcategoryId: Int? = null
        var tags: String? = null
        var transactionId: String? = null
        var transactionTypeId: Int? = null
        var value: Double? = null

        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for an unknown key. Index i
            // clears bit i of mask0: for example, "Balance" at index 1 is and-ed with 0xfffffffd,
            // clearing bit 1 whether its value was a number or null.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    balance = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    categoryId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    channelId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    currencyCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    fctTransactionId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    information = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    mid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    originalValue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    productId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    reclamationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    splitted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    subcategoryFixed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    subcategoryId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    transactionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    transactionTypeId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    value = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffe00000 is -1 with bits 0 through 20 cleared, which happens only when all 21 known
        // keys appeared; bits 21 and up are never touched. For example, {} leaves mask0 at -1 and
        // a body lacking only "Value" leaves 0xfff00000, so both go to the else branch.
        if (mask0 == 0xffe00000.toInt()) {
            return SavingGoalTransaction(
                id = id,
                balance = balance,
                categoryId = categoryId,
                channelId = channelId,
                currencyCode = currencyCode,
                currencyCodeNumeric = currencyCodeNumeric,
                date = date,
                description = description,
                fctTransactionId = fctTransactionId,
                information = information,
                mid = mid,
                originalValue = originalValue,
                productId = productId,
                reclamationId = reclamationId,
                splitted = splitted,
                subcategoryFixed = subcategoryFixed,
                subcategoryId = subcategoryId,
                tags = tags,
                transactionId = transactionId,
                transactionTypeId = transactionTypeId,
                value = value
            )
        } else {
            // Looks up Kotlin's synthetic default-arguments constructor, whose parameters are the
            // 21 property types, two further String parameters that fromJson never reads, the int
            // mask and the marker type. The result is stored in constructorRef so the lookup is
            // normally done once per adapter instance.
            val localConstructor: Constructor<SavingGoalTransaction> = this.constructorRef
                ?: SavingGoalTransaction::class.java.getDeclaredConstructor(String::class.java,
                    Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Double::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments must match the type list above position by position. The two extra Strings
            // get null, and since bits 21 and 22 of mask0 are always still set, they and every
            // absent property fall back to their defaults. The final null fills the marker slot.
            return localConstructor.newInstance(id, balance, categoryId, channelId, currencyCode,
                currencyCodeNumeric, date, description, fctTransactionId, information, mid, originalValue,
                productId, reclamationId, splitted, subcategoryFixed, subcategoryId, tags, transactionId,
                transactionTypeId, value, null, null, mask0, null)
        }
    }

    /**
     * 47 is only a starting capacity for the builder; the result is the text
     * GeneratedJsonAdapter(SavingGoalTransaction).
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SavingGoalTransaction").append(')')
    }
}
