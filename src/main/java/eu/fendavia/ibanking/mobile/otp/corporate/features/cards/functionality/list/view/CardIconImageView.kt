/*
 * Loads a card icon by asset name through the injected image source and falls back to a fixed
 * default asset. setIconByCardType builds the asset path from the normalized card code and the
 * size flag. When the code is null or the load yields no drawable, setDefaultIcon loads a generic
 * asset instead.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import app.image.ImageSource
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toLowerCaseLocale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CardIconImageView : AppCompatImageView, KoinComponent {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE_RES)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val imageApi: ImageSource by inject()

    companion object {
        @StyleRes
        const val DEFAULT_STYLE_RES = 0
    }

    private fun setDefaultIcon(isCorporate: Boolean) {
        // Callers pass the large flag here, so true picks the large default asset and false picks
        // the _mala variant.
        val assetPath: String = if(isCorporate) "ic_card_visa business classic.png" else "ic_card_visa business classic_mala.png"
        imageApi.loadImageWithCallback(assetPath, ForcedImageType.DEFAULT) { drawable ->
            drawable?.let { this.setImageDrawable(it) } // Update the view with the drawable
        }
    }

    fun setIconByCardType(code: String?, large: Boolean) {
        // Skipped in the layout editor preview, so no image loading is attempted there.
        if (!isInEditMode) {
            if (code != null) {
                val codeNormalized = code.toLowerCaseLocale()
                // The code is first passed through toLowerCaseLocale, and the small variant adds
                // _mala before the extension.
                val assetPath: String = if(large) "ic_card_$codeNormalized.png" else "ic_card_${codeNormalized}_mala.png"
                imageApi.loadImageWithCallback(assetPath, ForcedImageType.DEFAULT) { drawable ->
                    drawable?.let { setImageDrawable(it) } ?: run {
                        setDefaultIcon(large)
                    } // Update the view with the drawable
                }
            }
            else {
                setDefaultIcon(large)
            }
        }
    }
}
