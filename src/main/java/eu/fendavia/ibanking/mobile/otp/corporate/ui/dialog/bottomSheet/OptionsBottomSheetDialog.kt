/*
 * Shows a list of OptionItem entries in a bottom sheet and reports the id of the tapped entry
 * through itemClickListener. The list travels through the fragment arguments: newInstance stores
 * it as a parcelable array list under "options", and onViewCreated reads it back into options
 * before it builds the RecyclerView adapter. binding is inflated in onCreateView and must exist
 * before onViewCreated uses it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet

import app.options.OptionItemsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.OptionsBottomSheetBinding
import app.dialog.StringCallback
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import extensions.withArgs
import kotlinx.coroutines.launch

class OptionsBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: OptionsBottomSheetBinding

    var itemClickListener: StringCallback? = null

    /**
     * This is overwritten from the arguments in onViewCreated, so a value assigned directly before
     * showing is replaced by the list given to newInstance.
     */
    var options: List<OptionItem>? = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OptionsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading the list from the arguments, not from the field, lets it survive fragment
        // recreation, because arguments are saved with the fragment.
        this.options = arguments?.get("options") as List<OptionItem>
        lifecycleScope.launch {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // The adapter gets its own mutable copy, so changes it makes to its items do not
                // touch options.
                adapter = OptionItemsAdapter(
                    items = options!!.toMutableList(),
                    itemClickListener = { _, item ->
                        // The sheet closes only when someone listens for the choice
                        itemClickListener?.let {
                            it.accept(item.id)
                            dismiss()
                        }
                    }
                )
            }
        }

        // The close control dismisses the sheet without calling itemClickListener.
        binding.close.setOnClickListener{ dismiss() }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        fun newInstance(
            options: List<OptionItem>
        ) = OptionsBottomSheetDialog().apply {
            withArgs {
                putParcelableArrayList("options", ArrayList(options))
            }
        }
    }
}
