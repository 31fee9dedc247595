/*
 * Renders a panel that switches between a loading indicator, a network error, a content error and
 * a no-content message, or collapses itself when the real content should show. On construction it
 * inflates its layout, binds the required children into an LnceViewBinding, and reads XML
 * attributes for style names, image URLs and a message key. It then applies text styles through
 * the Koin-injected StyleApi, loads icons and localized text, and calls setState so the view
 * starts collapsed. Callers then drive it through setState with an optional message and retry
 * callback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.view

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings

import binding.LnceViewBinding

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.collapse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextViewStyle

import storage.SecureStorage
import style.StyleApi
import app.ui.text.setFontStyle
import app.ui.text.setTextColor
import app.ui.text.setTextSize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LnceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    /**
     * INIT and SHOW_CONTENT both collapse the view; the other four expand it and reveal their own
     * panel.
     */
    enum class State {
        INIT,
        LOADING,
        NETWORK_ERROR,
        CONTENT_ERROR,
        NO_CONTENT,
        SHOW_CONTENT
    }

    /**
     * Created in onAttachedToWindow and cancelled in onDetachedFromWindow, so it exists only while
     * the view is attached.
     */
    private lateinit var viewScope: CoroutineScope
    private lateinit var binding: LnceViewBinding

    /**
     * Public and overwritten by every setState call; bindViews sets it to SHOW_CONTENT before the
     * first setState, so a freshly inflated view starts collapsed.
     */
    var state: State = State.INIT
    /**
     * These fields are filled once from XML attributes in bindViews and stay null when an
     * attribute is absent, in which case the matching style, image or text step is skipped.
     */
    private var styleName: String? = null
    private var bodyStyle: String? = null
    private var headerStyle: String? = null
    private var contentErrorKey: String? = null
    private var secondaryImageUrl: String? = null
    private var primaryImageUrl: String? = null
    private var messageKey: String? = null
    private var messageFallback: String? = null

    /**
     * Both are resolved lazily by Koin on first access; every use sits behind an isInEditMode
     * check, so the layout preview never touches them.
     */
    private val styleApi: StyleApi by inject()
    private val languageApi: SecureStorage by inject()

    init {
        // Inflated without attaching and then added, so the layout becomes the single child of
        // this ConstraintLayout.
        val view: View = LayoutInflater.from(context).inflate(R.layout.lnce_view, this, false)
        addView(view)
        bindViews(view, attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh scope per attach lets a re-attached view launch work again after the previous
        // scope was cancelled; SupervisorJob keeps one failing child from cancelling the others.
        viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels every coroutine still running in viewScope once the view leaves the window.
        viewScope.coroutineContext.cancel()
    }

    private fun bindViews(view: View, attrs: AttributeSet?) {
        // Throws ClassCastException unless the layout's root element is a ConstraintLayout.
        val rootView = view as ConstraintLayout
        var missingId = 0

        // Remembers the ID being looked up so a missing view can be reported by name
        fun <T : View> findChild(id: Int): T? {
            // Each lookup overwrites missingId before searching, so after a failed lookup it holds
            // the ID that was not found.
            missingId = id
            return ViewBindings.findChildViewById(view, id)
        }

        // The run block returns null at the first missing child, so later lookups are skipped; the
        // elvis then throws with the resource name, e.g. "package:id/refresh" if only the refresh
        // button is absent.
        binding = run {
            val contentErrorIcon = findChild<StyleableImageView>(R.id.content_error_icon) ?: return@run null
            val contentErrorText = findChild<StyleableTextView>(R.id.content_error_text) ?: return@run null
            val excludeContentErrorGroup = findChild<Group>(R.id.exclude_content_error_group) ?: return@run null
            val excludeLoadingGroup = findChild<Group>(R.id.exclude_loading_group) ?: return@run null
            val excludeNetworkErrorGroup = findChild<Group>(R.id.exclude_network_error_group) ?: return@run null
            val excludeNoContentGroup = findChild<Group>(R.id.exclude_no_content_group) ?: return@run null
            val includeContentErrorGroup = findChild<Group>(R.id.include_content_error_group) ?: return@run null
            val includeLoadingGroup = findChild<Group>(R.id.include_loading_group) ?: return@run null
            val includeNetworkErrorGroup = findChild<Group>(R.id.include_network_error_group) ?: return@run null
            val includeNoContentGroup = findChild<Group>(R.id.include_no_content_group) ?: return@run null
            val networkErrorIcon = findChild<StyleableImageView>(R.id.network_error_icon) ?: return@run null
            val networkErrorText = findChild<StyleableTextView>(R.id.network_error_text) ?: return@run null
            val noContentIcon = findChild<StyleableImageView>(R.id.no_content_icon) ?: return@run null
            val noContentText = findChild<StyleableTextView>(R.id.no_content_text) ?: return@run null
            // The progress bar has to be present but is not kept in the binding
            findChild<ProgressBar>(R.id.progressBar) ?: return@run null
            val refresh = findChild<StyleableMaterialButton>(R.id.refresh) ?: return@run null
            LnceViewBinding(
                contentErrorIcon,
                contentErrorText,
                excludeContentErrorGroup,
                excludeLoadingGroup,
                excludeNetworkErrorGroup,
                excludeNoContentGroup,
                includeContentErrorGroup,
                includeLoadingGroup,
                includeNetworkErrorGroup,
                includeNoContentGroup,
                networkErrorIcon,
                networkErrorText,
                noContentIcon,
                noContentText,
                refresh
            )

        } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")

        // Chosen so the setState(state) call below collapses the view until a caller picks a
        // visible state.
        state = State.SHOW_CONTENT

        // The TypedArray must be recycled, and the finally block does this even when applyStyle or
        // binding code throws; the getString arguments are positions within R.styleable.lnceView.
        with(context.obtainStyledAttributes(attrs, R.styleable.lnceView)) {
            try {
                styleName = getString(8)
                bodyStyle = getString(3)
                headerStyle = getString(6)
                contentErrorKey = getString(1)
                secondaryImageUrl = getString(2)
                primaryImageUrl = getString(4)
                // Kept local because this URL is needed only for the one-time icon load below.
                val contentErrorImageUrl = getString(0)
                messageKey = getString(7)
                messageFallback = getString(5)

                // Must run after binding is assigned and the style names are read, since it reads
                // both.
                applyStyle()

                if (!isInEditMode) {
                    primaryImageUrl?.let { binding.noContentIcon.loadImage(it) }
                    contentErrorImageUrl?.let { binding.contentErrorIcon.loadImage(it) }
                    secondaryImageUrl?.let { binding.networkErrorIcon.loadImage(it) }
                }

                if (!isInEditMode) {
                    // Text is set only when both key and fallback are given; if either is missing,
                    // the layout's own text stays.
                    messageKey?.let { key -> messageFallback?.let { fallback ->
                        binding.noContentText.text = languageApi.getText(key, fallback)
                    } }
                }

                // No message or retry is passed, so only the group and visibility logic of
                // setState runs here.
                setState(state)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Text that fails isValidText is ignored entirely, so the view keeps whatever text and
     * visibility it already had.
     */
    private fun setVisibleText(view: StyleableTextView, text: String?) {
        if (text.isValidText()) {
            view.show()
            view.text = text
        }
    }

    /**
     * styleName is applied to all three texts first, and the specific styles then override it on
     * single views: headerStyle on noContentText, bodyStyle on networkErrorText, contentErrorKey
     * on contentErrorText. Reordering would let the general style win. A name that StyleApi cannot
     * find is skipped.
     */
    fun applyStyle() {
        if (!isInEditMode) {
            styleName?.let {
                styleApi.find(StyleableTextViewStyle::class.java, it)?.let { style ->
                    binding.noContentText.apply {
                        setTextColor(style.textColor)
                        setTextSize(style.textSize)
                        setFontStyle(style.fontStyle)
                    }
                    binding.networkErrorText.apply {
                        setTextColor(style.textColor)
                        setTextSize(style.textSize)
                        setFontStyle(style.fontStyle)
                    }
                    binding.contentErrorText.apply {
                        setTextColor(style.textColor)
                        setTextSize(style.textSize)
                        setFontStyle(style.fontStyle)
                    }
                }
            }

            headerStyle?.let {
                styleApi.find(StyleableTextViewStyle::class.java, it)?.let { style ->
                    binding.noContentText.apply {
                        setTextColor(style.textColor)
                        setTextSize(style.textSize)
                        setFontStyle(style.fontStyle)
                    }
                }
            }

            bodyStyle?.let {
                styleApi.find(StyleableTextViewStyle::class.java, it)?.let { style ->
                    binding.networkErrorText.apply {
                        setTextColor(style.textColor)
                        setTextSize(style.textSize)
                        setFontStyle(style.fontStyle)
                    }
                }
            }

            contentErrorKey?.let {
                styleApi.find(StyleableTextViewStyle::class.java, it)?.let { style ->
                    binding.contentErrorText.apply {
                        setTextColor(style.textColor)
                        setTextSize(style.textSize)
                        setFontStyle(style.fontStyle)
                    }
                }
            }
        }
    }

    /**
     * A non-null callback shows the refresh button and replaces any earlier click listener; null
     * hides the button but leaves the last listener attached.
     */
    fun setRetryAction(onRetry: (() -> Unit)?) {
        onRetry?.let { retry ->
            binding.refresh.show()
            binding.refresh.setOnClickListener {
                retry()
            }
        } ?: run { binding.refresh.hide() }
    }

    /**
     * Each visible state hides its exclude group, shows this view, starts a delayed transition,
     * and then shows its include group. For example, setState(NETWORK_ERROR, "Timeout", retry)
     * reveals the network panel with "Timeout" and a refresh button that calls retry. LOADING
     * ignores message and onRetry.
     */
    fun setState(state: State, message: String? = null, onRetry: (() -> Unit)? = null) {
        this.state = state

        when (state) {
            State.LOADING -> {
                binding.excludeLoadingGroup.hide()
                show()
                // The transition captures the scene at this point, after the exclude group was
                // hidden and the view shown, so only the include group's appearance is animated.
                TransitionManager.beginDelayedTransition(this)
                binding.includeLoadingGroup.show()
            }
            State.NETWORK_ERROR -> {
                binding.excludeNetworkErrorGroup.hide()
                show()
                TransitionManager.beginDelayedTransition(this)
                binding.includeNetworkErrorGroup.show()
                setVisibleText(binding.networkErrorText, message)
                setRetryAction(onRetry)
            }
            State.NO_CONTENT -> {
                binding.excludeNoContentGroup.hide()
                show()
                TransitionManager.beginDelayedTransition(this)
                binding.includeNoContentGroup.show()
                setVisibleText(binding.noContentText, message)
                setRetryAction(onRetry)
            }
            State.CONTENT_ERROR -> {
                binding.excludeContentErrorGroup.hide()
                show()
                TransitionManager.beginDelayedTransition(this)
                binding.includeContentErrorGroup.show()
                setVisibleText(binding.contentErrorText, message)
                setRetryAction(onRetry)
            }
            // Both non-visible states collapse the whole view and ignore message and onRetry.
            State.INIT -> collapse()
            State.SHOW_CONTENT -> {
                collapse()
            }
        }
    }

    companion object {
        /**
         * Passed as defStyle by default; zero tells Android to apply no default style attribute
         * from the theme.
         */
        private const val DEFAULT_VALUE = 0
    }
}
