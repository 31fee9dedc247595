/*
 * Shows an informational bottom sheet that closes on an outside touch, on back, or through its OK
 * button. The layout binding created in onCreateView is then used in onViewCreated to attach the
 * button listener.
 */
package app.recommend

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.DialogRecommendInfoBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

class RecommendInfoDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogRecommendInfoBinding

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Lets a touch outside the sheet or the back key dismiss it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRecommendInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe call makes the tap do nothing if no dialog is attached.
        binding.okBtn.setOnClickListener { _ ->
            dialog?.dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
