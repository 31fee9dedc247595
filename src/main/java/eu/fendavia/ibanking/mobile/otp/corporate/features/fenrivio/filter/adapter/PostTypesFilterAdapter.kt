/*
 * Adapts a list of PostTypeFilter for a spinner, using the platform's dropdown row for both the
 * closed and the open view. The base class inflates or reuses each row, and both overrides then
 * replace its text with the item's postTypeName.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.filter.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.PostTypeFilter

/** The post types the mailbox filter offers, one row each, shown by name. */
class PostTypesFilterAdapter(
    context: Context,
    val items: List<PostTypeFilter>,
) : ArrayAdapter<PostTypeFilter>(context, android.R.layout.simple_spinner_dropdown_item, items) {

    /**
     * The cast holds because the root of that platform layout is a text view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = items[position].postTypeName }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply { text = items[position].postTypeName }
}
