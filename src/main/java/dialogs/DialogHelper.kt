/*
 * Shows each alert and confirmation as an AppCompat AlertDialog, built by open or by its own
 * builder, and records every shown dialog per fragment through keep. dismissAll can then close
 * them together, and the observer added by register calls it when the fragment's view is
 * destroyed. The progress dialog is kept in both maps: progress to find and hide it, and shown so
 * it closes with the rest. Many public methods only forward their arguments to open, confirm,
 * showConfirmation, register, dismissAll, onBackPressed, dial or openUrl. The screen actions start
 * their intents through start, which ignores a missing handler app.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.color.MaterialColors
import helpers.requestPermission
import permissions.PermissionResult
import storage.SecureStorage
import java.util.WeakHashMap

/**
 * Shows the screens' alerts and confirmations (AppCompat dialogs) and keeps the dialogs each
 * fragment showed, so they close with its view; also the small screen actions (dial, mail, open a
 * link, back press) the screens ask of it. Every button runs its callback, then closes the dialog.
 */
object DialogHelper {

    /**
     * Dialogs per fragment that are still open. keep fills it, and each dialog's dismiss listener
     * or dismissAll empties it.
     */
    private val shown = WeakHashMap<Fragment, MutableList<Dialog>>()
    /**
     * At most one progress dialog per fragment. showProgressDialog reads it to avoid stacking a
     * second spinner, and hideProgressDialog takes it out.
     */
    private val progress = WeakHashMap<Fragment, Dialog>()

    /**
     * Builds and shows a dialog with an optional icon and a positive button. When negativeText is
     * given it also adds a negative button that only closes. A null buttonText falls back to the
     * platform's OK string. The returned dialog is already showing and is already recorded through
     * keep.
     */
    private fun open(
        fragment: Fragment,
        title: String?,
        message: String?,
        buttonText: String?,
        callback: (() -> Unit)?,
        negativeText: String? = null,
        icon: Drawable? = null,
    ): Dialog {
        // requireContext throws when the fragment is not attached, so every dialog here can only
        // be opened while it is attached.
        val builder = AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setMessage(message)
            .setIcon(icon)
            .setPositiveButton(buttonText ?: fragment.getString(android.R.string.ok)) { dialog, _ ->
                callback?.invoke()
                // The dialog is dismissed after the callback, so the callback runs while the
                // dialog is still on screen.
                dialog.dismiss()
            }
        // Without negativeText only one button appears. For example, the one-button forms pass
        // none, while confirm passes the No label.
        if (negativeText != null) builder.setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        return keep(fragment, builder.show())
    }

    /**
     * Records dialog under fragment and sets a dismiss listener that removes it again, so each
     * list holds only dialogs not yet dismissed. This listener replaces any dismiss listener set
     * earlier on the dialog.
     */
    private fun keep(fragment: Fragment, dialog: Dialog): Dialog {
        shown.getOrPut(fragment) { mutableListOf() }.add(dialog)
        dialog.setOnDismissListener { shown[fragment]?.remove(dialog) }
        return dialog
    }

    /** Yes/No confirmation: Yes runs [onConfirm], No only closes. */
    private fun confirm(fragment: Fragment, languageApi: Any?, title: String?, message: String?, onConfirm: (() -> Unit)?) =
        open(fragment, title, message, text(languageApi, "yes") ?: "Da", onConfirm, text(languageApi, "no") ?: "Ne")

    /**
     * Looks up a label in the General section. A languageApi that is not a SecureStorage,
     * including null, gives null, so callers fall back to their literal labels.
     */
    private fun text(languageApi: Any?, key: String): String? = (languageApi as? SecureStorage)?.getText("General", key)

    /**
     * Launches intent from the fragment. When no installed app handles it, the exception is caught
     * and nothing happens.
     */
    private fun start(fragment: Fragment, intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles the intent.
        }
    }

    // --- alerts with one button -------------------------------------------------------------

    @JvmStatic @JvmOverloads
    fun showAlert(fragment: Fragment, title: String?, message: String?, positiveButtonText: String?, callback: (() -> Unit)? = null) {
        // Every one-button form in this section forwards to open with the same arguments, so its
        // button runs the callback, if any, and then dismisses.
        open(fragment, title, message, positiveButtonText, callback)
    }

    /** The form with a defaults mask (from compiled Kotlin callers); the mask changes nothing here. */
    @JvmStatic
    fun showAlert(fragment: Fragment, title: String?, message: String?, positiveButtonText: String?, callback: (() -> Unit)?, mask: Int) =
        showAlert(fragment, title, message, positiveButtonText, callback)

    /**
     * Shows the same dialog as showAlert's one-button form.
     */
    @JvmStatic @JvmOverloads
    fun showDialog(fragment: Fragment, title: String?, message: String?, positiveButtonText: String?, callback: (() -> Unit)? = null) {
        open(fragment, title, message, positiveButtonText, callback)
    }

    /** Asks to confirm [text] (under the title [message]); Yes runs [confirmLambda]. */
    @JvmStatic
    fun showDialog(fragment: Fragment, storage: Any?, message: String?, text: String?, confirmLambda: () -> Unit) {
        // storage is only used as the source of the Yes/No labels. message becomes the dialog's
        // title and text becomes its message.
        confirm(fragment, storage, message, text, confirmLambda)
    }

    /**
     * Forwards all nine arguments to showConfirmation, so No runs onNegative. The storage-based
     * overload above instead goes through confirm, where No runs nothing.
     */
    @JvmStatic
    fun showDialog(
        fragment: Fragment, languageApi: Any?, title: String?, message: String?, positiveButtonLabel: String?,
        negativeButtonLabel: String?, onNegative: (() -> Unit)?, onConfirm: (() -> Unit)?, mask: Int,
    ) = showConfirmation(fragment, languageApi, title, message, positiveButtonLabel, negativeButtonLabel, onNegative, onConfirm, mask)

    /** Opens [url] in the app that views it. */
    @JvmStatic
    fun showDialog(fragment: Fragment, url: String?) = openUrl(fragment, url)

    @JvmStatic @JvmOverloads
    fun showErrorDialog(context: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)? = null) {
        open(context, title, message, buttonText, callback)
    }

    /**
     * Drops mask and calls the five-argument form.
     */
    @JvmStatic
    fun showErrorDialog(context: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)?, mask: Int) =
        showErrorDialog(context, title, message, buttonText, callback)

    /**
     * An empty title and a null button text, so the button shows the platform OK label.
     */
    @JvmStatic
    fun showErrorDialog(context: Fragment, message: String?) = showErrorDialog(context, "", message, null)

    @JvmStatic @JvmOverloads
    fun showInfoDialog(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)? = null) {
        open(fragment, title, message, buttonText, callback)
    }

    /**
     * The listener is passed straight to the button, so it is not followed by an explicit dismiss
     * as in open. The dialog is still recorded with keep.
     */
    @JvmStatic
    fun showInfoDialog(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: DialogInterface.OnClickListener) {
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText ?: fragment.getString(android.R.string.ok), callback)
            .show()
        keep(fragment, dialog)
    }

    @JvmStatic @JvmOverloads
    fun showMessage(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)? = null) {
        open(fragment, title, message, buttonText, callback)
    }

    /** Shows [message] in a long toast. */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String?) = showToast(fragment, message)

    /**
     * A null message becomes empty text. The toast always uses LENGTH_LONG.
     */
    @JvmStatic
    fun showToast(fragment: Fragment, message: String?) {
        Toast.makeText(fragment.requireContext(), message.orEmpty(), Toast.LENGTH_LONG).show()
    }

    @JvmStatic @JvmOverloads
    fun showSuccessDialog(fragment: Fragment, title: String?, message: String?, buttonText: String?, onOkClicked: (() -> Unit)? = null) {
        open(fragment, title, message, buttonText, onOkClicked)
    }

    @JvmStatic @JvmOverloads
    fun showMessageDialog(fragment: Fragment, title: String?, message: String?, okTitle: String?, callback: (() -> Unit)? = null) {
        open(fragment, title, message, okTitle, callback)
    }

    @JvmStatic @JvmOverloads
    fun showError(fragment: Fragment, title: String?, message: String?, positiveButtonText: String?, callback: (() -> Unit)? = null) {
        open(fragment, title, message, positiveButtonText, callback)
    }

    @JvmStatic
    fun showError(fragment: Fragment, message: String?) = showErrorDialog(fragment, message)

    @JvmStatic
    fun showErrorMessage(fragment: Fragment, message: String?) = showErrorDialog(fragment, message)

    /**
     * Shows an info dialog with an empty title and the OK label. The next method does the same for
     * text.
     */
    @JvmStatic
    fun showPermissionDialog(fragment: Fragment, message: String?) = showInfoDialog(fragment, "", message, null)

    @JvmStatic
    fun showTextDialog(fragment: Fragment, text: String?) = showInfoDialog(fragment, "", text, null)

    @JvmStatic
    fun alert(fragment: Fragment, title: String?, message: String?, positive: String?) {
        open(fragment, title, message, positive, null)
    }

    @JvmStatic @JvmOverloads
    fun show(context: Fragment, title: String?, message: String?, positiveBtnTitle: String?, callback: (() -> Unit)? = null) {
        open(context, title, message, positiveBtnTitle, callback)
    }

    @JvmStatic @JvmOverloads
    fun showInfo(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)? = null) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic @JvmOverloads
    fun showSuccess(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)? = null) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic @JvmOverloads
    fun showSuccessSheet(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)? = null) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic @JvmOverloads
    fun showErrorSheet(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)? = null) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic
    fun showRejectedBottomSheet(fragment: Fragment, title: String?, message: String?, buttonText: String?) {
        open(fragment, title, message, buttonText, null)
    }

    @JvmStatic @JvmOverloads
    fun showBottomSheet(fragment: Fragment, title: String?, message: String?, buttonText: String?, okClick: (() -> Unit)? = null) {
        open(fragment, title, message, buttonText, okClick)
    }

    @JvmStatic @JvmOverloads
    fun showAlertDialog(fragment: Fragment, title: String?, message: String?, buttonText: String?, onClick: (() -> Unit)? = null) {
        open(fragment, title, message, buttonText, onClick)
    }

    @JvmStatic
    fun showAlertWithAction(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)?) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic
    fun showAlertWithCallback(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)?) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic
    fun showErrorDialogWithCallback(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)?) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic
    fun showErrorDialogWithAction(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)?) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic
    fun showSuccessDialogWithAction(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)?) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic
    fun showDialogWithAction(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)?) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic
    fun showMessageDialogWithAction(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)?) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic
    fun showSuccessBottomSheetWithCallback(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)?) {
        open(fragment, title, message, buttonText, callback)
    }

    /**
     * mask is not read, so this shows the same one-button dialog as the other forms.
     */
    @JvmStatic
    fun showDialogWithCallback(fragment: Fragment, title: String?, message: String?, buttonText: String?, callback: (() -> Unit)?, mask: Int) {
        open(fragment, title, message, buttonText, callback)
    }

    @JvmStatic
    fun showActionDialog(fragment: Fragment, title: String?, message: String?, btnTitle: String?, errorCallback: (() -> Unit)?) {
        open(fragment, title, message, btnTitle, errorCallback)
    }

    /** [iconPath] names an image in the app's assets; without one the dialog has no icon. */
    @JvmStatic
    fun showIconDialog(fragment: Fragment, title: String?, message: String?, iconPath: String?, buttonText: String?, listener: () -> Unit) {
        // Reads the asset and decodes it as a drawable. A missing file or a failed decode is
        // caught by runCatching and leaves icon null. The stream is closed by use in both cases.
        val icon = iconPath?.let { path ->
            runCatching { fragment.requireContext().assets.open(path).use { Drawable.createFromStream(it, path) } }.getOrNull()
        }
        open(fragment, title, message, buttonText, listener, icon = icon)
    }

    // --- confirmations ----------------------------------------------------------------------

    @JvmStatic
    fun showConfirmationDialog(fragment: Fragment, languageApi: Any?, title: String?, message: String?, onConfirm: (() -> Unit)?) {
        confirm(fragment, languageApi, title, message, onConfirm)
    }

    @JvmStatic
    fun showConfirmationDialog(
        fragment: Fragment, languageApi: Any?, title: String?, message: String?, positiveButtonLabel: String?,
        negativeButtonLabel: String?, onNegative: (() -> Unit)?, onConfirm: (() -> Unit)?, mask: Int,
    ) = showConfirmation(fragment, languageApi, title, message, positiveButtonLabel, negativeButtonLabel, onNegative, onConfirm, mask)

    /**
     * Same as showConfirmationDialog's five-argument form: Yes runs onConfirm, and No only closes.
     */
    @JvmStatic
    fun showConfirmation(fragment: Fragment, languageApi: Any?, title: String?, message: String?, onConfirm: (() -> Unit)?) {
        confirm(fragment, languageApi, title, message, onConfirm)
    }

    /** One button, [buttonText], that runs [onConfirm]; closing the dialog otherwise does nothing. */
    @JvmStatic
    fun showConfirmation(fragment: Fragment, title: String?, message: String?, buttonText: String?, onConfirm: (() -> Unit)?) {
        open(fragment, title, message, buttonText, onConfirm)
    }

    /**
     * The form with a defaults mask (from compiled Kotlin callers): the labels left null are the
     * translated Yes/No; Yes runs [onConfirm], No runs [onNegative].
     */
    @JvmStatic
    fun showConfirmation(
        fragment: Fragment, languageApi: Any?, title: String?, message: String?, positiveButtonLabel: String?,
        negativeButtonLabel: String?, onNegative: (() -> Unit)?, onConfirm: (() -> Unit)?, mask: Int,
    ) {
        // Built here rather than through open so that the negative button can run onNegative
        // before closing. Each null label falls back first to the translated text, then to the
        // literal.
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonLabel ?: text(languageApi, "yes") ?: "Da") { d, _ ->
                onConfirm?.invoke()
                d.dismiss()
            }
            .setNegativeButton(negativeButtonLabel ?: text(languageApi, "no") ?: "Ne") { d, _ ->
                onNegative?.invoke()
                d.dismiss()
            }
            .show()
        // Recorded so that dismissAll closes it together with the fragment's other dialogs.
        keep(fragment, dialog)
    }

    /**
     * Forwards all nine arguments unchanged to showConfirmation.
     */
    @JvmStatic
    fun q(
        fragment: Fragment, languageApi: Any?, title: String?, message: String?, positiveButtonLabel: String?,
        negativeButtonLabel: String?, onNegative: (() -> Unit)?, onConfirm: (() -> Unit)?, mask: Int,
    ) = showConfirmation(fragment, languageApi, title, message, positiveButtonLabel, negativeButtonLabel, onNegative, onConfirm, mask)

    /**
     * Same as showConfirmationDialog's five-argument form: header becomes the dialog's title and
     * title becomes its message.
     */
    @JvmStatic
    fun showConfirmDialog(fragment: Fragment, secureStorage: Any?, header: String?, title: String?, onConfirm: (() -> Unit)?) {
        confirm(fragment, secureStorage, header, title, onConfirm)
    }

    @JvmStatic
    fun showConfirmDialog(
        fragment: Fragment, languageApi: Any?, title: String?, message: String?, positiveButtonLabel: String?,
        negativeButtonLabel: String?, onNegative: (() -> Unit)?, onConfirm: (() -> Unit)?, mask: Int,
    ) = showConfirmation(fragment, languageApi, title, message, positiveButtonLabel, negativeButtonLabel, onNegative, onConfirm, mask)

    // --- progress ---------------------------------------------------------------------------

    @JvmStatic
    fun showProgressDialog(fragment: Fragment) {
        // Allows only one spinner per fragment: if the recorded one is still on screen, a second
        // call does nothing. A recorded dialog that is no longer showing gets replaced.
        if (progress[fragment]?.isShowing == true) return
        // Not cancelable, so a back press or an outside tap leaves it up until hideProgressDialog
        // or dismissAll closes it.
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setView(ProgressBar(fragment.requireContext()))
            .setCancelable(false)
            .show()
        // Kept in both maps: shown so that dismissAll closes it, and progress so that it can be
        // found again.
        progress[fragment] = keep(fragment, dialog)
    }

    @JvmStatic
    fun hideProgressDialog(fragment: Fragment) {
        // Because the dialog is removed first, a second hide call finds nothing and does nothing.
        // The dismiss listener set by keep then drops the dialog from shown.
        progress.remove(fragment)?.dismiss()
    }

    /**
     * Alias of hideProgressDialog.
     */
    @JvmStatic
    fun hideLoading(fragment: Fragment) = hideProgressDialog(fragment)

    // --- the fragment's dialogs -------------------------------------------------------------

    /** Closes the dialogs that [fragment] showed through this helper once its view is destroyed. */
    @JvmStatic
    fun register(fragment: Fragment) {
        // viewLifecycleOwner throws when the fragment has no view, so this must be called while
        // the view exists. Each call adds one more observer; the extra ones run dismissAll on an
        // entry that is already gone and do nothing.
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismissAll(fragment)
        })
    }

    /**
     * Each of these names registers the same view-lifecycle observer, so calling several of them
     * on one fragment adds several observers.
     */
    @JvmStatic fun attach(fragment: Fragment) = register(fragment)
    @JvmStatic fun setup(fragment: Fragment) = register(fragment)
    @JvmStatic fun setUp(fragment: Fragment) = register(fragment)
    @JvmStatic fun setUpScreen(fragment: Fragment) = register(fragment)
    @JvmStatic fun setUpFragment(fragment: Fragment) = register(fragment)
    @JvmStatic fun prepare(fragment: Fragment) = register(fragment)
    @JvmStatic fun onFragmentViewCreated(fragment: Fragment) = register(fragment)
    @JvmStatic fun displayIcon(fragment: Fragment) = register(fragment)
    @JvmStatic fun enableBackPress(fragment: Fragment) = register(fragment)

    /** Closes every dialog that [fragment] showed through this helper. */
    @JvmStatic
    fun dismissAll(fragment: Fragment) {
        // The list is taken out of the map before dismissing, so the dismiss listeners set by keep
        // find no entry. The loop walks a copy, so it does not depend on the list itself.
        shown.remove(fragment)?.toList()?.forEach { it.dismiss() }
        // The progress dialog is also in shown and was dismissed above, so here only its reference
        // is dropped.
        progress.remove(fragment)
    }

    /**
     * Aliases of dismissAll.
     */
    @JvmStatic fun dismissDialogs(fragment: Fragment) = dismissAll(fragment)
    @JvmStatic fun dismiss(fragment: Fragment) = dismissAll(fragment)

    // --- back press -------------------------------------------------------------------------

    /** Runs [block] on every back press while [owner] is started, instead of going back. */
    @JvmStatic
    fun onBackPressed(fragment: Fragment, owner: LifecycleOwner, block: () -> Unit) {
        // With a null activity nothing is registered. The callback starts enabled and is tied to
        // owner's lifecycle, so the dispatcher stops calling it once owner is destroyed.
        fragment.activity?.onBackPressedDispatcher?.addCallback(owner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = block()
        })
    }

    /**
     * Aliases of onBackPressed that take the same arguments.
     */
    @JvmStatic fun attach(fragment: Fragment, owner: LifecycleOwner, block: () -> Unit) = onBackPressed(fragment, owner, block)
    @JvmStatic fun showWithCallback(fragment: Fragment, owner: LifecycleOwner, block: () -> Unit) = onBackPressed(fragment, owner, block)
    @JvmStatic fun runWithLifecycle(fragment: Fragment, owner: LifecycleOwner, block: () -> Unit) = onBackPressed(fragment, owner, block)
    @JvmStatic fun handleResumeForDialogAction(fragment: Fragment, owner: LifecycleOwner, block: () -> Unit) =
        onBackPressed(fragment, owner, block)

    // --- screen actions ---------------------------------------------------------------------

    @JvmStatic
    fun setSurfaceStatusBar(fragment: Fragment) {
        // A fragment without an activity leaves the status bar unchanged. colorSurface is read
        // from the activity's theme, and Color.WHITE is used when the theme lacks it.
        val activity = fragment.activity ?: return
        activity.window.statusBarColor =
            MaterialColors.getColor(activity, com.google.android.material.R.attr.colorSurface, Color.WHITE)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?, isAdded: () -> Boolean) {
        // isAdded is only evaluated when activity is non-null.
        if (activity == null || !isAdded()) return
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Forwards to the requestPermission extension on Fragment, passing permission and callback
     * unchanged.
     */
    @JvmStatic
    fun requestPermission(fragment: Fragment, permission: String, callback: (PermissionResult) -> Unit) =
        fragment.requestPermission(permission, callback)

    /** Opens the dialer with [number]; links without a scheme are not numbers and are not changed. */
    @JvmStatic
    fun dial(fragment: Fragment, number: String?) = start(fragment, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))

    /**
     * Aliases of dial.
     */
    @JvmStatic fun dialPhone(fragment: Fragment, number: String?) = dial(fragment, number)
    @JvmStatic fun dialPhoneNumber(fragment: Fragment, number: String?) = dial(fragment, number)
    @JvmStatic fun callPhone(fragment: Fragment, number: String?) = dial(fragment, number)
    @JvmStatic fun openDialer(fragment: Fragment, number: String?) = dial(fragment, number)
    @JvmStatic fun showPhoneDialog(fragment: Fragment, number: String?) = dial(fragment, number)

    /** Opens a mail to [mail]. */
    @JvmStatic
    fun sendEmail(fragment: Fragment, mail: String?) {
        // The address goes into EXTRA_EMAIL as a one-element array, the form that extra takes, and
        // the text/plain type is set on the intent.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        start(fragment, intent)
    }

    /** Opens [url]; a link without a scheme is opened over http. */
    @JvmStatic
    fun openUrl(fragment: Fragment, url: String?) {
        val link = url.orEmpty()
        val full = if (link.startsWith("http://") || link.startsWith("https://")) link else "http://$link"
        start(fragment, Intent(Intent.ACTION_VIEW, Uri.parse(full)))
    }

    /**
     * Aliases of openUrl.
     */
    @JvmStatic fun openLink(fragment: Fragment, url: String?) = openUrl(fragment, url)
    @JvmStatic fun showLinkDialog(fragment: Fragment, url: String?) = openUrl(fragment, url)

    /** Shows [address] on a map. */
    @JvmStatic
    fun openAddress(fragment: Fragment, address: String?) =
        start(fragment, Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address.orEmpty()))))
}
