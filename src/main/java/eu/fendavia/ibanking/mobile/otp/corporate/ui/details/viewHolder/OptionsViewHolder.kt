/*
 * Holds one option row and reports clicks on the whole row with its view and its current item.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.details.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import app.binding.AccountSystemParams

internal class OptionsViewHolder(
    val binding: AccountSystemParams,
    private val itemClickListener: Function2<@ParameterName(name = "view") View, @ParameterName(name = "item") OptionItem, Unit>,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Must be assigned while binding; a click before that throws on the lateinit access.
     */
    lateinit var item: OptionItem

    init {
        itemView.setSafeOnClickListener { itemClickListener(itemView, item) }
    }
}
