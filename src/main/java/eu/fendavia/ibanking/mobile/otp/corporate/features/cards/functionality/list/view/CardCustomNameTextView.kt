/*
 * Shows a card's display name in a styled text view, chosen through a fixed priority chain.
 * setNameBy passes the item and the injected language storage to NameResolver, and the result
 * becomes the view text.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StyleRes
import storage.SecureStorage
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.koin.core.component.inject

class CardCustomNameTextView : StyleableTextView {

    /**
     * Injected through Koin; used only to look up localized fallback labels.
     */
    private val languageApi: SecureStorage by inject()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE_RES)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        @StyleRes
        const val DEFAULT_STYLE_RES = 0
    }

    /**
     * Resolves the card name from the custom name, description, or localized label as fallback.
     */
    object NameResolver {

        fun resolveName(item: CardItem, languageApi: SecureStorage): String? {
            return when {
                // A custom name equal to the protected card ID counts as absent, so a name that
                // only repeats the ID falls through to the description or the label.
                item.customName.isValidText() && item.customName != item.protectedCardID -> item.customName
                else -> {
                    // For example, cardType VISA gives the key cardName_VISA, looked up in the
                    // CardsList section; the lookup runs even when the description wins.
                    val fallbackKey = "cardName_${item.cardType}"
                    val fallbackName = languageApi.getText("CardsList", fallbackKey)

                    when {
                        item.description.isValidText() -> item.description
                        fallbackName.isValidText() -> fallbackName
                        else -> item.protectedCardID
                    }
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    fun setNameBy(data: CardItem) {
        text = NameResolver.resolveName(data, languageApi)
    }
}
