/*
 * Shows a bottom sheet whose title, message and code all come from the arguments bundle that
 * newInstance fills. The code is placed in pinResultView. The single button dismisses the sheet,
 * and each dismissal is forwarded to dismissListener. The lifecycle overrides are final, so
 * subclasses cannot replace the layout, theme or dismissal handling.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.VascoCodeResultBottomSheetBinding

open class VascoCodeResultBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: VascoCodeResultBottomSheetBinding

    /**
     * Receives the same DialogInterface that was passed to onDismiss.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VascoCodeResultBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    final override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            arguments?.also {
                title.text = it.getString("title", "")
                message.text = it.getString("message", "")
                // A null code from newInstance is stored as null, and getString returns the ""
                // default for it, so the view shows empty text.
                pinResultView.setText(it.getString("code", ""))
            }
            btnOk.setOnClickListener {
                // This dismisses the sheet even after the fragment's state has been saved.
                dismissAllowingStateLoss()
            }

        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        fun newInstance(title: String, message: String, code: String?) = VascoCodeResultBottomSheet().apply {
            arguments = bundleOf("title" to title, "message" to message, "code" to code)
        }
    }

}
