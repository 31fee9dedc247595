/*
 * Image button that shows an icon picked by loan type, loaded by file name from an ImageSource
 * resolved through Koin. setIconByLoanType builds the file name from the type. If the type is
 * null, or no drawable comes back, it falls back to showDefaultIcon. Nothing loads in the layout
 * editor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toLowerCaseLocale
import app.image.ImageSource
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LoanIcon @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attributeSet, defStyleAttr), KoinComponent {

    /**
     * Resolved on first use, so Koin is only queried once an icon is actually requested.
     */
    private val imageApi: ImageSource by lazy {
        get<ImageSource>()
    }

    companion object {
        /**
         * Because this extension is declared inside the companion, callers need the companion in
         * scope or imported.
         */
        fun LoanIcon.setIconByLoanType(typeName: String?) {
            if (!isInEditMode) {
                typeName?.let { loanType ->
                    val imageName = "ic_loan_${loanType.toLowerCaseLocale()}.png"
                    imageApi.loadImageWithCallback(imageName, ForcedImageType.DEFAULT) { drawable ->
                        drawable?.run { this@setIconByLoanType.setImageDrawable(this) } ?: showDefaultIcon()
                    }
                } ?: showDefaultIcon()
            }
        }
    }

    fun showDefaultIcon() {
        // If the default image also returns null, the button keeps whatever drawable it already
        // had.
        imageApi.loadImageWithCallback("ic_loan_default.png", ForcedImageType.DEFAULT) { drawable ->
            drawable?.let { setImageDrawable(it) }
        }
    }
}
