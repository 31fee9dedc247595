/*
 * A view that switches between a loading spinner, an error or empty-state message, and hiding
 * itself once content is ready. Each public show method sets state and calls applyState, which
 * sets the visibility of the view and its children. The caller-specific message, style, image and
 * refresh button are applied after that, so they override applyState's defaults. The constructor
 * reads a style name from the XML attributes and tints the spinner. It uses that style's
 * progressBarColor when the style api resolves a LoadingErrorViewStyle, and the white color
 * resource otherwise. The "LIGHT" switch anchors the message to all four edges of the container
 * and clears the image.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.exception.NoContentException
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.clear
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.network.NetworkError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.style.StyleUtils
import style.StyleApi

@Suppress("kotlin:S6530", "kotlin:S6530")
class LoadingErrorView : LinearLayout, KoinComponent {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /*
    * Properties
    * */
    private val stylesApi: StyleApi by inject()
    /**
     * This is public and writable, but only applyState acts on it, so assigning it directly
     * changes nothing on screen.
     */
    var state: State = State.UNKNOWN

    enum class State {
        UNKNOWN, LOADING, ERROR, NO_CONTENT, SHOW_CONTENT
    }

    private lateinit var container: ConstraintLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var infoMessageText: StyleableTextView
    private lateinit var infoImageView: StyleableImageView
    private lateinit var refreshButton: StyleableMaterialButton


    private var styleName: String? = null


    /**
     * Constructor
     * */

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        View.inflate(context, R.layout.loading_error_view_layout, this)

        // Index 0 is the first attribute in StyleUtils.SimpleStyle. Calling recycle in finally
        // releases the TypedArray even if getString throws.
        context.obtainStyledAttributes(attr, StyleUtils.SimpleStyle).apply {
            try {
                styleName = getString(0)
            } finally {
                recycle()
            }
        }
        container = findViewById(R.id.loading_error_view_container)
        progressBar = findViewById(R.id.progressBar)
        infoMessageText = findViewById(R.id.info_messageTextView)
        infoImageView = findViewById(R.id.infoImageView)
        refreshButton = findViewById(R.id.refreshButton)

        // The view starts hidden and appears only when showLoading, showError or showNoContent
        // runs.
        hide()

        // In edit mode the injected style api is never touched, and the spinner keeps its default
        // tint.
        if (isInEditMode) return

        val style = styleName?.let { stylesApi.getStyle(LoadingErrorViewStyle::class.java, it) }
        if (style == null) {
            runCatching {
                // Integer.toHexString gives eight digits for an opaque color, so white 0xFFFFFFFF
                // becomes "#ffffffff", which Color.parseColor reads as #AARRGGBB. If parsing
                // fails, runCatching swallows it and the tint is not applied.
                val colorHex = "#${Integer.toHexString(
                    ContextCompat.getColor(context, R.color.white)
                )}"
                progressBar.indeterminateDrawable
                    .setColorFilter(Color.parseColor(colorHex), android.graphics.PorterDuff.Mode.MULTIPLY)
            }
        } else {
            // A progressBarColor that cannot be parsed throws inside runCatching, which leaves the
            // drawable untinted.
            runCatching {
                progressBar.indeterminateDrawable
                    .setColorFilter(Color.parseColor(style.progressBarColor), android.graphics.PorterDuff.Mode.MULTIPLY)
            }
        }
    }

    /*
    * Public functions
    * */

    fun showLoading() {
        state = State.LOADING
        applyState()
    }

    fun showError(
        error: NetworkError,
        messageStyle: String = "StyleableTextView.ErrorMessage",
        variant: String? = null,
        refreshHandler: (() -> Unit)? = null
    ) {

        state = State.ERROR
        // applyState shows the refresh button, and the block below hides it again when no handler
        // is given.
        applyState()
        // A null message leaves the previous text and style in place.
        error.message?.let {
            with(infoMessageText) {
                text = it
                setStyle(messageStyle)
            }
        }

        refreshHandler?.let { handler ->
            refreshButton.show()
            refreshButton.setOnClickListener { handler() }
        } ?: run {
            refreshButton.hide()
        }
        // Nothing in this class undoes the centering, so later states keep the moved message.
        if (variant == "LIGHT")
            centerInfoMessage()
    }

    fun showNoContentError(
            message: String,
            messageStyle: String = "StyleableTextView.ErrorMessage",
            refreshHandler: (() -> Unit)? = null
    ) {
        val noContentEx = NoContentException()
        // A null variant means the message is never centered on this path.
        showError(NetworkError(4, message, noContentEx), messageStyle,null, refreshHandler)
    }

    fun showNoContent(message: String, messageStyle: String?, imageName: String?) {
        state = State.NO_CONTENT
        applyState()
        with(infoMessageText) {
            text = message
            messageStyle?.let { setStyle(it) }
        }
        setInfoImage(imageName)
        // Here the image name acts as the variant switch: an image loaded under the name "LIGHT"
        // is cleared again by centerInfoMessage.
        if (imageName == "LIGHT")
            centerInfoMessage()
    }

    private fun setInfoImage(imageSource: String?) {
        // A null name keeps whatever image was loaded last.
        imageSource?.let { infoImageView.loadImage(it) }
    }

    fun showContent() {
        state = State.SHOW_CONTENT
        applyState()
    }


    /*
    * Private  Functions
    * */

    @SuppressLint("ResourceType")
    private fun applyState() {
        when (state) {
            // UNKNOWN leaves every visibility as it was.
            State.UNKNOWN -> {}
            State.LOADING -> {
                show()
                infoImageView.hide()
                refreshButton.hide()
                infoMessageText.hide()
                progressBar.show()
            }
            State.ERROR -> {
                show()
                showContentViews()
            }
            State.NO_CONTENT -> {
                show()
                showContentViews()
                refreshButton.hide()
            }
            // The whole view is hidden, but the children are still reset to the message layout, so
            // the next state change starts from a known set.
            State.SHOW_CONTENT -> {
                hide()
                showContentViews()
            }
        }
    }

    private fun centerInfoMessage() {
        infoImageView.clear()

        // clone copies the container's current constraints, so only the message's four edges
        // change before applyTo writes them back.
        with(ConstraintSet()) {
            clone(container)

            // START
            connect(
                R.id.info_messageTextView,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            // END
            connect(
                R.id.info_messageTextView,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            // TOP
            connect(
                R.id.info_messageTextView,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            // BOTTOM
            connect(
                R.id.info_messageTextView,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )

            applyTo(container)
        }
    }

    /**
     * ERROR, NO_CONTENT and SHOW_CONTENT share this method. Callers hide the refresh button
     * afterwards wherever it does not apply.
     */
    private fun showContentViews() {
        infoImageView.show()
        refreshButton.show()
        infoMessageText.show()
        progressBar.hide()
    }
}
