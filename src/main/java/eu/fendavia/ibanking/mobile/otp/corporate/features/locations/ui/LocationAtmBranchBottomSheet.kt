/*
 * Shows an AtmBranch and its additional AtmBranch as a two-row list in a bottom sheet.
 * onCreateView inflates the binding. onViewCreated then reads the branch from the "data" argument
 * and gives both rows to a BranchAdapter whose selection handler holds this sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LocationsAtmBranchBottomSheetBinding
import app.locations.ui.BranchAdapter
import app.locations.ui.BranchCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch

class LocationAtmBranchBottomSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private lateinit var binding: LocationsAtmBranchBottomSheetBinding
    /**
     * Nothing in this class assigns it, so it stays null unless set from outside.
     */
    var adapter: BranchCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LocationsAtmBranchBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The "data" argument must hold an AtmBranch; if it is missing, the cast throws.
        val root = arguments?.get("data") as AtmBranch
        // The main entry is always first and its additional entry second; a null
        // additionalAtmBranch throws here.
        val items = listOf(root, root.additionalAtmBranch!!)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, adapter refers to the RecyclerView's adapter, not the fragment's.
            // Tapping any row passes the branch to the sheet's callback and dismisses the sheet.
            adapter = BranchAdapter(items, BranchSelectedHandler(this@LocationAtmBranchBottomSheet))
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
