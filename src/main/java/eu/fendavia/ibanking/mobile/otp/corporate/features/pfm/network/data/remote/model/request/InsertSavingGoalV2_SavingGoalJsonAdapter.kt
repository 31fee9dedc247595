/*
 * Reads and writes InsertSavingGoalV2.SavingGoal as a JSON object with PascalCase keys. fromJson
 * stores each key in a local and throws if Description, GoalAmount, GoalDate or CustomImage is
 * null. It also records in the bitmask mask0 which of four tracked parameters were read. After the
 * object closes, mask0 decides whether SavingGoal's constructor is called directly or its
 * synthetic defaults constructor is called by reflection; that constructor is looked up once and
 * cached in constructorRef. toJson writes all eleven keys in the same order as options.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertSavingGoalV2.SavingGoal

import java.lang.reflect.Constructor


class InsertSavingGoalV2_SavingGoalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SavingGoal>() {
    /**
     * The index of each name here is what selectName returns and what the when in fromJson
     * matches, so inserting or reordering a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ProductID",
        "Description",
        "GoalAmount",
        "GoalDate",
        "SavingGoalCategoryID",
        "CustomImage",
        "SavingGoalCategoryCode",
        "GoalCurrencyCode",
        "GoalCurrencyCodeNumeric",
        "ProductCodeCore",
        "ProductNumber",
    )

    /**
     * Serves both ProductID and SavingGoalCategoryID. Asking for the boxed Int type lets a JSON
     * null become a Kotlin null rather than an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "productId")

    /**
     * Used for Description, GoalAmount, GoalDate and CustomImage. fromJson still null-checks each
     * result, turning a JSON null into an unexpectedNull error that names both the Kotlin and the
     * JSON property.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "savingGoalCategoryCode")

    @Volatile
    private var constructorRef:
            Constructor<SavingGoal>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("InsertSavingGoalV2.SavingGoal").append(')')
    }

    override fun fromJson(reader: JsonReader): SavingGoal {
        var productId: Int? = null
        var description: String? = null
        var goalAmount: String? = null
        var goalDate: String? = null
        var savingGoalCategoryId: Int? = null
        var customImage: String? = null
        var savingGoalCategoryCode: String? = null
        var goalCurrencyCode: String? = null
        var goalCurrencyCodeNumeric: String? = null
        var productCodeCore: String? = null
        var productNumber: String? = null
        // Starts with every bit set. Each tracked key clears the bit at its constructor position:
        // 0 for ProductID, 4 for SavingGoalCategoryID, 5 for CustomImage and 6 for
        // SavingGoalCategoryCode. A bit still set tells the synthetic constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }

                1 -> {
                    description = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, while a key that is missing is
                    // only reported after the loop, through missingProperty.
                    if (description == null) {
                        throw Util.unexpectedNull(
                            "description",
                            "Description",
                            reader
                        )
                    }
                }

                2 -> {
                    goalAmount = stringAdapter.fromJson(reader)
                    if (goalAmount == null) {
                        throw Util.unexpectedNull(
                            "goalAmount",
                            "GoalAmount",
                            reader
                        )
                    }
                }

                3 -> {
                    goalDate = stringAdapter.fromJson(reader)
                    if (goalDate == null) {
                        throw Util.unexpectedNull("goalDate", "GoalDate", reader)
                    }
                }

                4 -> {
                    savingGoalCategoryId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000010.inv()
                }

                5 -> {
                    customImage = stringAdapter.fromJson(reader)
                    if (customImage == null) {
                        throw Util.unexpectedNull(
                            "customImage",
                            "CustomImage",
                            reader
                        )
                    }
                    // The bit is cleared only after the null check passes. A cleared bit 5
                    // therefore guarantees customImage is non-null, which the cast in the direct
                    // constructor call relies on.
                    mask0 = mask0 and 0x0000020.inv()
                }

                6 -> {
                    savingGoalCategoryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000040.inv()
                }

                // These four optional keys leave mask0 untouched, so whether they are present
                // never changes which constructor path is taken.
                7 -> goalCurrencyCode = nullableStringAdapter.fromJson(reader)

                8 -> goalCurrencyCodeNumeric = nullableStringAdapter.fromJson(reader)

                9 -> productCodeCore = nullableStringAdapter.fromJson(reader)

                10 -> productNumber = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF8E is -1 with bits 0, 4, 5 and 6 cleared, so the direct call happens only when
        // all four tracked keys appeared. Example: if CustomImage is absent, bit 5 stays set,
        // mask0 is 0xFFFFFFAE, and the reflective path runs instead.
        return if (mask0 == 0xFFFFFF8E.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            SavingGoal(
                productId = productId,
                description = description ?: throw Util.missingProperty("description",
                    "Description", reader),
                goalAmount = goalAmount ?: throw Util.missingProperty("goalAmount", "GoalAmount",
                    reader),
                goalDate = goalDate ?: throw Util.missingProperty("goalDate", "GoalDate",
                    reader),
                savingGoalCategoryId = savingGoalCategoryId,
                customImage = customImage as String,
                savingGoalCategoryCode = savingGoalCategoryCode,
                goalCurrencyCode = goalCurrencyCode,
                goalCurrencyCodeNumeric = goalCurrencyCodeNumeric,
                productCodeCore = productCodeCore,
                productNumber = productNumber
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes default parameter values)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SavingGoal> = this.constructorRef ?:
            SavingGoal::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The lookup above lists the eleven parameter types, then a primitive int for mask0,
            // then the marker type. Arguments follow that same order. An absent tracked key passes
            // null, which the constructor replaces with its default because that key's bit is
            // still set. The three required strings still throw missingProperty when their keys
            // were absent.
            localConstructor.newInstance(
                productId,
                description ?: throw Util.missingProperty("description", "Description",
                    reader),
                goalAmount ?: throw Util.missingProperty("goalAmount", "GoalAmount", reader),
                goalDate ?: throw Util.missingProperty("goalDate", "GoalDate", reader),
                savingGoalCategoryId,
                customImage,
                savingGoalCategoryCode,
                goalCurrencyCode,
                goalCurrencyCodeNumeric,
                productCodeCore,
                productNumber,
                mask0,
                null, // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SavingGoal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including optional ones that hold null. Whether a null actually
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ProductID")
        nullableIntAdapter.toJson(writer, value_.productId)

        writer.name("Description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("GoalAmount")
        stringAdapter.toJson(writer, value_.goalAmount)

        writer.name("GoalDate")
        stringAdapter.toJson(writer, value_.goalDate)

        writer.name("SavingGoalCategoryID")
        nullableIntAdapter.toJson(writer, value_.savingGoalCategoryId)

        writer.name("CustomImage")
        stringAdapter.toJson(writer, value_.customImage)

        writer.name("SavingGoalCategoryCode")
        nullableStringAdapter.toJson(writer, value_.savingGoalCategoryCode)

        writer.name("GoalCurrencyCode")
        nullableStringAdapter.toJson(writer, value_.goalCurrencyCode)

        writer.name("GoalCurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value_.goalCurrencyCodeNumeric)

        writer.name("ProductCodeCore")
        nullableStringAdapter.toJson(writer, value_.productCodeCore)

        writer.name("ProductNumber")
        nullableStringAdapter.toJson(writer, value_.productNumber)

        writer.endObject()
    }
}
