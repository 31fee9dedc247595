/*
 * Turns a FormData's JSON content into FormField entries appended to that FormData's buffer, and
 * may also set its workflowData. The content must hold "schema", "options" and "data" objects. The
 * data object is converted to a map once, and that same map is passed to every field. Each schema
 * property is paired with the options entry of the same key under "fields". Any throwable is
 * logged and swallowed, so a malformed form keeps whatever fields were added before the failure.
 */
package app.forms.parser

import timber.log.Timber
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.WorkflowData
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormData
import forms.field.FormField
import org.json.JSONObject

class FormParser(private val moshi: Moshi) {
    fun parseForm(formData: FormData) {
        // Moshi reads JSON numbers in untyped maps as Double, which is why order values below are
        // cast to Double.
        val mapAdapter = moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        try {
            val jsonObject = JSONObject(formData.content)
            val rootSchema = jsonObject.getJSONObject("schema")
            val rootOptions = jsonObject.getJSONObject("options")
            val rootData = mapAdapter.fromJson(jsonObject.getJSONObject("data").toString())

            // Workflow data is optional; a failure while reading it is ignored
            runCatching {
                if (rootData != null && rootData.containsKey("WorkflowData")) {
                    formData.workflowData = moshi.adapter(WorkflowData::class.java).fromJsonValue(
                        rootData["WorkflowData"]
                    )
                }
            }

            if (rootSchema.has("properties")) {
                val properties = rootSchema.getJSONObject("properties")
                val propertyKeys = properties.keys()
                while (propertyKeys.hasNext()) {
                    val nextKey = propertyKeys.next()
                    val propertySchema = mapAdapter.fromJson(properties.getJSONObject(nextKey).toString())
                    // Without "fields" no property gets options and all are skipped below; with
                    // "fields" but no entry for this key, only this property is skipped.
                    val propertyOptions = when (rootOptions.has("fields")) {
                        true -> rootOptions.getJSONObject("fields").optJSONObject(nextKey)?.let { mapAdapter.fromJson(it.toString()) }
                        else -> null
                    }
                    if (propertySchema != null && propertyOptions != null && rootData != null) {
                        var type = propertyOptions.get(FormFieldProperty.TYPE.value)?.toString()
                        // A non-Double order, such as a string, becomes null here and ends up as 0
                        // in the FormField.
                        var order: Number? = propertyOptions.get(FormFieldProperty.ORDER.value) as? Double
                        // When options give no type, the schema type is used. For an "object"
                        // schema that has nested fields, the type and order come from those nested
                        // options instead.
                        if (type.isNullOrEmpty()) {
                            type = propertySchema[FormFieldProperty.TYPE.value]?.toString()
                            if (type == "object" && propertyOptions.containsKey("fields")) {
                                (propertyOptions["fields"] as Map<*, *>).apply {
                                    if (isNotEmpty()) {
                                        // Taken from the first key in the map's iteration order.
                                        // If that value is not a map, the cast throws and parsing
                                        // stops at the outer catch.
                                        val firstOption = this[keys.first()] as Map<*, *>
                                        type = firstOption["type"] as String?
                                    }
                                    val allDocuments = this["AllDocuments"] as? Map<*, *>
                                    // Check if alldocuments field exist
                                    if (allDocuments != null && allDocuments.containsKey("order")) {
                                        // An "AllDocuments" entry with an order takes priority
                                        // over the first entry's order.
                                        order = allDocuments["order"] as Double
                                    } else {
                                        //If not get first entry and get order
                                        val firstEntry: Map<*, *>? =
                                            this.entries.firstOrNull()?.value as? Map<*, *>
                                        if (firstEntry?.containsKey("order") == true) {
                                            // For example, fields {"A":{"order":3.0}} with no
                                            // AllDocuments give order 3.0, which becomes 3 below.
                                            // An order that is not a Double gives 0.
                                            order = ((this.entries.firstOrNull()?.value as? Map<*, *>)?.get(
                                                "order"
                                            ) as? Double) ?: 0
                                        }
                                    }
                                }
                            }
                        }
                        // Fields are added in the properties' key order. The order is truncated by
                        // toInt, so 2.7 is stored as 2, and a missing type is stored as an empty
                        // string.
                        formData.buffer.add(
                            FormField(
                                nextKey,
                                type ?: "",
                                order?.toInt() ?: 0,
                                propertySchema,
                                propertyOptions,
                                rootData,
                                formData
                            )
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            Timber.e("Error parsing form ${formData.name}", throwable)
        }
    }
}
