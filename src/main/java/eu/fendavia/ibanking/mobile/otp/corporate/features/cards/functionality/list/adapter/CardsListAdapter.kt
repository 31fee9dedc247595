/*
 * Displays card groups in a RecyclerView with one row per group. A group with at most one card
 * binds a single-card row, and a larger group binds a row with a currency tab strip that switches
 * which card's balance is shown. onBindViewHolder fills each holder from groups, and the holders'
 * init blocks send clicks to cardClickListener. When balance toggling is enabled, they also wire a
 * button that hides or shows the balance. The hidden state is one string in a private
 * SharedPreferences file, shared by every row of both kinds, read on each bind and flipped on each
 * toggle click.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.adapter

import android.content.Context
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import amounts.formatDecimalPart
import amounts.formatIntegerPart
import listeners.ItemClickListener
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.R.id as ViewIds
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardCustomNameTextView
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardIconImageView
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.MulticardTabLayout
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatCardNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeGone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeInvisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.makeVisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import extensions.applyTextSize

/**
 * Takes the layout ids for both row kinds, the click and tab-selection callbacks, and two display
 * flags. balanceToggleEnabled and nightMode are read when rows bind and when each holder is
 * created, so a holder built while toggling is disabled never gets a toggle click listener.
 */
internal open class CardsListAdapter(
    private val cardLayoutId: Int,
    private val multiCardLayoutId: Int,
    private val cardClickListener: ItemClickListener<List<CardItem>>,
    val groups: MutableList<Pair<String, List<CardItem>>>,
    private val onCardSelected: ((CardItem) -> Unit)?,
    private var balanceToggleEnabled: Boolean,
    private val nightMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = groups.size
    override fun getItemViewType(position: Int): Int {
        val group = groups[position]
        // Row kind depends only on card count: a group of 0 or 1 cards gives 0 (single row) and 2
        // or more gives 1 (tabbed row). onCreateViewHolder and onBindViewHolder rely on these same
        // two values.
        return if (group.second.size <= 1) 0 else 1
    }

    /**
     * viewType 0 inflates cardLayoutId and any other value inflates multiCardLayoutId. Each layout
     * must contain every view id its holder looks up, because the findViewById results are stored
     * in non-null fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            CardsListViewHolder(
                layoutInflater.inflate(cardLayoutId, parent, false)
            )
        } else {
            MultiCardsListViewHolder(
                layoutInflater.inflate(multiCardLayoutId, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardsListViewHolder) {
            // The group must hold at least one card, since index 0 is read below; a single-card
            // row shows only that first card.
            val (_, cardItemsList) = groups[position]
            with(holder) {
                // Stored so the click listeners set up in the holder's init can hand the whole
                // group to cardClickListener; being lateinit, it must be assigned before any click
                // arrives.
                cardItems = cardItemsList
                val cardItem = cardItemsList[0]
                nameView.setNameBy(cardItem)
                // This row shows maskPan as given, while the tabbed row formats protectedCardID
                // through formatCardNumber.
                numberView.text = cardItem.maskPan
                clientNameView.text = cardItem.cardHolder
                balanceIntView.text = cardItem.balance.formatIntegerPart()
                balanceDecimalView.text = cardItem.balance.formatDecimalPart()
                iconView.setIconByCardType(cardItem.cardName, false)
                currencyView.text = cardItem.currency
                // Set on every bind because recycled views would otherwise keep the previous
                // card's transition name.
                itemView.transitionName = cardItem.transitionName
                // Only an exact match with this status string gets the active indicator and the
                // uppercased "valid" translation; any other value, null included, is shown as
                // blocked.
                if (cardItem.cardStatus == "AKTIVNA") {
                    statusIndicator.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.indicator_active)
                    statusView.text = IPSDataMapper.getTranslations().translate("CardDetails", "valid").uppercase()
                } else {
                    statusIndicator.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.indicator_blocked)
                    statusView.text = IPSDataMapper.getTranslations().translate("CardDetails", "blocked").uppercase()
                }
                //VISIBILITY TOGGLE
                if (this@CardsListAdapter.balanceToggleEnabled) {
                    // Shrinks both balance parts to size 25 when the formatted integer part is
                    // longer than six characters: a seven-character text is shrunk, and a
                    // six-character one keeps its layout size.
                    if(balanceIntView.text.length > 6) {
                        balanceIntView.applyTextSize(25f)
                        balanceDecimalView.applyTextSize(25f)
                    }
                    val toggleButton: StyleableImageButton = toggleButton
                    toggleButton.makeVisible()
                    // Reads the shared stored value. Null means nothing has been stored yet,
                    // "true" selects the hidden branch, and any other string selects the shown
                    // branch.
                    var hidden: String?  = getHiddenPreference(toggleButton.context)

                    //DEFAULT
                    if(hidden == null) {
                        // On first use this stores "false" so later toggle clicks find a defined
                        // value; only the icon is set here, and the balance views keep their
                        // current visibility.
                        hidden = "false"

                        setHiddenPreference(toggleButton.context,
                            hidden
                        )
                        if(this@CardsListAdapter.nightMode) {
                            toggleButton.loadImage("ic_sakrij_krug_night.png")
                        } else {
                            toggleButton.loadImage("ic_sakrij_krug.png")
                        }
                    }

                    //HIDE BALANCE
                    else if(java.lang.Boolean.parseBoolean(hidden)) {
                        if(this@CardsListAdapter.nightMode) {
                            toggleButton.loadImage("ic_otkrij_krug_night.png")
                        } else {
                            toggleButton.loadImage("ic_otkrij_krug.png")
                        }

                        // Invisible rather than gone, so the amount views keep their space while
                        // the eight asterisks take their place.
                        balanceIntView.makeInvisible()
                        balanceDecimalView.makeInvisible()
                        currencyView.makeInvisible()
                        val hiddenBalance = hiddenBalanceView
                        val asterisk = "********"
                        hiddenBalance.text = asterisk
                        hiddenBalance.makeVisible()
                    }
                    //SHOW BALANCE
                    else {
                        if(this@CardsListAdapter.nightMode) {
                            toggleButton.loadImage("ic_sakrij_krug_night.png")
                        } else {
                            toggleButton.loadImage("ic_sakrij_krug.png")
                        }
                        balanceIntView.makeVisible()
                        balanceDecimalView.makeVisible()
                        currencyView.makeVisible()
                        // In the shown state the placeholder is removed from layout entirely.
                        hiddenBalanceView.makeGone()
                    }
                }
            }
        } else if (holder is MultiCardsListViewHolder) {
            val (_, cardItemsList) = groups[position]
            with(holder) {
                cardItems = cardItemsList
                // Picks the card already marked isSelected, so a tab chosen earlier survives
                // rebinding; otherwise it takes the first card with currency code RSD, and the !!
                // requires such a card. The choice is then recorded on the item itself.
                val rsdCard = cardItems.firstOrNull { it.isSelected } ?: cardItems.firstOrNull { it.currencyCode == "RSD" }!!
                selectedCard = rsdCard
                rsdCard.isSelected = true
                // The tabs require one RSD card and one EUR card in the group, and a missing
                // currency throws at the !!. Cards in any other currency are never offered as
                // tabs.
                tabLayout.cardItem1 = cardItems.firstOrNull { it.currencyCode == "RSD" }!!
                tabLayout.cardItem2 = cardItems.firstOrNull { it.currencyCode == "EUR" }!!
                tabLayout.setSelected(selectedCard)

                // On a tab change the old card's flag is cleared before the new one is set, and
                // the card is found by currency code, so the first card with that code wins. The
                // outer onCardSelected is told, and then amount, icon and currency are redrawn
                // with animation.
                tabLayout.onCardSelected = { tabCardItem ->
                    selectedCard.isSelected = false
                    val newSelectedCard = cardItems.firstOrNull { it.currencyCode == tabCardItem.currencyCode }!!
                    newSelectedCard.isSelected = true
                    selectedCard = newSelectedCard
                    this@CardsListAdapter.onCardSelected?.invoke(newSelectedCard)
                    updateSelectedCard(animate = true)
                }

                // Name, number, holder name and transition name follow the card chosen at bind
                // time; a later tab change calls only updateSelectedCard and leaves them as they
                // are.
                nameView.setNameBy(selectedCard)
                numberView.text = formatCardNumber(selectedCard.protectedCardID)
                clientNameView.text = selectedCard.clientName
                itemView.transitionName = selectedCard.transitionName

                // Must run before the length check below, because this call is what puts the
                // selected card's integer part into balanceIntView.
                updateSelectedCard(animate = false)
                //VISIBILITY TOGGLE
                if (this@CardsListAdapter.balanceToggleEnabled) {
                    // Same rules as the single-card row, reading and writing the same stored
                    // state.
                    if(balanceIntView.text.length > 6) {
                        balanceIntView.applyTextSize(25f)
                        balanceDecimalView.applyTextSize(25f)
                    }
                    val toggleButton: StyleableImageButton = toggleButton
                    toggleButton.makeVisible()
                    var hidden: String?  = getHiddenPreference(toggleButton.context)

                    //DEFAULT
                    if(hidden == null) {
                        hidden = "false"

                        setHiddenPreference(toggleButton.context,
                            hidden
                        )
                        if(this@CardsListAdapter.nightMode) {
                            toggleButton.loadImage("ic_sakrij_krug_night.png")
                        } else {
                            toggleButton.loadImage("ic_sakrij_krug.png")
                        }
                    }

                    //HIDE BALANCE
                    else if(java.lang.Boolean.parseBoolean(hidden)) {
                        if(this@CardsListAdapter.nightMode) {
                            toggleButton.loadImage("ic_otkrij_krug_night.png")
                        } else {
                            toggleButton.loadImage("ic_otkrij_krug.png")
                        }

                        balanceIntView.makeInvisible()
                        balanceDecimalView.makeInvisible()
                        currencyView.makeInvisible()
                        val hiddenBalance = hiddenBalanceView
                        val asterisk = "********"
                        hiddenBalance.text = asterisk
                        hiddenBalance.makeVisible()
                    }
                    //SHOW BALANCE
                    else {
                        if(this@CardsListAdapter.nightMode) {
                            toggleButton.loadImage("ic_sakrij_krug_night.png")
                        } else {
                            toggleButton.loadImage("ic_sakrij_krug.png")
                        }
                        balanceIntView.makeVisible()
                        balanceDecimalView.makeVisible()
                        currencyView.makeVisible()
                        hiddenBalanceView.makeGone()
                    }
                }
            }
        }
    }

    /**
     * Holds the view references of a single-card row, looked up once per inflated view, together
     * with the group bound last.
     */
    inner class CardsListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contextButton: StyleableImageButton = view.findViewById(ViewIds.cards_list_item_context_menu_button)

        val cardView: StyleableCardView = view.findViewById(ViewIds.cards_list_item_card_view)
        val nameView: CardCustomNameTextView = view.findViewById(ViewIds.cards_list_item_name)
        val numberView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_card_number)
        val clientNameView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_card_clientName)
        val statusIndicator: StyleableImageButton = view.findViewById(ViewIds.cards_list_item_account_status_indicator)
        val statusView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_account_status)
        val balanceIntView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_available_balance_int)
        val balanceDecimalView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_available_balance_decimal)
        val iconView: CardIconImageView = view.findViewById(ViewIds.cards_list_item_icon)
        val currencyView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_available_balance_currency)

        val toggleButton: StyleableImageButton = view.findViewById(ViewIds.cards_list_item_toggle_amount_visibility_button)
        val hiddenBalanceView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_hidden_balance)


        /**
         * Assigned in onBindViewHolder; a click before the first bind would throw because the
         * property is uninitialized.
         */
        lateinit var cardItems: List<CardItem>

        init {
            contextButton.setSafeOnClickListener {
                cardClickListener.onOptionsClick(itemView, cardItems)
            }

            itemView.setSafeOnClickListener {
                cardClickListener.onItemClick(cardView, cardItems)
            }

            // balanceToggleEnabled is read once, when the holder is created.
            if (balanceToggleEnabled) {
                toggleButton.setOnClickListener {
                    // Reads the stored value on each click rather than keeping it in the holder,
                    // so every row acts on the same shared state. Only exactly "false" hides the
                    // balance; "true", null or any other value shows it and stores "false".
                    // Starting from "false", two clicks store "true" and then "false".
                    var hidden = getHiddenPreference(toggleButton.context)

                    //HIDE BALANCE
                    if(hidden == "false") {
                        if(nightMode) {
                            toggleButton.loadImage("ic_otkrij_krug_night.png")
                        } else {
                            toggleButton.loadImage("ic_otkrij_krug.png")
                        }
                        balanceIntView.makeInvisible()
                        balanceDecimalView.makeInvisible()
                        currencyView.makeInvisible()
                        val hiddenBalance = hiddenBalanceView
                        val asterisk = "********"
                        hiddenBalance.text = asterisk
                        hiddenBalance.makeVisible()

                        hidden = "true"

                        // Only this row's views change at once; other rows on screen pick up the
                        // new state when they are next bound.
                        setHiddenPreference(toggleButton.context, hidden)
                    }
                    // SHOW BALANCE
                    else {
                        if(nightMode) {
                            toggleButton.loadImage("ic_sakrij_krug_night.png")
                        } else {
                            toggleButton.loadImage("ic_sakrij_krug.png")
                        }
                        balanceIntView.makeVisible()
                        balanceDecimalView.makeVisible()
                        currencyView.makeVisible()
                        hiddenBalanceView.makeGone()

                        hidden = "false"

                        setHiddenPreference(toggleButton.context, hidden)
                    }
                }
            }
        }

        /**
         * Uses the private file toggleBalanceVisibility under the key isHidden, and returns null
         * until a value has been written.
         */
        fun getHiddenPreference(context: Context): String? {
            val sharedPref = context.getSharedPreferences("toggleBalanceVisibility", Context.MODE_PRIVATE)
            return sharedPref?.getString("isHidden", null)
        }

        /**
         * With a null context nothing is written; apply() updates the in-memory preferences at
         * once and writes them to disk in the background.
         */
        fun setHiddenPreference(context: Context?, hidden: String) {
            val sharedPref = context?.getSharedPreferences("toggleBalanceVisibility", Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            editor?.putString("isHidden", hidden)?.apply()
        }
    }

    /**
     * Holds the views of a tabbed row plus the group and the card currently shown. Its toggle
     * logic and preference helpers repeat those of CardsListViewHolder with the same file and key,
     * so both row kinds share one hidden state.
     */
    inner class MultiCardsListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val contextButton: StyleableImageButton = view.findViewById(ViewIds.cards_list_item_context_menu_button)

        val cardView: StyleableCardView = view.findViewById(ViewIds.cards_list_item_card_view)
        val tabLayout: MulticardTabLayout = view.findViewById(ViewIds.card_list_tabLayout)
        val nameView: CardCustomNameTextView = view.findViewById(ViewIds.cards_list_item_name)
        val numberView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_card_number)
        val clientNameView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_card_clientName)
        val balanceIntView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_available_balance_int)
        val balanceDecimalView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_available_balance_decimal)
        val iconView: CardIconImageView = view.findViewById(ViewIds.cards_list_item_icon)
        val currencyView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_available_balance_currency)

        val toggleButton: StyleableImageButton = view.findViewById(ViewIds.cards_list_item_toggle_amount_visibility_button)
        val hiddenBalanceView: StyleableTextView = view.findViewById(ViewIds.cards_list_item_hidden_balance)

        lateinit var cardItems: List<CardItem>
        /**
         * Set during bind before updateSelectedCard or any tab callback can run; reading it
         * earlier throws.
         */
        lateinit var selectedCard: CardItem

        /**
         * Redraws only the amount, icon and currency of selectedCard, taking the icon from
         * productCodeCard and the currency from currencyCode, unlike the single-card row.
         * beginDelayedTransition animates the changes made under cardView in this frame and is
         * skipped on bind, so a freshly bound row does not animate.
         */
        fun updateSelectedCard(animate: Boolean) {
            if (animate) {
                TransitionManager.beginDelayedTransition(cardView)
            }
            balanceIntView.text = selectedCard.balance.formatIntegerPart()
            balanceDecimalView.text = selectedCard.balance.formatDecimalPart()
            iconView.setIconByCardType(selectedCard.productCodeCard, false)
            currencyView.text=selectedCard.currencyCode
        }
        init {
            contextButton.setSafeOnClickListener {
                cardClickListener.onOptionsClick(itemView, cardItems)
            }

            itemView.setSafeOnClickListener {
                cardClickListener.onItemClick(cardView, cardItems)
            }

            if (balanceToggleEnabled) {
                // The hidden branch leaves the amount texts alone, so a tab change while hidden
                // still writes the new card's amounts into the invisible views, and they are
                // correct when shown again.
                toggleButton.setOnClickListener {
                    var hidden = getHiddenPreference(toggleButton.context)

                    //HIDE BALANCE
                    if(hidden == "false") {
                        if(nightMode) {
                            toggleButton.loadImage("ic_otkrij_krug_night.png")
                        } else {
                            toggleButton.loadImage("ic_otkrij_krug.png")
                        }
                        balanceIntView.makeInvisible()
                        balanceDecimalView.makeInvisible()
                        currencyView.makeInvisible()
                        val hiddenBalance = hiddenBalanceView
                        val asterisk = "********"
                        hiddenBalance.text = asterisk
                        hiddenBalance.makeVisible()

                        hidden = "true"

                        setHiddenPreference(toggleButton.context, hidden)
                    }
                    // SHOW BALANCE
                    else {
                        if(nightMode) {
                            toggleButton.loadImage("ic_sakrij_krug_night.png")
                        } else {
                            toggleButton.loadImage("ic_sakrij_krug.png")
                        }
                        balanceIntView.makeVisible()
                        balanceDecimalView.makeVisible()
                        currencyView.makeVisible()
                        hiddenBalanceView.makeGone()

                        hidden = "false"

                        setHiddenPreference(toggleButton.context, hidden)
                    }
                }
            }
        }

        fun getHiddenPreference(context: Context): String? {
            val sharedPref = context.getSharedPreferences("toggleBalanceVisibility", Context.MODE_PRIVATE)
            return sharedPref?.getString("isHidden", null)
        }

        /**
         * Same storage as CardsListViewHolder.setHiddenPreference, so a write here is seen by
         * single-card rows on their next bind.
         */
        fun setHiddenPreference(context: Context?, hidden: String) {
            val sharedPref = context?.getSharedPreferences("toggleBalanceVisibility", Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            editor?.putString("isHidden", hidden)?.apply()
        }
    }
}
