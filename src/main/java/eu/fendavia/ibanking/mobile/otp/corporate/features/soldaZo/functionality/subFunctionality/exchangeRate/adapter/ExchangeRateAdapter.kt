/*
 * Shows currency exchange rates in a RecyclerView whose list can be collapsed or expanded by a
 * show more / show less row. The constructor's items list is never changed; visibleItems is the
 * subset the RecyclerView actually sees, and all positions index into it. When a toggle row is
 * clicked, its holder flips isExpanded and calls back into the adapter. The adapter then rebuilds
 * visibleItems from items and reports only the inserted or removed range. Exchange rows get view
 * type 1 and every other item view type 2.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ExchangeRateItemBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.core2.AmountFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage
import timber.log.Timber
import viewbinding.ExchangeRateShowMoreLessItemBinding

class ExchangeRateAdapter(

    private val items: List<Any>,
    private val initialState: String,
    private val context: Context?,
    private val isDarkTheme: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Rebuilt from items at init and on each toggle; collapseItems only appends, so it must be
     * empty or cleared before that call.
     */
    private val visibleItems = arrayListOf<Any>()

    init {
        val showMoreLess = items.filterIsInstance<ExchangeRateShowMoreLess>().firstOrNull()
        // Starts collapsed only when a toggle row exists and initialState is exactly "collapsed";
        // any other value shows every item and marks the toggle expanded, so the row reads "show
        // less".
        if (showMoreLess != null && initialState == "collapsed") {
            collapseItems(showMoreLess.count)
        } else {
            showMoreLess?.isExpanded = true
            visibleItems.addAll(items.toList())
        }
    }

    override fun getItemCount() = visibleItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 comes from getItemViewType for Exchange items; anything else is assumed to be the
        // toggle row.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.exchange_rate_item, parent, false)
            ExchangeViewHolder(
                ExchangeRateItemBinding.bind(view)
            )

        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.exchange_rate_show_more_less_item, parent, false)
            val binding = ExchangeRateShowMoreLessItemBinding.bind(view)
            // Called after the holder has already flipped data.isExpanded. Example: 8 Exchange
            // rows, then the toggle, with count 3. Collapsed shows 4 rows. Expanding inserts 9 - 4
            // = 5 rows at position 3, and collapsing removes those 5 again.
            val onClick: (ExchangeRateShowMoreLess, Int) -> Unit = { data, position ->
                try {
                    // The first toggle in items receives data's new state, so the collapsed or
                    // expanded state kept by the adapter follows the click.
                    items.filterIsInstance<ExchangeRateShowMoreLess>().firstOrNull()?.let { show ->
                        show.isExpanded = data.isExpanded
                        val oldSize = visibleItems.size
                        visibleItems.clear()
                        if (data.isExpanded) {
                            visibleItems.addAll(items.toList())
                            this.notifyItemRangeInserted(
                                data.count,
                                visibleItems.size - oldSize
                            )
                        } else {
                            collapseItems(show.count)
                            this.notifyItemRangeRemoved(data.count, oldSize - visibleItems.size)
                        }

                    }
                } catch (e: Throwable) {
                    // Failures are only logged, so the click leaves whatever state visibleItems
                    // reached.
                    Timber.e(e.localizedMessage)
                }
            }
            ExchangeRateShowMoreViewHolder(
                binding, onClick
            )

        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (visibleItems[position] is Exchange) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (visibleItems[position] is Exchange) {
            (holder as ExchangeViewHolder).bindExchange(visibleItems[position] as Exchange, position)
        } else {
            (holder as ExchangeRateShowMoreViewHolder).apply {
                // Stored so the holder's click listener knows which toggle and position it acts
                // on.
                item = visibleItems[position] as ExchangeRateShowMoreLess
                this.position = position
                bindExpanded((visibleItems[position] as ExchangeRateShowMoreLess).isExpanded)
            }
        }
    }

    /**
     * Fills the visible list with the first [count] items and every item
     * that follows the last exchange.
     */
    private fun collapseItems(count: Int) {
        // Needs at least one Exchange in items, otherwise the cast throws; count must also be no
        // larger than items.size for subList.
        val lastAdd = items.lastOrNull { it is Exchange } as Exchange
        val index = items.lastIndexOf(lastAdd)
        visibleItems.addAll(items.subList(0, count).toList())
        // Keeps the toggle row and anything else that follows the last exchange.
        visibleItems.addAll(items.subList(index + 1, items.size))
    }


    private inner class ExchangeViewHolder(private val binding: ExchangeRateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bindExchange(listItem: Exchange, position: Int) {
            with(binding) {
                // Views are recycled, so both branches set visibility: the column labels are
                // hidden on the first row and shown on every other row.
                if (position == 0) {
                    currency.hideView()
                    buy.hideView()
                    mid.hideView()
                    sell.hideView()
                } else {
                    currency.showView()
                    buy.showView()
                    mid.showView()
                    sell.showView()
                }

                // The icon file name is built from the lowercase currency code, for example
                // "ic_currency_code_eur.png" for EUR.
                exchangeRateIcon.loadImage("ic_currency_code_${listItem.currencyCode.lowercase()}.png")
                exchangeRateCurrencyCode.text = "${listItem.unit} ${listItem.currencyCode}"
                exchangeRateValueBuy.text = AmountFormatter.format(listItem.buyingRate)
                exchangeRateValueMid.text = AmountFormatter.format(listItem.avgRate)
                exchangeRateValueSell.text = AmountFormatter.format(listItem.sellingRate)

                // Chosen on every bind from the constructor flag; it is not read from the view's
                // theme.
                val textColor = if (isDarkTheme) "#FFFFFF" else "#FF000000"
                exchangeRateCurrencyCode.setTextColor(Color.parseColor(textColor))
                exchangeRateValueBuy.setTextColor(Color.parseColor(textColor))
                exchangeRateValueMid.setTextColor(Color.parseColor(textColor))
                exchangeRateValueSell.setTextColor(Color.parseColor(textColor))
                val metrics = context?.resources?.displayMetrics
                val densityDpi = metrics?.densityDpi
                // DENSITY_DEVICE_STABLE exists only from API 24. A current density above it means
                // the user enlarged the display size. A null context counts as not zoomed.
                val isZoomedIn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    densityDpi != null && densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE
                } else {
                    Timber.e("Cannot check screen zoom on devices below API level 24")
                    false
                }

                // If the screen is zoomed in, adjust the text size for TextView
                if (isZoomedIn) {
                    // The TextView textSize setter takes scaled pixels.
                    currency.textSize = 10f
                    buy.textSize = 10f
                    mid.textSize = 10f
                    sell.textSize = 10f
                    exchangeRateCurrencyCode.textSize = 10f
                    exchangeRateValueBuy.textSize = 10f
                    exchangeRateValueMid.textSize = 10f
                    exchangeRateValueSell.textSize = 10f
                }
            }
        }
    }

    /**
     * Show more / show less row; [count] is the number of leading items kept while collapsed.
     */
    data class ExchangeRateShowMoreLess(val count: Int = 3, var isExpanded: Boolean = false)

    private inner class ExchangeRateShowMoreViewHolder(
        private val binding: ExchangeRateShowMoreLessItemBinding,
        private val onToggle: (ExchangeRateShowMoreLess, Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root), KoinComponent {

        var item: ExchangeRateShowMoreLess? = null
        var position: Int? = null

        init {
            // Does nothing until onBindViewHolder has set item and position. It updates this row's
            // icon and label at once, then lets the adapter change the list.
            itemView.setOnClickListener {
                item?.let { data ->
                    data.isExpanded = !data.isExpanded
                    bindExpanded(data.isExpanded)
                    position?.let { onToggle(data, it) }
                }
            }
        }

        /**
         * Injected lazily through Koin and used only for the localized toggle labels.
         */
        private val stringProvider by inject<SecureStorage>()

        /**
         * A true value shows the show-less icon and label; a false value shows show-more.
         */
        fun bindExpanded(bool: Boolean) {
            if (bool) {
                binding.icon.loadImage("ic_manje.png")
                binding.text.text = stringProvider.getText("ExchangeRate", "showLess")
            } else {
                binding.icon.loadImage("ic_vise.png")
                binding.text.text = stringProvider.getText("ExchangeRate", "showMore")
            }
        }
    }
}
