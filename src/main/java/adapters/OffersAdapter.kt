/*
 * The adapter shows one row per element of items, by position. Replacing items changes what later
 * counts and binds read, but the adapter sends no change notification itself. Taps leave the
 * adapter only through the default EventBus, to whichever subscriber handles
 * NotificationReadEvent.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOffer
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import events.NotificationReadEvent
import org.greenrobot.eventbus.EventBus

/**
 * The partner offers list: a row shows the partner's name and the offer's name and description; a
 * tap posts a NotificationReadEvent with the offer's notification id.
 */
class OffersAdapter(var items: List<PartnerOffer>) : RecyclerView.Adapter<OffersAdapter.OffersViewHolder>() {

    /**
     * The holder looks up the three text views once, so each bind only sets their text.
     */
    class OffersViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val partnerName: StyleableTextView = view.findViewById(R.id.offer_partner_name)
        val name: StyleableTextView = view.findViewById(R.id.offer_name)
        val description: StyleableTextView = view.findViewById(R.id.offer_description)

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OffersViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.offer_item_layout, parent, false))

    override fun onBindViewHolder(holder: OffersViewHolder, position: Int) {
        val offer = items[position]
        holder.partnerName.text = offer.partnerName
        holder.name.text = offer.name
        holder.description.text = offer.description
        // The listener is set again on each bind and captures this bind's offer, so a recycled row
        // posts the notification id of the offer it now shows.
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(NotificationReadEvent(offer.notificationID))
        }
    }

    override fun getItemCount() = items.size
}
