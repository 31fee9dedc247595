/*
 * Converts a FormCatalogue to and from a JSON object with the keys Children, Forms, Id, Name,
 * Parent, ParentId and Workflows. Every property is nullable, so fromJson fills whichever keys
 * appear, leaves the rest null and skips unknown keys. It has no missing-property checks and no
 * default-constructor path. Nested Children entries are delegated to the adapter Moshi supplies
 * for FormCatalogue.Children, and toJson writes the same seven keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FormCatalogueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormCatalogue>() {

    /**
     * The index of each key here is the number matched in fromJson, so the list and the when
     * branches must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Children", "Forms", "Id",
        "Name", "Parent", "ParentId", "Workflows")

    private val childrenAdapter: JsonAdapter<List<FormCatalogue.Children?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FormCatalogue.Children::class.java),
        emptySet(), "children")

    /**
     * Forms and Workflows both use this untyped list adapter, so their elements arrive as the
     * generic maps, lists, strings, numbers and booleans that Moshi produces for Any.
     */
    private val formsAdapter: JsonAdapter<List<Any?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
        "forms")

    /**
     * Using the boxed Int type lets a JSON null for Id become null instead of failing.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,   emptySet(), "name")

    /**
     * Parent and ParentId share this Any adapter, so a numeric ParentId is kept as whatever Moshi
     * makes of a raw JSON number, a Double. For example, 5 becomes 5.0, whereas the Children
     * adapter reads ParentId as an Int.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "parent")

    override fun toString(): String = "GeneratedJsonAdapter(FormCatalogue)"

    override fun fromJson(reader: JsonReader): FormCatalogue? {
        var children: List<FormCatalogue.Children?>? = null
        var forms: List<Any?>? = null
        var id: Int? = null
        var name: String? = null
        var parent: Any? = null
        var parentId: Any? = null
        var workflows: List<Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, each occurrence overwrites the previous value, so the last one
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> children = childrenAdapter.fromJson(reader)
                1 -> forms = formsAdapter.fromJson(reader)
                2 -> id = idAdapter.fromJson(reader)
                3 -> name = nameAdapter.fromJson(reader)
                4 -> parent = anyAdapter.fromJson(reader)
                5 -> parentId = anyAdapter.fromJson(reader)
                6 -> workflows = formsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Because nothing is required, an empty JSON object yields a catalogue whose properties
        // are all null.
        return FormCatalogue(
            children = children,
            forms = forms,
            id = id,
            name = name,
            parent = parent,
            parentId = parentId,
            workflows = workflows
        )
    }

    /**
     * A null catalogue throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: FormCatalogue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Children")
        childrenAdapter.toJson(writer, value.children)
        writer.name("Forms")
        formsAdapter.toJson(writer, value.forms)
        writer.name("Id")
        idAdapter.toJson(writer, value.id)
        writer.name("Name")
        nameAdapter.toJson(writer, value.name)
        writer.name("Parent")
        anyAdapter.toJson(writer, value.parent)
        writer.name("ParentId")
        anyAdapter.toJson(writer, value.parentId)
        writer.name("Workflows")
        formsAdapter.toJson(writer, value.workflows)
        writer.endObject()
    }
}
