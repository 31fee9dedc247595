/*
 * Keeps a screen's view state in an observed property and turns each change to a different state
 * into a call to the onStateChanged hook. The show and hide methods, showContent and setViewState
 * only assign that property. Separately, the fragment caches its root view, lazily builds one
 * loading dialog and reads text from the injected SecureStorage, using the screen name for the
 * one-argument translations.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import storage.SecureStorage
import utils.DimensionUtils
import app.network.NetworkError
import org.koin.android.ext.android.inject
import app.image.ImageSource

abstract class BaseFragment<T> : Fragment() {

    /**
     * This must stay declared above baseFragmentState, because the delegated property reads it
     * while the fragment is constructed and would get null if it came later.
     */
    private val stateDelegate = StateDelegate(initialValue = ViewState.Idle, fragment = this)

    /**
     * Assigning a value equal to the current one triggers no callback: calling showEmpty() twice
     * fires onStateChanged only once, since both Empty instances carry a null message.
     */
    var baseFragmentState: ViewState by stateDelegate

    protected var isReady = false

    private var rootView: View? = null
    private var loadingDialog: AlertDialog? = null

    /**
     * Content is Success under the other name callers use, EmptyState is Empty: each sealed with its
     * one subclass, so a when over either set of names is exhaustive.
     */
    sealed class ViewState {
        object Idle : ViewState()

        object Loading : ViewState()

        sealed class EmptyState(val message: String?) : ViewState() {
            /**
             * Equality depends only on the message, so Empty("x") equals another Empty("x"); a
             * null message hashes to 0.
             */
            override fun equals(other: Any?) = other is EmptyState && other.message == message

            override fun hashCode() = message.hashCode()
        }

        class Empty(message: String? = null) : EmptyState(message)

        sealed class Content(val data: Any?) : ViewState() {
            /**
             * Success(1) equals a second Success(1), so calling showContent again with equal data
             * does not re-notify.
             */
            override fun equals(other: Any?) = other is Content && other.data == data

            override fun hashCode() = data.hashCode()
        }

        class Success<out T>(data: T) : Content(data)

        /**
         * Being a data class, two Errors are equal exactly when NetworkError's equals says their
         * errors are.
         */
        data class Error(val error: NetworkError) : ViewState()
    }

    /**
     * The JvmName renames the generated getter so it does not clash with getLanguageApi() below,
     * which has the same JVM signature.
     */
    @get:JvmName("languageApiValue")
    val languageApi by inject<SecureStorage>()

    fun getLanguageApi(): SecureStorage = languageApi

    val imageApi by inject<ImageSource>()

    open fun showLoading() {
        baseFragmentState = ViewState.Loading
    }

    open fun hideLoading() {
        // This resets to Idle from any state, so it also clears Content or Error.
        baseFragmentState = ViewState.Idle
    }

    fun showContent(data: T) {
        baseFragmentState = ViewState.Success(data)
    }

    open fun showError(error: NetworkError) {
        baseFragmentState = ViewState.Error(error)
    }

    fun showEmpty() {
        baseFragmentState = ViewState.Empty()
    }

    fun setViewState(state: ViewState) {
        baseFragmentState = state
    }

    open fun onStateChanged(oldState: ViewState, newState: ViewState) {
        // The delegate calls this after the new state is stored, so baseFragmentState already
        // equals newState here.
        onBasedFragmentStateChanged(oldState, newState)
    }

    open fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
    }

    // Reuses the cached root view, detaching it from its previous parent first
    protected fun getOrCreateView(create: () -> View): View? {
        return rootView?.also {
            (it.parent as? ViewGroup)?.removeView(it)
        } ?: create().also {
            rootView = it
        }
    }

    fun showLoadingDialog() {
        // The dialog is built once. If the fragment has no context yet, it stays null, nothing is
        // shown, and a later call tries again.
        if (loadingDialog == null) loadingDialog = context?.let { DimensionUtils.createLoadingDialog(it) }

        loadingDialog?.apply {
            // This check keeps a repeated call from showing the same dialog twice.
            if (!this.isShowing) this.show()
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the field makes the next showLoadingDialog build a fresh dialog from the
        // current context.
        loadingDialog = null
    }

    /**
     * Progress uses the dialog only and leaves baseFragmentState unchanged, unlike showLoading.
     */
    open fun showProgress() = showLoadingDialog()

    open fun hideProgress() = dismissLoadingDialog()

    /** Leaves the screen as the back button does. */
    open fun onBackClick() = requireActivity().onBackPressedDispatcher.onBackPressed()

    // TRANSLATION
    fun translate(string: String?): String = languageApi.getText(getScreenName(), string)

    /**
     * This passes s and languageKey straight to getText without the screen name.
     */
    fun translate(s: String?, languageKey: String): String = languageApi.getText(s, languageKey)

    /**
     * This and the following aliases only forward to translate; the one-argument forms use
     * getScreenName().
     */
    fun localize(string: String?): String = translate(string)

    fun localize(s: String?, languageKey: String): String = translate(s, languageKey)

    fun getTranslation(s: String?, languageKey: String): String = translate(s, languageKey)

    fun strings(string: String?): String = translate(string)

    fun strings(s: String?, languageKey: String): String = translate(s, languageKey)

    fun getMessage(string: String?): String = translate(string)

    fun getText(s: String?, languageKey: String): String = translate(s, languageKey)

    fun getLocalizedString(s: String?, languageKey: String): String = translate(s, languageKey)

    /** The screen's section in the translations; screens override it. */
    open fun getScreenName(): String = ""

    fun localized(s: String?, languageKey: String): String = translate(s, languageKey)

    /** A question with [icon]: [positiveButtonText] runs [onAccept], [negativeButtonText] only closes it. */
    fun showAcceptMessageDialog(icon: Int, title: String?, subtitle: String?, positiveButtonText: String?, negativeButtonText: String?, onAccept: () -> Unit) {
        // requireContext() throws if the fragment is not attached when this is called.
        AlertDialog.Builder(requireContext()).setIcon(icon).setTitle(title).setMessage(subtitle)
            .setPositiveButton(positiveButtonText) { _, _ -> onAccept() }
            .setNegativeButton(negativeButtonText, null)
            .show()
    }
}
