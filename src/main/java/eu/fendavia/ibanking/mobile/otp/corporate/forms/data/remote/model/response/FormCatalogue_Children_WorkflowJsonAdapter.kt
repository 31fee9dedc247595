/*
 * Converts one workflow entry of the form catalogue between a JSON object and
 * FormCatalogue.Children.Workflow using Moshi. The constructor asks the Moshi instance for four
 * delegate adapters. fromJson walks the object's keys, matches each one by its index in options,
 * and hands the value to the right delegate. toJson writes all ten keys back through the same
 * delegates. The nested Version object goes through whatever adapter Moshi supplies for that type,
 * so this class depends on it only through the Moshi instance.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class FormCatalogue_Children_WorkflowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormCatalogue.Children.Workflow>() {

    /**
     * selectName returns a key's position in this list, and the when in fromJson maps that
     * position to a field, so inserting or reordering a name means renumbering those branches.
     * Names must match exactly, including case: a JSON key "id" is skipped and never read as Id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf(
        "Category",
        "CssClass",
        "FileName",
        "Id",
        "InputData",
        "Title",
        "TitleResourceKey",
        "Type",
        "Version",
        "VersionString"
    ))
    /**
     * Used by six fields (Category, CssClass, FileName, InputData, Title, TitleResourceKey). For
     * Any, Moshi returns the raw JSON value, so a number arrives as Double, an object as a Map and
     * an array as a List. The last argument names the property in Moshi's error messages.
     */
    private val nullableAnyAdapter: JsonAdapter<Any> = moshi.adapter(
        Any::class.java, emptySet(),
        "category"
    )
    /**
     * javaObjectType requests the boxed Integer adapter, which can carry a null. It is used only
     * for Id.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "id"
    )
    /**
     * Shared by Type and VersionString.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "type"
    )
    /**
     * Delegate for the nested Version object under the key Version.
     */
    private val nullableVersionAdapter: JsonAdapter<FormCatalogue.Children.Workflow.Version> =
        moshi.adapter(
        FormCatalogue.Children.Workflow.Version::class.java,
        emptySet(), "version"
    )

    override fun toString(): String = "GeneratedJsonAdapter(FormCatalogue.Children.Workflow)"
    /**
     * Each local starts as null and stays null if its key is missing, so an empty object {} gives
     * a Workflow whose ten properties are all null. If a key appears twice, the later value wins
     * because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): FormCatalogue.Children.Workflow {
        reader.beginObject()
        var category: Any? = null
        var cssClass: Any? = null
        var fileName: Any? = null
        var id: Int? = null
        var inputData: Any? = null
        var title: Any? = null
        var titleResourceKey: Any? = null
        var type: String? = null
        var version: FormCatalogue.Children.Workflow.Version? = null
        var versionString: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value are consumed,
                    // including any nested object or array, so the next loop pass starts at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> category = this.nullableAnyAdapter.fromJson(reader)
                1 -> cssClass = this.nullableAnyAdapter.fromJson(reader)
                2 -> fileName = this.nullableAnyAdapter.fromJson(reader)
                3 -> id = this.nullableIntAdapter.fromJson(reader)
                4 -> inputData = this.nullableAnyAdapter.fromJson(reader)
                5 -> title = this.nullableAnyAdapter.fromJson(reader)
                6 -> titleResourceKey = this.nullableAnyAdapter.fromJson(reader)
                7 -> type = this.nullableStringAdapter.fromJson(reader)
                8 -> version = this.nullableVersionAdapter.fromJson(reader)
                9 -> versionString = this.nullableStringAdapter.fromJson(reader)
            }
        }
        // Reached only once hasNext is false, and it consumes the closing brace so the caller's
        // reader continues after this object.
        reader.endObject()
        return FormCatalogue.Children.Workflow(
            category = category,
            cssClass = cssClass,
            fileName = fileName,
            id = id,
            inputData = inputData,
            title = title,
            titleResourceKey = titleResourceKey,
            type = type,
            version = version,
            versionString = versionString
        )
    }

    /**
     * The keys are written in this fixed order, whatever order they had on input. How a null
     * property is written depends on its delegate and on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FormCatalogue.Children.Workflow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Category")
        this.nullableAnyAdapter.toJson(writer, value_.category)
        writer.name("CssClass")
        this.nullableAnyAdapter.toJson(writer, value_.cssClass)
        writer.name("FileName")
        this.nullableAnyAdapter.toJson(writer, value_.fileName)
        writer.name("Id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.name("InputData")
        this.nullableAnyAdapter.toJson(writer, value_.inputData)
        writer.name("Title")
        this.nullableAnyAdapter.toJson(writer, value_.title)
        writer.name("TitleResourceKey")
        this.nullableAnyAdapter.toJson(writer, value_.titleResourceKey)
        writer.name("Type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("Version")
        this.nullableVersionAdapter.toJson(writer, value_.version)
        writer.name("VersionString")
        this.nullableStringAdapter.toJson(writer, value_.versionString)
        writer.endObject()
    }

}
