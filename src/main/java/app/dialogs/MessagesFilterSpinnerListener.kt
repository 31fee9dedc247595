/*
 * Handles status dropdown choices in the messages filter dialog: stores the chosen post type
 * filter and replaces the dropdown text with a localized label looked up by key.
 */
package app.dialogs

import android.view.View
import android.widget.AdapterView
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.PostTypeFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.dialog.MessagesFilterDialog

class MessagesFilterSpinnerListener(@JvmField val dialog: MessagesFilterDialog) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.currentMessagesFilter.postTypeFilter = dialog.binding.statusDropdown.selectedItem as PostTypeFilter

        // ID -1 maps to the key filter_All; other filters build a key from the uppercased name,
        // e.g. Unread gives filter_UNREAD, looked up under FenriVio.
        dialog.currentMessagesFilter.postTypeFilter?.let { selectedFilter ->
            val key = if (selectedFilter.postTypeID == -1) {
                "filter_All"
            } else {
                "filter_${selectedFilter.postTypeName.uppercase()}"
            }

            val statusText = dialog.languageApi.getText("FenriVio", key)

            dialog.binding.statusDropdown.setText(statusText)
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
