/*
 * Models a form catalogue response as a tree and lets it travel between Android components as a
 * Parcelable. Moshi builds the tree from JSON: a root FormCatalogue holds nested Children nodes,
 * each node can hold more Children and Workflow entries, and each Workflow can carry a Version.
 * Every class writes its fields to a Parcel in a fixed order, and its CREATOR reads them back in
 * that same order. Nullable numbers, lists and nested objects are preceded by a 0/1 presence flag,
 * and lists also write their size. A change to one side of this layout must be made to the other
 * side as well.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Root node. Fields typed Any? are decoded by Moshi into plain JSON types (Map, List, String,
 * Double, Boolean or null), which Parcel.writeValue can store.
 */
@JsonClass(generateAdapter = true)
data class FormCatalogue(
    @Json(name = "Children")
    val children: List<Children?>?,
    @Json(name = "Forms")
    val forms: List<Any?>?,
    @Json(name = "Id")
    val id: Int?,
    @Json(name = "Name")
    val name: String?,
    @Json(name = "Parent")
    val parent: Any?,
    @Json(name = "ParentId")
    val parentId: Any?,
    @Json(name = "Workflows")
    val workflows: List<Any?>?
) : Parcelable {
    /**
     * Recursive node type. Unlike the root, ParentId is typed as Int and Workflows holds typed
     * Workflow objects, so both are parcelled with presence flags instead of writeValue.
     */
    @JsonClass(generateAdapter = true)
    data class Children(
        @Json(name = "Children")
        val children: List<Children?>?,
        @Json(name = "Forms")
        val forms: List<Any?>?,
        @Json(name = "Id")
        val id: Int?,
        @Json(name = "Name")
        val name: String?,
        @Json(name = "Parent")
        val parent: Any?,
        @Json(name = "ParentId")
        val parentId: Int?,
        @Json(name = "Workflows")
        val workflows: List<Workflow?>?
    ) : Parcelable {
        /**
         * A workflow entry. Most of its fields stay untyped, so they carry whatever JSON value
         * arrives.
         */
        @JsonClass(generateAdapter = true)
        data class Workflow(
            @Json(name = "Category")
            val category: Any?,
            @Json(name = "CssClass")
            val cssClass: Any?,
            @Json(name = "FileName")
            val fileName: Any?,
            @Json(name = "Id")
            val id: Int?,
            @Json(name = "InputData")
            val inputData: Any?,
            @Json(name = "Title")
            val title: Any?,
            @Json(name = "TitleResourceKey")
            val titleResourceKey: Any?,
            @Json(name = "Type")
            val type: String?,
            @Json(name = "Version")
            val version: Version?,
            @Json(name = "VersionString")
            val versionString: String?
        ) : Parcelable {
            /**
             * Six optional integer parts of a version. No field is derived from another.
             */
            @JsonClass(generateAdapter = true)
            data class Version(
                @Json(name = "Build")
                val build: Int?,
                @Json(name = "Major")
                val major: Int?,
                @Json(name = "MajorRevision")
                val majorRevision: Int?,
                @Json(name = "Minor")
                val minor: Int?,
                @Json(name = "MinorRevision")
                val minorRevision: Int?,
                @Json(name = "Revision")
                val revision: Int?
            ) : Parcelable {
                /**
                 * Returning 0 declares that no file descriptors are written into the parcel.
                 */
                override fun describeContents() = 0
                /**
                 * Each field is written as a flag followed by its value only when present. For
                 * example, build=3, major=null and the rest null produce 1,3,0,0,0,0,0.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                    if (build == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(build)
                    }
                    if (major == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(major)
                    }
                    if (majorRevision == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(majorRevision)
                    }
                    if (minor == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(minor)
                    }
                    if (minorRevision == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(minorRevision)
                    }
                    if (revision == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(revision)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Version> {
                        // Each argument reads a flag first and then, only if the flag is nonzero,
                        // the value. Kotlin evaluates arguments left to right, so the reads follow
                        // the write order of build through revision.
                        override fun createFromParcel(p0: Parcel) = Version(
                            if (p0.readInt() == 0) null else p0.readInt(),
                            if (p0.readInt() == 0) null else p0.readInt(),
                            if (p0.readInt() == 0) null else p0.readInt(),
                            if (p0.readInt() == 0) null else p0.readInt(),
                            if (p0.readInt() == 0) null else p0.readInt(),
                            if (p0.readInt() == 0) null else p0.readInt()
                        )

                        // Fills the array with nulls; callers populate it afterwards.
                        override fun newArray(size: Int) = arrayOfNulls<Version>(size)
                    }
                }
            }

            override fun describeContents() = 0
            /**
             * Layout: three tagged values, a flagged id, three tagged values, type, a flagged
             * inline Version, versionString.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                // writeValue stores a type tag with each value, so readValue can rebuild it
                // without knowing the field's type.
                writeValue(category)
                writeValue(cssClass)
                writeValue(fileName)
                if (id == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(id)
                }
                writeValue(inputData)
                writeValue(title)
                writeValue(titleResourceKey)
                // writeString encodes null by itself, so strings need no separate flag.
                writeString(type)
                // The Version's fields are written inline right after the flag, with no length, so
                // the reader must consume exactly those fields next.
                if (version == null) writeInt(0) else {
                    writeInt(1)
                    version.writeToParcel(this, flags)
                }
                writeString(versionString)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Workflow> {
                    // The arguments follow the same order as writeToParcel. The class loader
                    // passed to readValue is used to resolve any Parcelable classes among the
                    // values.
                    override fun createFromParcel(p0: Parcel) = Workflow(
                        p0.readValue(Workflow::class.java.classLoader),
                        p0.readValue(Workflow::class.java.classLoader),
                        p0.readValue(Workflow::class.java.classLoader),
                        if (p0.readInt() == 0) null else p0.readInt(),
                        p0.readValue(Workflow::class.java.classLoader),
                        p0.readValue(Workflow::class.java.classLoader),
                        p0.readValue(Workflow::class.java.classLoader),
                        p0.readString(),
                        if (p0.readInt() == 0) null else Version.CREATOR.createFromParcel(p0),
                        p0.readString()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Workflow>(size)
                }
            }
        }

        override fun describeContents() = 0
        /**
         * The explicit Unit type is needed because this expression body calls writeToParcel on
         * nested Children, and Kotlin cannot infer a return type through recursion.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
            // A list is written as flag 1, its size, then one flag per element followed by that
            // element's fields. For example, [null, a] gives 1,2,0,1,<a>. An empty list gives 1,0,
            // which reads back as empty, not null.
            if (children == null) writeInt(0) else {
                writeInt(1)
                writeInt(children.size)
                children.forEach {
                    if (it == null) writeInt(0) else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
            if (forms == null) writeInt(0) else {
                writeInt(1)
                writeInt(forms.size)
                // Forms elements are stored with writeValue and have no per-element flag, because
                // writeValue already encodes null.
                forms.forEach { writeValue(it) }
            }
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id)
            }
            writeString(name)
            writeValue(parent)
            // ParentId is an Int here, so it uses a flag; the root stores its untyped ParentId
            // with writeValue.
            if (parentId == null) writeInt(0) else {
                writeInt(1)
                writeInt(parentId)
            }
            // Each workflow is flagged and then written inline through Workflow.writeToParcel.
            if (workflows == null) writeInt(0) else {
                writeInt(1)
                writeInt(workflows.size)
                workflows.forEach {
                    if (it == null) writeInt(0) else {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Children> = object : Parcelable.Creator<Children> {
                // Recursion depth follows the depth of the children tree. Each nested node is read
                // completely before its next sibling.
                override fun createFromParcel(p0: Parcel) = Children(
                    if (p0.readInt() == 0) null else arrayListOf<Children?>().apply {
                        // The size read here fixes how many element flags follow, so the element
                        // count must match what was written.
                        repeat(p0.readInt()) {
                            add(if (p0.readInt() == 0) null else Children.CREATOR.createFromParcel(p0))
                        }
                    },
                    if (p0.readInt() == 0) null else arrayListOf<Any?>().apply {
                        repeat(p0.readInt()) {
                            add(p0.readValue(Children::class.java.classLoader))
                        }
                    },
                    if (p0.readInt() == 0) null else p0.readInt(),
                    p0.readString(),
                    p0.readValue(Children::class.java.classLoader),
                    if (p0.readInt() == 0) null else p0.readInt(),
                    if (p0.readInt() == 0) null else arrayListOf<Workflow?>().apply {
                        repeat(p0.readInt()) {
                            // This mirrors the per-element flag from writeToParcel, and
                            // Workflow.CREATOR then consumes that workflow's inline fields.
                            add(if (p0.readInt() == 0) null else Workflow.CREATOR.createFromParcel(p0))
                        }
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<Children>(size)
            }
        }
    }

    override fun describeContents() = 0
    /**
     * The layout matches Children for children, forms, id and name. Parent, parentId and each
     * workflow element are then written with writeValue instead of flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (children == null) writeInt(0) else {
            writeInt(1)
            writeInt(children.size)
            children.forEach {
                if (it == null) writeInt(0) else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
        if (forms == null) writeInt(0) else {
            writeInt(1)
            writeInt(forms.size)
            forms.forEach { writeValue(it) }
        }
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeInt(id)
        }
        writeString(name)
        writeValue(parent)
        // Because parentId is untyped at the root, it is tagged by writeValue rather than flagged
        // as an Int.
        writeValue(parentId)
        if (workflows == null) writeInt(0) else {
            writeInt(1)
            writeInt(workflows.size)
            // Root workflow elements are untyped, so each goes through writeValue with no inline
            // Workflow layout. The reader below uses readValue for them to match.
            workflows.forEach { writeValue(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FormCatalogue> {
            // This reads the root in write order. Nested Children are delegated to
            // Children.CREATOR, which recurses as deep as the tree.
            override fun createFromParcel(p0: Parcel) = FormCatalogue(
                if (p0.readInt() == 0) null else arrayListOf<Children?>().apply {
                    repeat(p0.readInt()) {
                        add(if (p0.readInt() == 0) null else Children.CREATOR.createFromParcel(p0))
                    }
                },
                if (p0.readInt() == 0) null else arrayListOf<Any?>().apply {
                    repeat(p0.readInt()) {
                        add(p0.readValue(FormCatalogue::class.java.classLoader))
                    }
                },
                if (p0.readInt() == 0) null else p0.readInt(),
                p0.readString(),
                p0.readValue(FormCatalogue::class.java.classLoader),
                p0.readValue(FormCatalogue::class.java.classLoader),
                if (p0.readInt() == 0) null else arrayListOf<Any?>().apply {
                    repeat(p0.readInt()) {
                        add(p0.readValue(FormCatalogue::class.java.classLoader))
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<FormCatalogue>(size)
        }
    }
}
