/*
 * Converts FormAction to and from a JSON object with the keys Id, ResourceKey, Name,
 * TriggerValidation, RequestConfirmation, TriggerAuthentication and AuthenticationType. fromJson
 * accepts these keys in any order and skips unknown ones. It records in a bitmask which of the
 * five defaulted properties it saw. When all five are present it calls the FormAction constructor
 * directly; otherwise it uses Kotlin's default-argument constructor through reflection so that
 * absent properties take their declared defaults. That reflected constructor is looked up once and
 * cached in constructorRef. toJson writes the keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FormActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormAction>() {

    /**
     * selectName returns a key's position in this list, so the numbers in fromJson's when branches
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "ResourceKey", "Name",
        "TriggerValidation", "RequestConfirmation", "TriggerAuthentication", "AuthenticationType")

    /**
     * Id and Name share this adapter; the last argument is the property name Moshi uses in its
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "resourceKey")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "triggerValidation")

    /**
     * The boxed Boolean type lets this adapter return null for a JSON null, which
     * RequestConfirmation and TriggerAuthentication need.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "requestConfirmation")

    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(),
        "authenticationType")

    /**
     * The cache is volatile so that other threads see a constructor once one thread has stored it.
     * If two threads race, both look it up and store equal results.
     */
    @Volatile
    private var constructorRef: Constructor<FormAction>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FormAction)"

    override fun fromJson(reader: JsonReader): FormAction? {
        var id: String? = null
        var resourceKey: String? = null
        var name: String? = null
        // Starts at the property's default of false, so the later !! cannot fail: the variable is
        // only ever reassigned non-null values.
        var triggerValidation: Boolean? = false
        var requestConfirmation: Boolean? = null
        var triggerAuthentication: Boolean? = null
        var authenticationType: Any? = null
        // Bits stay set for properties absent from the JSON, so their defaults apply
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for Id throws here as an unexpected null. A missing Id key is caught
                // later as a missing property instead.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)

                1 -> {
                    resourceKey = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 (value 2) marks resourceKey as supplied. An explicit JSON
                    // null still clears the bit, so null is passed instead of the default.
                    mask = mask and 2.inv()
                }
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)

                3 -> {
                    // Unlike the nullable properties, an explicit null for TriggerValidation is
                    // rejected.
                    triggerValidation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triggerValidation", "TriggerValidation", reader)

                    mask = mask and 8.inv()
                }
                4 -> {
                    requestConfirmation = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    triggerAuthentication = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    authenticationType = anyAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // Bits 1, 3, 4, 5 and 6 track resourceKey, triggerValidation, requestConfirmation,
        // triggerAuthentication and authenticationType. When all five are seen, -1 minus
        // 2+8+16+32+64 = 122 gives -123, and the direct constructor call below needs no defaults.
        if (mask == -123) {
            return FormAction(
                id = id ?: throw Util.missingProperty("id", "Id", reader),
                resourceKey = resourceKey,
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                triggerValidation = triggerValidation!!,
                requestConfirmation = requestConfirmation,
                triggerAuthentication = triggerAuthentication,
                authenticationType = authenticationType
            )
        }
        else {
            // The signature is the seven property types followed by the Int mask and the
            // DefaultConstructorMarker that Kotlin's synthetic default-argument constructor takes.
            // The lookup is stored in constructorRef, so later parses skip the reflection lookup.
            val localConstructor = this.constructorRef ?:
                FormAction::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Any::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask tells that constructor which parameters to replace with defaults. For
            // example, JSON with only Id and Name leaves the mask at -1, so all five defaults
            // apply. The bits for id and name are ignored because those parameters have no
            // default. The final null fills the marker parameter.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "Id", reader),
                    resourceKey,
                    name ?: throw Util.missingProperty("name", "Name", reader),
                    triggerValidation,
                    requestConfirmation,
                    triggerAuthentication,
                    authenticationType,
                    mask,
                null) }
    }

    /**
     * Unlike fromJson, this never returns null for a null input; it throws, and callers must wrap
     * the adapter with nullSafe() to accept null.
     */
    override fun toJson(writer: JsonWriter, value: FormAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        stringAdapter.toJson(writer, value.id)
        writer.name("ResourceKey")
        nullableStringAdapter.toJson(writer, value.resourceKey)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.name("TriggerValidation")
        booleanAdapter.toJson(writer, value.triggerValidation)
        writer.name("RequestConfirmation")
        nullableBooleanAdapter.toJson(writer, value.requestConfirmation)
        writer.name("TriggerAuthentication")
        nullableBooleanAdapter.toJson(writer, value.triggerAuthentication)
        writer.name("AuthenticationType")
        anyAdapter.toJson(writer, value.authenticationType)
        writer.endObject()
    }
}
