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

    private val stateDelegate = StateDelegate(initialValue = BaseFragmentState.Idle, fragment = this)

    var baseFragmentState: BaseFragmentState<T> by stateDelegate

    protected var isReady = false

    private var rootView: View? = null
    private var loadingDialog: AlertDialog? = null

    sealed class BaseFragmentState<out T> {
        object Idle : BaseFragmentState<Nothing>()

        object Loading : BaseFragmentState<Nothing>()

        data class NoContent(val message: String? = null) : BaseFragmentState<Nothing>()

        data class Content<T>(val data: T) : BaseFragmentState<T>()

        data class Error(val networkError: NetworkError) : BaseFragmentState<Nothing>()
    }

    protected val languageApi by inject<SecureStorage>()

    protected val imageApi by inject<ImageSource>()

    protected fun showLoading() {
        baseFragmentState = BaseFragmentState.Loading
    }

    fun showContent(data: T) {
        baseFragmentState = BaseFragmentState.Content(data)
    }

    fun showError(error: NetworkError) {
        baseFragmentState = BaseFragmentState.Error(error)
    }

    protected fun showEmpty() {
        baseFragmentState = BaseFragmentState.NoContent()
    }

    /**
     * Called after the state changes to an unequal value, with both the old and new state.
     */
    open fun onStateChanged(oldState: BaseFragmentState<T>, newState: BaseFragmentState<T>) {
    }

    // Reuses the cached root view, detaching it from its previous parent first
    protected fun getOrCreateView(create: () -> View): View? {
        // A view can have only one parent, so the cached root is removed from its old container
        // before it is returned again. create runs only while nothing is cached.
        return rootView?.also {
            (it.parent as? ViewGroup)?.removeView(it)
        } ?: create().also {
            rootView = it
        }
    }

    fun showLoadingDialog() {
        // The dialog is built once and reused until dismissed. With no attached context, none is
        // created and nothing shows.
        if (loadingDialog == null) loadingDialog = context?.let { DimensionUtils.createLoadingDialog(it) }

        loadingDialog?.apply {
            if (!this.isShowing) this.show()
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Dropping the reference makes the next show build a fresh dialog from the current
        // context.
        loadingDialog = null
    }

    // TRANSLATION
    protected fun translate(string: String?): String = languageApi.encrypt(languagePrefix(), string)

    fun translate(s: String?, languageKey: String): String = languageApi.encrypt(s, languageKey)

    open fun languagePrefix(): String = ""
}
