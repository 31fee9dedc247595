/*
 * Builds preset AlertBottomSheet instances for info, yes/no, success and error messages. Each one
 * is created through AlertBottomSheet.newInstance and then gets its button handlers, and the
 * success and error sheets also get an image name. Any button handler that takes a caller callback
 * runs that callback first and then calls dismissAllowingStateLoss, so the callback runs while the
 * sheet is still attached. Callers get a sheet that is not yet shown and must show it themselves.
 * The OnDismiss and WithDismiss variants also set dismissAction, which is separate from the button
 * handler.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet

import app.dialog.AlertBottomSheet

/** Info alert */
fun createInfoAlertBottomSheetDialog(
    title: String,
    message: String,
    buttonText: String,
): AlertBottomSheet {
    // Only the third button is set, so the sheet offers a single action, and true is passed as the
    // cancelable flag.
    return AlertBottomSheet.newInstance(title, message, true).apply {
        setThirdButton(buttonText) {
            dismissAllowingStateLoss()
        }
    }
}

/**
 * A call that ends in a trailing block picks this overload, and the block runs before the sheet is
 * dismissed.
 */
fun createInfoAlertBottomSheetDialog(
    title: String,
    message: String,
    buttonText: String,
    onButtonClickCallback: () -> Unit
): AlertBottomSheet {
    return AlertBottomSheet.newInstance(title, message, true).apply {
        setThirdButton(buttonText) {
            onButtonClickCallback()
            dismissAllowingStateLoss()
        }
    }
}

/** Alert sa Da/Ne gumbima */
fun createYesNoAlertBottomSheetDialog(
    title: String,
    message: String,
    positiveButtonLabel: String,
    negativeButtonLabel: String,
    onPositiveCallback: (() -> Unit)?,
    onNegativeCallback: (() -> Unit)? = null
): AlertBottomSheet {
    // The positive action goes on the second button and the negative on the first; with a null
    // callback the button still exists and only dismisses.
    return AlertBottomSheet.newInstance(title, message, true).apply {
        setSecondButton(positiveButtonLabel) {
            onPositiveCallback?.invoke()
            dismissAllowingStateLoss()
        }
        setFirstButton(negativeButtonLabel) {
            onNegativeCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }
}

/** Uspješan alert */
fun createSuccessAlertBottomSheetDialog(
    title: String,
    message: String,
    buttonLabel: String,
    iconName: String = "img_izvrseno.png"
): AlertBottomSheet {
    return AlertBottomSheet.newInstance(title, message, true).apply {
        setThirdButton(buttonLabel) {
            dismissAllowingStateLoss()
        }
        imageUrl = iconName
    }
}

/**
 * Both success overloads share the default image name, so a call that gives title, message and
 * label plus a trailing lambda reaches this callback version.
 */
fun createSuccessAlertBottomSheetDialog(
    title: String,
    message: String,
    buttonLabel: String,
    iconName: String = "img_izvrseno.png",
    onButtonClickCallback: () -> Unit
): AlertBottomSheet {
    return AlertBottomSheet.newInstance(title, message, true).apply {
        setThirdButton(buttonLabel) {
            onButtonClickCallback()
            dismissAllowingStateLoss()
        }
        imageUrl = iconName
    }
}

fun createSuccessAlertBottomSheetDialogOnDismiss(
    title: String,
    message: String,
    buttonLabel: String,
    iconName: String,
    onDismissCallback: () -> Unit
): AlertBottomSheet {
    // The button here only dismisses, while onDismissCallback is stored in dismissAction instead
    // of being wired to the button.
    val dialog = AlertBottomSheet.newInstance(title, message, true)
    dialog.apply {
        setThirdButton(buttonLabel) {
            dismissAllowingStateLoss()
        }
    }
    dialog.dismissAction = onDismissCallback
    dialog.imageUrl = iconName
    return dialog
}

/** Error/odbijen alert */
fun createErrorAlertBottomSheetDialog(
    title: String,
    message: String,
    buttonText: String,
    iconName: String = "img_odbijen.png"
): AlertBottomSheet {
    return AlertBottomSheet.newInstance(title, message, true).apply {
        setThirdButton(buttonText) {
            dismissAllowingStateLoss()
        }
        imageUrl = iconName
    }
}

/**
 * Unlike the simpler error overload, this one passes cancelable to newInstance, and it defaults to
 * true.
 */
fun createErrorAlertBottomSheetDialog(
    title: String,
    message: String,
    buttonText: String,
    iconName: String = "img_odbijen.png",
    cancelable: Boolean = true,
    onButtonClickCallback: () -> Unit
): AlertBottomSheet {
    return AlertBottomSheet.newInstance(title, message, cancelable).apply {
        setThirdButton(buttonText) {
            onButtonClickCallback()
            dismissAllowingStateLoss()
        }
        imageUrl = iconName
    }
}

fun createErrorAlertBottomSheetDialogWithDismiss(
    title: String,
    message: String,
    buttonText: String,
    iconName: String,
    cancelable: Boolean,
    onButtonClickCallback: () -> Unit,
    onDismissCallback: () -> Unit,
): AlertBottomSheet {
    // Both hooks are kept apart: the button runs onButtonClickCallback and then dismisses, and
    // onDismissCallback is held separately in dismissAction.
    val dialog = AlertBottomSheet.newInstance(title, message, cancelable)
    dialog.apply {
        setThirdButton(buttonText) {
            onButtonClickCallback()
            dismissAllowingStateLoss()
        }
    }
    dialog.imageUrl = iconName
    dialog.dismissAction = onDismissCallback
    return dialog
}
