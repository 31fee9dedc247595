/*
 * Lets the user search a list of AtmBranch entries and pick one, which goes to the block given at
 * construction. onViewCreated reads the "data" and "filteredData" lists from the arguments and
 * builds a LocationSearchAdapter over them. It loads the search icon off the main thread and then
 * moves focus to the search field. Every text change in that field is fed to the adapter's filter.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.ImageSource
import app.locations.ui.LocationSearchAdapter
import app.locations.ui.SearchFocusRunnable
import resourcesprovider.ResourcesProvider
import storage.SecureStorage
import app.viewbinding.SavingGoalCategoryBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class LocationSearchDialog(private val block: (AtmBranch) -> Unit) : DialogFragment() {
    private val localizer: SecureStorage by inject()
    private val imageSource: ImageSource by inject()
    private val resourcesProvider: ResourcesProvider by inject()

    lateinit var binding: SavingGoalCategoryBinding
    private lateinit var locationsAdapter: LocationSearchAdapter
    private var branches: List<AtmBranch> = emptyList()
    /**
     * Handed to the adapter together with branches; both are replaced from the arguments before
     * the adapter is built.
     */
    private var filteredBranches: MutableList<AtmBranch> = mutableListOf()

    // Used by the system when it recreates the dialog; the callback then does nothing.
    constructor() : this({})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SavingGoalCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments must be present, because a null makes the non-null cast throw; the
        // element type is not checked at runtime.
        branches = arguments?.get("data") as List<AtmBranch>
        filteredBranches = arguments?.get("filteredData") as MutableList<AtmBranch>

        // lifecycleScope resumes on the main thread, so the drawable is assigned on the UI thread
        // after the IO load.
        lifecycleScope.launch {
            binding.searchLayout.startIconDrawable =
                    withContext(Dispatchers.IO) {
                        imageSource.loadImage("ic_prelogin_locations_search_pin.png")
                    }

            // Queued only after the icon has loaded, since it follows the withContext call in the
            // same coroutine.
            binding.etSearch.post(SearchFocusRunnable(this@LocationSearchDialog))
        }

        // Set at once, without waiting for the icon coroutine.
        binding.searchLayout.hint = localizer.localize("Locations", "searchHint")

        locationsAdapter =
            LocationSearchAdapter(branches, filteredBranches) { _: View, selectedItem: AtmBranch ->
                dismiss()
                // Runs after dismiss() is requested. On a recreated dialog, block is the empty
                // lambda, so a selection only closes the dialog.
                block(selectedItem)
            }
        binding.locationsRecyclerView.layoutManager =
            LinearLayoutManager(binding.locationsRecyclerView.context)
        binding.locationsRecyclerView.adapter = locationsAdapter

        binding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit, including clearing the field, passes the whole current text to
                    // the adapter's filter.
                    locationsAdapter.filter.filter(s)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so that the frameless style and theme
        // apply to it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LocationSearchDialog)
    }
}
