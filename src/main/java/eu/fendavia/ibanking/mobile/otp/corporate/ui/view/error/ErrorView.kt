/*
 * A layout that shows an error screen with a message, an icon and a refresh button, filled from a
 * NetworkError or from plain text. showNoContent wraps its message in a NetworkError that carries
 * a NoContentException and hands it to showError, which picks the icon from the throwable's type;
 * showMessage always uses the custom icon. The child views are looked up once in the constructor,
 * so the inflated layout must contain all three ids. Each show method makes the view visible
 * first, and in edit mode it stops there.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.exception.NoContentException
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.network.NetworkError
import org.koin.core.component.KoinComponent
import java.io.IOException
import java.net.SocketTimeoutException

class ErrorView : LinearLayout, KoinComponent {
    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }

    private lateinit var errorMessage: StyleableTextView
    private lateinit var errorTypeIcon: StyleableImageView
    private lateinit var buttonRefresh: StyleableMaterialButton

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        View.inflate(context, R.layout.error_view_layout, this)

        errorMessage = findViewById(R.id.error_message)
        errorTypeIcon = findViewById(R.id.error_type_icon)
        buttonRefresh = findViewById(R.id.btn_refresh)
    }

    @SuppressLint("DefaultLocale")
    fun showError(error: NetworkError, refreshHandler: () -> Unit) {
        // show() runs before the edit-mode return, so a layout preview is also reset but never
        // bound.
        show()
        if (isInEditMode) return
        // SocketTimeoutException is a subclass of IOException, so both map to the network icon.
        // Any other throwable, null included, falls through to the custom icon.
        val icon = when (error.throwable) {
            is SocketTimeoutException, is IOException -> "ic_error_network.png"
            is NoContentException -> "ic_error_no_content.png"
            else -> {
                "ic_error_custom.png"
            }
        }
        errorMessage.text = error.message
        errorTypeIcon.loadImage(icon)
        // Each call replaces the previous click listener, so only the handler from the latest call
        // runs.
        buttonRefresh.setOnClickListener { refreshHandler() }
    }

    fun showMessage(message: String?, refreshHandler: (() -> Unit)?) {
        show()
        if (isInEditMode) return
        errorMessage.text = message
        errorTypeIcon.loadImage("ic_error_custom.png")
        // A null handler still installs a listener, which does nothing when tapped; the button
        // stays visible.
        buttonRefresh.setOnClickListener { refreshHandler?.invoke() }
    }

    fun showNoContent(message: String, refreshHandler: () -> Unit) {
        val noContentException = NoContentException()
        // This goes through showError, so the view is shown, the message set and the listener
        // replaced just as for a network error.
        showError(NetworkError(4, message, noContentException), refreshHandler)
    }
}
