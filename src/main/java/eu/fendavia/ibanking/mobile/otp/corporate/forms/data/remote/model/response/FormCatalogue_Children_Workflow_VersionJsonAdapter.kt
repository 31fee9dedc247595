/*
 * Reads and writes the Version part of a catalogue workflow, which has six integer components
 * keyed Build through Revision. One boxed Int adapter serves all six fields, so a component that
 * is absent or null simply stays null. fromJson picks each field by its key's index in options,
 * and toJson writes the keys back in that same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class FormCatalogue_Children_Workflow_VersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormCatalogue.Children.Workflow.Version>() {

    /**
     * Indices 0 to 5 are the branch numbers in fromJson. For example, "Minor" has index 3 and so
     * fills minor, which means reordering this list changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf(
        "Build",
        "Major",
        "MajorRevision",
        "Minor",
        "MinorRevision",
        "Revision"
    ))
    /**
     * One adapter is reused for every component. Moshi's Int adapter reads with nextInt, so a
     * value such as 1.5, or one outside Int range, causes a failure instead of being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "build"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(FormCatalogue.Children.Workflow.Version)"

    /**
     * For example, {"Major":1,"Minor":2} gives major 1 and minor 2, and leaves the other four
     * components null.
     */
    override fun fromJson(reader: JsonReader): FormCatalogue.Children.Workflow.Version {
        reader.beginObject()
        var build: Int? = null
        var major: Int? = null
        var majorRevision: Int? = null
        var minor: Int? = null
        var minorRevision: Int? = null
        var revision: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do no harm.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> build = this.nullableIntAdapter.fromJson(reader)
                1 -> major = this.nullableIntAdapter.fromJson(reader)
                2 -> majorRevision = this.nullableIntAdapter.fromJson(reader)
                3 -> minor = this.nullableIntAdapter.fromJson(reader)
                4 -> minorRevision = this.nullableIntAdapter.fromJson(reader)
                5 -> revision = this.nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FormCatalogue.Children.Workflow.Version(
            build = build,
            major = major,
            majorRevision = majorRevision,
            minor = minor,
            minorRevision = minorRevision,
            revision = revision
        )
    }

    /**
     * A null Version is rejected here. Null components inside a non-null Version still go to the
     * Int adapter.
     */
    override fun toJson(writer: JsonWriter, value_: FormCatalogue.Children.Workflow.Version?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Build")
        this.nullableIntAdapter.toJson(writer, value_.build)
        writer.name("Major")
        this.nullableIntAdapter.toJson(writer, value_.major)
        writer.name("MajorRevision")
        this.nullableIntAdapter.toJson(writer, value_.majorRevision)
        writer.name("Minor")
        this.nullableIntAdapter.toJson(writer, value_.minor)
        writer.name("MinorRevision")
        this.nullableIntAdapter.toJson(writer, value_.minorRevision)
        writer.name("Revision")
        this.nullableIntAdapter.toJson(writer, value_.revision)
        writer.endObject()
    }
}
