/*
 * Turns a fixed list of CRM offer records into RecyclerView rows. onCreateViewHolder inflates a
 * row binding and wraps it in the inner view holder. onBindViewHolder writes the title, shows the
 * description line only when it has text, and stores the record on the holder. The click listener
 * is set once when the holder is created and reports whichever record is bound at click time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.crmOffers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.CrmOfferItemBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import resourcesprovider.ResourcesProvider

internal class CrmOffersAdapter(
    private val items: List<CrmIxveTia>,
    private val onItemClick: (view: View?, item: CrmIxveTia?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val resourcesProvider: ResourcesProvider by inject()
    private val languageApi by lazy { resourcesProvider.getLanguage() }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder comes from onCreateViewHolder; any other holder type would
        // throw ClassCastException.
        with(holder as CrmOfferViewHolder){
            val data = items[position]
            offer = data

            with(binding) {
                text.text = data.offerTitle ?: ""
                // Null and empty descriptions both hide the second line; calling show() in the
                // other case restores recycled rows that were hidden.
                if ((data.description ?: "").isEmpty()) {
                    text2.hide()
                } else {
                    text2.show()
                    text2.text = data.description
                }

            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CrmOfferItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CrmOfferViewHolder(binding)
    }

    override fun getItemCount() = items.size

    inner class CrmOfferViewHolder(val binding: CrmOfferItemBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind, then replaced on every bind, so a recycled row's click
         * reports its current record.
         */
        var offer: CrmIxveTia? = null
        init {
            binding.root.setOnClickListener {
                onItemClick(itemView, offer)
            }
        }
    }
    companion object {

        private const val TYPE_DEFAULT = 0
    }
}
