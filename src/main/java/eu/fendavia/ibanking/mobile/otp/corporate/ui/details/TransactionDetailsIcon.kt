/*
 * Shows a transaction's icon. setIcon asks the injected ImageSource for an image. When there is no
 * value, or the loader returns no drawable, it hides the image and shows the value's first letter
 * in upper case instead. init inflates the layout and looks up both child views, so they exist
 * before setIcon runs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.details

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import app.image.ImageSource
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType

import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.invisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TransactionDetailsIcon(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), KoinComponent {
    lateinit var image: StyleableImageView
    lateinit var letterIcon: StyleableTextView

    private val imageApi: ImageSource by inject()

    init {
        inflate(context, R.layout.transaction_details_icon_layout, this)
        image = findViewById(R.id.image)
        letterIcon = findViewById(R.id.letterIcon)
    }

    private fun setDefaultIcon(value: String?) {
        image.invisible()
        letterIcon.show()
        // For example, "payment" shows "P"; a null value leaves the text null.
        letterIcon.text = value?.take(1)?.uppercase()
    }

    @SuppressLint("DefaultLocale")
    fun setIcon(value: String?) {
        // In the layout editor nothing is loaded and the views stay as inflated.
        if (!isInEditMode) {
            value?.let {
                // The drawable arrives in the callback; a null one falls back to the letter icon.
                imageApi.loadImageWithCallback(value, ForcedImageType.DEFAULT) {
                    if (it != null) {
                        image.setImageDrawable(it)
                    } else {
                        setDefaultIcon(value)
                    }
                }
            } ?: run {
                setDefaultIcon(value)
            }
        }
    }
}
