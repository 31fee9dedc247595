/*
 * Handles key events on a forms dialog. When the back key is released, it cancels the forms view
 * model's coroutine job if that job is still active, then dismisses the dialog. Other keys, and
 * the back key's down event, are left alone. The method always returns false, so the event is
 * never consumed.
 */
package app.forms.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormsLandingFragment;

import kotlinx.coroutines.Job;
import timber.log.Timber;



import kotlin.jvm.internal.Intrinsics;

public final class FormsDialogKeyListener implements DialogInterface.OnKeyListener {
  public final Dialog dialog;

  public final FormsLandingFragment landingFragment;

  public FormsDialogKeyListener(FormsLandingFragment formsLandingFragment,
      androidx.appcompat.app.AlertDialog dialog) {
    landingFragment = formsLandingFragment;
    this.dialog = dialog;
  }

  @Override
  public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
    FormsLandingFragment fragment = landingFragment;
    Dialog dialog = this.dialog;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(dialog, "$this_apply");
    // Only ACTION_UP is matched, so one back press fires this once instead of on both the down and
    // the up event.
    if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
      FormsViewModel viewModel = fragment.getViewModel();
      // Calling getClass() throws if viewModel is null, before the job field is read.
      viewModel.getClass();
      // cancel the running job, if any, before the dialog closes
      try {
        Job job = viewModel.job;
        boolean isRunning = false;
        // A null, finished or already cancelled job sets no flag, so cancel is only reached for a
        // job that is still active.
        if (job != null && job.isActive()) {
          isRunning = true;
        }
        if (isRunning) {
          Job job2 = viewModel.job;
          if (job2 != null) {
            job2.cancel(null);
          }
        }
      } catch (Throwable throwable) {
        // A failure while checking or stopping the job is logged, and the dialog is still
        // dismissed.
        Timber.e(throwable);
      }
      // Dismiss sits outside the try, so it runs whether there was no job, the job was cancelled,
      // or cancelling threw.
      dialog.dismiss();
    }
    // Returning false means the dialog's own key handling still sees the event.
    return false;
  }
}
