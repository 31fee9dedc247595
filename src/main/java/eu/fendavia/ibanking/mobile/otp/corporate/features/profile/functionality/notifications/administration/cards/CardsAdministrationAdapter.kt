/*
 * Shows the cards in a list, one row per card with an icon, a name, protectedCardID, an owner
 * label and a visibility switch. The switch listener is set once per reused row holder, so
 * onBindViewHolder stores the current card on the holder for the listener to read. A switch tap
 * passes that card to onCardClick, then rebinds every row with the same ID, so the switch is
 * re-read from isVisible.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import app.barcode.BarcodeItemViewHolder

import storage.SecureStorage

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleCardsData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

class CardsAdministrationAdapter(
    val languageApi: SecureStorage,
    val nightMode: Boolean,
    val onCardClick: (VisibleCardsData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list triggers no refresh by itself; rows change only when a notify call
     * follows.
     */
    var cards: List<VisibleCardsData> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = CardAdministrationViewHolder(
        BarcodeItemViewHolder.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
    )

    /**
     * The switch is checked only when isVisible equals 1, so 0 or any other value shows it off.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as CardAdministrationViewHolder)
        val itemCard = cards[position]
        // Holders are reused across positions, so this must be overwritten on every bind or the
        // listener would act on a stale card.
        viewHolder.card = itemCard

        // nightMode is fixed at construction, so every row uses the same icon until the adapter is
        // rebuilt.
        val icon = if (nightMode) "ic_kartice_night.png" else "ic_kartice.png"
        (viewHolder.binding.icon as StyleableImageView).loadImage(icon)

        // customName wins whenever it is non-null, even if empty; only null falls back to
        // description.
        if (itemCard.customName != null)
            (viewHolder.binding.itemName as StyleableTextView).text = itemCard.customName
        else
            (viewHolder.binding.itemName as StyleableTextView).text = itemCard.description
        (viewHolder.binding.itemNumber as StyleableTextView).text = itemCard.protectedCardID
        (viewHolder.binding.isOwner as StyleableTextView).text = itemCard.primarySupplementary
        (viewHolder.binding.itemSwitch as SwitchCompat).isChecked = itemCard.isVisible == 1

    }

    override fun getItemCount() = cards.size

    inner class CardAdministrationViewHolder(
        val binding: BarcodeItemViewHolder,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The switch listener reads this, so it relies on onBindViewHolder having run for the row
         * first.
         */
        lateinit var card: VisibleCardsData

        init {
            (binding.itemSwitch as SwitchCompat).setSafeOnClickListener {
                onCardClick(card)
                // Refresh every row that shows the toggled card
                cards.forEachIndexed { position, item ->
                    if (card.ID == cards[position].ID) {
                        // The match is by ID, so with IDs [A, B, A], toggling A notifies positions
                        // 0 and 2.
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }
}
