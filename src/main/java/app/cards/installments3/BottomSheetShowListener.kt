/*
 * Forces a BottomSheetDialog to open fully expanded and registers ExpandOnDragCallback on its
 * sheet behavior. Dialogs of any other type fail the cast in onShow.
 */
package app.cards.installments3

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        val bottomSheet = dialog as BottomSheetDialog
        // This is the Material library's own sheet container; the !! throws if the dialog's layout
        // lacks it.
        val bottomSheetInternal = bottomSheet.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheetInternal)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.addBottomSheetCallback(ExpandOnDragCallback(behavior))
    }
}
