/*
 * Maps CreateWorkFlow to and from a JSON object with workflowType and inputData. fromJson reads
 * both names in any order and tracks in mask0 whether inputData appeared. It requires workflowType
 * in either construction branch. When inputData is missing, it goes through the reflective
 * defaults constructor, which is cached in constructorRef after the first lookup. toJson emits
 * workflowType, then inputData.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CreateWorkFlowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateWorkFlow>() {
    private val options: JsonReader.Options = JsonReader.Options.of("workflowType", "inputData")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "workflowType")

    private val nullableMapOfStringNullableAnyAdapter:
            JsonAdapter<Map<String, Any?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, Any::class.java), emptySet(), "inputData")

    @Volatile
    private var constructorRef: Constructor<CreateWorkFlow>? = null

    override fun fromJson(reader: JsonReader): CreateWorkFlow {
        var workflowType: String? = null
        var inputData: Map<String, Any?>? = null
        // Only bit 1, for inputData, is ever cleared, because workflowType has no default and
        // needs no bit. The direct branch is therefore taken at 0xFFFFFFFD, which is -1 without
        // bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, unlike inputData, whose null is accepted.
                    workflowType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workflowType",
                        "workflowType", reader)
                }
                1 -> {
                    inputData = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"workflowType":"x"} leaves mask0 at -1, so the reflective branch runs with bit
        // 1 set and inputData takes its null default.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CreateWorkFlow(
                workflowType = workflowType ?: throw Util.missingProperty("workflowType", "workflowType", reader),
                inputData = inputData
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CreateWorkFlow> = this.constructorRef ?:
                CreateWorkFlow::class.java.getDeclaredConstructor(String::class.java,
                Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The missing-property check is repeated here because this branch does not pass
            // through the direct constructor call where it also appears.
            localConstructor.newInstance(workflowType ?: throw Util.missingProperty("workflowType", "workflowType", reader),
                inputData, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateWorkFlow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workflowType")
        stringAdapter.toJson(writer, value_.workflowType)
        writer.name("inputData")
        // A null inputData is written as JSON null, which the writer drops together with its name
        // unless it serializes nulls.
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.inputData)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CreateWorkFlow").append(')')
    }
}
