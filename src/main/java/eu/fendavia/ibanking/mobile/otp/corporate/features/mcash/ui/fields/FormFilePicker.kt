/*
 * A form field that lists file slots and holds the file chosen for each. initViews reads the
 * field's "fields" option as a map from slot id to per-slot options. It turns each entry into a
 * Document2 with a language-specific label and shows the slots through a FilePickerAdapter in a
 * RecyclerView. The adapter's callback reports a slot id through onFieldUpdated under the field's
 * name. onFileSelected writes the returned file's content type, base64 data and display name into
 * the adapter item with that id, and getFiles reads the adapter's current list to build one string
 * map per slot. The other overrides use the lateinit adapter, so initViews must run first.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.fields

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.view.LayoutInflater
import document.Document2
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.common.FormFieldProperty
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView.FormViewAction
import app.forms2.FileSelectionCallback
import filepicker.FilePickerAdapter
import forms.field.FormField
import app.binding.ListBinding

@SuppressLint("ViewConstructor")
class FormFilePicker(
    context: Context,
    formField: FormField,
    formViewAction: FormViewAction
) : FormView(context, formField, formViewAction), FileSelectionCallback {

    lateinit var binding: ListBinding
    private lateinit var filePickAdapter: FilePickerAdapter

    override fun initViews() {
        val customView =
            LayoutInflater.from(context).inflate(R.layout.form_file_picker, this, false)
        addView(customView)
        binding = ListBinding.bind(customView)
        // Each entry is a file slot: key is its id, value holds its (localized) label
        val map =
            formField.options["fields"] as Map<*, *>

        val fileTypes =
            map.map {
                val id = it.key as String
                // For example, slot "a" whose options hold only the plain LABEL key set to
                // "Invoice" becomes Document2("a", "Invoice"). A key with a language suffix would
                // win over the plain one.
                val label =
                    (it.value as Map<*, *>)["${FormFieldProperty.LABEL.value}.${languageUtil.language}"]?.toString()
                        ?: (it.value as Map<*, *>)[FormFieldProperty.LABEL.value]?.toString()
                        ?: ""

                Document2(
                    id,
                    label
                )

            }
        filePickAdapter =
            FilePickerAdapter({
                formViewAction.onFieldUpdated(formField.name, it.id)
            })
        binding.recyclerView.apply {
            filePickAdapter.submitList(fileTypes)
            adapter = filePickAdapter
            setHasFixedSize(true)
        }
    }

    override fun getFiles(): List<Map<String, String>> {
        return filePickAdapter.currentList.map { document ->
            val b64Content = document.data?.get("Content")?.toString().orEmpty()
            val fileName = document.name.orEmpty()
            val contentType = document.contentType.orEmpty()
            val id = document.id

            mapOf(
                "Id" to id,
                "FileName" to fileName,
                "ContentType" to contentType,
                "Content" to b64Content
            )
        }
    }

    override fun onFileSelected(uri: Uri, base64: String?, id: String) {
        // getType may return null for an unknown type. The null is passed to updateItem as it is.
        val contentType = context.contentResolver.getType(uri)
        // If query returns null, the item is not updated at all. The use block closes the cursor.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Only the first row is read, and its DISPLAY_NAME becomes the stored file name.
            cursor.moveToFirst()
            filePickAdapter.updateItem(id, contentType, base64, cursor.getString(nameIndex))
        }
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun getInputValue(): String = ""
}
