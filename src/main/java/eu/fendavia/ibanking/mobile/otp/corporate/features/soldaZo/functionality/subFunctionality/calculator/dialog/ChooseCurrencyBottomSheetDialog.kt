/*
 * Shows a bottom sheet that lists currencies for the user to pick from and marks the current
 * choice. newInstance puts the list and the selected code into the fragment's arguments.
 * onViewCreated reads them back and builds a ChooseCurrencyBottomSheetAdapter over a vertical
 * list. When a row is tapped, the adapter calls back here. That callback passes the item on to
 * itemSelectedListener and dismisses the sheet. The caller must set the listener before any tap,
 * or the selection reaches no one.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DropDownBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import currencypicker.CurrencyPickerListener
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.dialog.adapter.ChooseCurrencyBottomSheetAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view.IconCurrencyPickerModel
import extensions.withArgs
import kotlinx.coroutines.launch

class ChooseCurrencyBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DropDownBottomSheetBinding

    /**
     * Set by the caller. If it is still null when a row is tapped, the tap is ignored and the
     * sheet stays open.
     */
    var itemSelectedListener: CurrencyPickerListener? = null

    private var items: List<IconCurrencyPickerModel>? = emptyList()
    private lateinit var selectedId: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DropDownBottomSheetBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast checks only that the value is a List, not the type of its elements. A missing
        // "items" entry makes the cast throw.
        items =
            arguments?.get("items") as List<IconCurrencyPickerModel>
        // Throws if no "selectedId" argument is present, so the dialog must be created through
        // newInstance.
        selectedId = arguments?.getString("selectedId")!!

        items?.let {
            lifecycleScope.launch {
                binding.recyclerView.let {
                    it.layoutManager = LinearLayoutManager(it.context)
                    it.adapter = ChooseCurrencyBottomSheetAdapter(items!!, selectedId) { _, item ->
                        itemSelectedListener?.let { listener ->
                            listener.onModelSelected(item)
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The peek height is changed only when the dialog really is a BottomSheetDialog. Otherwise
        // the dialog is returned as it came from the superclass.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        if (bottomSheetDialog != null) {
            val behaviour = bottomSheetDialog.behavior
            behaviour?.setPeekHeight(FrameLayout.LayoutParams.MATCH_PARENT, true)
        }
        return dialog
    }

    companion object {

        private const val DEFAULT_VALUE = 0

        fun newInstance(selectedId: String, items: ArrayList<IconCurrencyPickerModel>): ChooseCurrencyBottomSheetDialog {
            return ChooseCurrencyBottomSheetDialog().apply {
                withArgs {
                    // The list is copied into a new ArrayList and stored under the same keys that
                    // onViewCreated reads back.
                    putParcelableArrayList("items", ArrayList(items))
                    putString("selectedId", selectedId)
                }
            }
        }

    }

}
