/*
 * Provides a two-tab switch between a pair of cards, where the title text stands for cardItem1 and
 * the subtitle text for cardItem2. A tap on either tab first notifies onCardSelected with that
 * card. setSelected then swaps the selected and unselected backgrounds and styles and records
 * selectedCardItem. Both card items are lateinit and must be assigned before any tap or
 * setSelected call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import app.binding.LayoutTextBinding2
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import org.koin.core.component.KoinComponent

class MulticardTabLayout : LinearLayout, KoinComponent {

    val binding: LayoutTextBinding2

    /**
     * Not initialized until setSelected runs, so getSelected throws before then.
     */
    lateinit var selectedCardItem: CardItem

    lateinit var cardItem1: CardItem
    lateinit var cardItem2: CardItem
    var onCardSelected: ((item: CardItem) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE_RES) {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root becomes
        // this layout's child and is bound to LayoutTextBinding2.
        val view = LayoutInflater.from(context).inflate(R.layout.multicard_tab_layout, this, false)
        addView(view)

        binding = LayoutTextBinding2.bind(view)

        binding.titleText.setOnClickListener {
            if(onCardSelected !=null) onCardSelected!!.invoke(cardItem1)
            setSelected(cardItem1)
        }

        binding.subtitleText.setOnClickListener {
            if(onCardSelected !=null) onCardSelected!!.invoke(cardItem2)
            setSelected(cardItem2)
        }
    }

    fun setSelected(cardItem: CardItem) {
        // Matching uses the currency code only. Any item with cardItem1's currency selects the
        // first tab, even if it is a different object. Every other item selects the second tab and
        // stores cardItem2, not the item passed in.
        if(cardItem1.currencyCode == cardItem.currencyCode) {
            binding.titleText.setBackground(ContextCompat.getDrawable(binding.titleText.context, R.drawable.multicard_tab_bg_selected))
            binding.titleText.setStyle("StyleableTextView.MulticardTabSelectedTextStyle")
            binding.subtitleText.setBackground(ContextCompat.getDrawable(binding.subtitleText.context, R.drawable.multicard_tab_bg))
            binding.subtitleText.setStyle("StyleableTextView.MulticardTabUnselectedTextStyle")
            selectedCardItem = cardItem1
        }
        else {
            binding.titleText.setBackground(ContextCompat.getDrawable(binding.titleText.context, R.drawable.multicard_tab_bg))
            binding.titleText.setStyle("StyleableTextView.MulticardTabUnselectedTextStyle")
            binding.subtitleText.setBackground(ContextCompat.getDrawable(binding.subtitleText.context, R.drawable.multicard_tab_bg_selected))
            binding.subtitleText.setStyle("StyleableTextView.MulticardTabSelectedTextStyle")
            selectedCardItem = cardItem2
        }
    }

    fun getSelected(): CardItem {
        return selectedCardItem
    }

    companion object {
        @StyleRes
        const val DEFAULT_STYLE_RES = 0
    }
}
