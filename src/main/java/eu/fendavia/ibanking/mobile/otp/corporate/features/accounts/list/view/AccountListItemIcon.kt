/*
 * Shows the product icon for an account balance row in an image view. The image source comes from
 * Koin, and a single AccountIcon per view holds weak references to the context and that source.
 * bindIcon passes the account's core product code to AccountIcon, and the drawable that
 * AccountIcon hands back goes straight into the view.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.image.ImageSource
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.common.AccountIcon
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import params.AccountSystemParams
import java.lang.ref.WeakReference

class AccountListItemIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr), KoinComponent {

    /**
     * The lazy delegate is read as soon as iconLoader initializes during construction, so Koin
     * must be started before this view is inflated.
     */
    private val imageApi: ImageSource by inject()

    private var iconLoader = AccountIcon(
        WeakReference(context),
        WeakReference(imageApi)
    )

    fun bindIcon(accountBalanceModel: AccountBalanceItem, accountsSystemParams: AccountSystemParams) {
        // Skipped in layout editor previews, where no icon is loaded.
        if (!isInEditMode) {
            iconLoader.setIcon(accountBalanceModel.productCodeCore) {
                setImageDrawable(it)
            }
        }
    }
}
