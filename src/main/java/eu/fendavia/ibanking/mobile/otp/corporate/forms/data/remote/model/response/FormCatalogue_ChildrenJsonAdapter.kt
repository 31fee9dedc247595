/*
 * Converts FormCatalogue.Children to and from the same seven-key JSON object used for a catalogue.
 * It reads the keys in any order, skips unknown keys, leaves absent properties null and builds the
 * node with a direct constructor call. It differs from the catalogue adapter in two ways: ParentId
 * is read as an Int, and Workflows is read as a typed list of FormCatalogue.Children.Workflow. The
 * tree nests recursively, because each node's Children list is decoded through the adapter Moshi
 * supplies for this same type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FormCatalogue_ChildrenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormCatalogue.Children>() {

    /**
     * The key order fixes the branch numbers in fromJson and matches the catalogue adapter's list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Children", "Forms", "Id",
        "Name", "Parent", "ParentId", "Workflows")

    /**
     * This adapter is requested for lists of this same node type, which is how nested levels of
     * the tree are parsed.
     */
    private val childrenAdapter: JsonAdapter<List<FormCatalogue.Children?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FormCatalogue.Children::class.java),
            emptySet(), "children")

    private val formsAdapter: JsonAdapter<List<Any?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
        "forms")

    /**
     * Id and ParentId share this boxed Int adapter, so either key accepts an integer or null.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,   emptySet(), "name")

    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "parent")

    /**
     * Unlike the catalogue, where Workflows is an untyped list, each workflow entry here is
     * decoded into FormCatalogue.Children.Workflow by the adapter Moshi supplies for that type.
     */
    private val workflowsAdapter: JsonAdapter<List<FormCatalogue.Children.Workflow?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FormCatalogue.Children.Workflow::class.java),
            emptySet(), "workflows")

    override fun toString(): String = "GeneratedJsonAdapter(FormCatalogue.Children)"

    override fun fromJson(reader: JsonReader): FormCatalogue.Children? {
        var children: List<FormCatalogue.Children?>? = null
        var forms: List<Any?>? = null
        var id: Int? = null
        var name: String? = null
        var parent: Any? = null
        // Typed Int, unlike the Any used for a catalogue's parentId.
        var parentId: Int? = null
        var workflows: List<FormCatalogue.Children.Workflow?>? = null
        reader.beginObject()

        while (reader.hasNext()) {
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
                // ParentId goes through the Int adapter, so a value that is not an integer makes
                // parsing throw instead of producing a Double.
                5 -> parentId = idAdapter.fromJson(reader)
                6 -> workflows = workflowsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No property is required, so a node with any subset of keys, or none, is built as is.
        return FormCatalogue.Children(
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
     * A null node throws rather than being written, so a caller must wrap the adapter with
     * nullSafe() to write null nodes.
     */
    override fun toJson(writer: JsonWriter, value: FormCatalogue.Children?) {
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
        idAdapter.toJson(writer, value.parentId)
        writer.name("Workflows")
        workflowsAdapter.toJson(writer, value.workflows)
        writer.endObject()
    }
}
