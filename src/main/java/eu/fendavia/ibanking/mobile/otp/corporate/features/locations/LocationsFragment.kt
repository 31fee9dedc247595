/*
 * Shows bank ATMs and branches on a map. Once the map is ready and fine-location permission is
 * granted, the first reported position requests the nearest locations. The view model's result
 * then reaches onSuccess, which merges entries that share a position and places one marker per
 * remaining entry. Each marker's tag holds its AtmBranch, and both the click listener and
 * applyFilter read it back. The search dialog and the details sheet get the lists and the current
 * location through Bundle arguments.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.core2.LanguagePreferences
import app.core2.OperationResult
import common.markerIconName
import common.moveCameraTo
import resourcesprovider.ResourcesProvider
import databinding.LocationsFragmentBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationDetailsBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationSearchDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.util.LocationFilterType
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.util.LocationType
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import helpers.requestPermission
import dialogs.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locations.ui.LocationFilterBottomSheet
import locations.LocationsBackCallback
import locations.LocationsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.PermissionResult
import utils.dpToPx
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationsFragment : BaseFragment<List<AtmBranch>>() {

    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    private lateinit var binding: LocationsFragmentBinding
    /**
     * Last position from the view model. It stays null until the first fix arrives, and while it
     * is null the locate button does nothing.
     */
    private var myLocation: Location? = null
    /**
     * Own-position marker. It is created on the first fix and replaced on every later one, and it
     * is never added to markers.
     */
    private var myLocationMarker: Marker? = null
    private val viewModel by viewModel<LocationsViewModel>()
    private val settingsApi: LanguagePreferences by inject()
    /**
     * Merged list from onSuccess. It is null if the result carried no data, and the search dialog
     * then gets an empty list.
     */
    private var branches: List<AtmBranch>? = emptyList()
    /**
     * Entries whose markers are currently visible. applyFilter clears and refills it on each call.
     */
    var filteredBranches: ArrayList<AtmBranch>? = ArrayList()
    /**
     * One marker per entry of branches, in the order their icon loads finished, not the order of
     * the list.
     */
    var markers: ArrayList<Marker>? = ArrayList()
    /**
     * Starts as ALL, but markers are first drawn visible without checking it. Visibility only
     * follows the filter after applyFilter runs.
     */
    var filterType = LocationFilterType.ALL
    val featureToggles: ResourcesProvider by inject()

    /**
     * Changes the given AtmBranch objects in place by setting additionalAtmBranch, then stores the
     * shortened list.
     */
    private fun onSuccess(data: List<AtmBranch>?) {
        val additionalAtmBranches: ArrayList<Int> = ArrayList()
        // An ATM and a branch at the same position share one marker
        if (data != null) {
            data.forEach { branch ->
                branch.additionalAtmBranch = data.firstOrNull {
                    // The first match must not already point at a partner. Traced for A, B and C
                    // at one spot: A gets B, and B gets C because A is taken. C gets nothing, B
                    // and C are removed, and only A stays, pointing at B.
                    branch.longitude == it.longitude &&
                            branch.latitude == it.latitude &&
                            branch.aoServiceID != it.aoServiceID &&
                            it.additionalAtmBranch == null
                }
                branch.additionalAtmBranch?.aoServiceID?.let {
                    additionalAtmBranches.add(it)
                }
            }
        }
        // If data is null, branches and filteredBranches both become null, and later list work on
        // them is skipped.
        val mutableBranches = data?.toMutableList()
        // Removal is by aoServiceID, so every entry carrying a collected id is dropped, leaving
        // one entry and one marker per shared position.
        mutableBranches?.removeAll { branch -> additionalAtmBranches.contains(branch.aoServiceID) }
        branches = mutableBranches
        // A separate copy, so applyFilter can clear it without emptying branches.
        filteredBranches = branches?.let {
            ArrayList(it)
        }
        binding.fabFilter.show()
        binding.fabMyLocation.show()
        binding.searchLayout.visible()

        addMarkers()
    }

    /**
     * Each marker is built in its own coroutine because loadImage suspends. If loadImage returns
     * null, the marker keeps the map's default icon.
     */
    private fun addMarkers() {
        markers?.clear()
        branches?.forEach {
            lifecycleScope.launch {
                // The map is read when the coroutine runs. If it is null then, that entry gets no
                // marker.
                val googleMap = googleMap
                if (googleMap != null) {
                    val markerOptions = MarkerOptions()
                        .position(LatLng(it.latitude, it.longitude))
                    val imageName =
                        if (it.additionalAtmBranch != null) {
                            "ic_dvojka_pin.png"
                        } else it.markerIconName()
                    imageApi.loadImage(imageName)?.let { drawable ->
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromBitmap(drawable.toBitmap())
                        )
                    }
                    googleMap.addMarker(markerOptions)?.let { marker ->
                        marker.tag = it
                        markers?.add(marker)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set here, before onViewCreated and the coroutines below use it.
        return LocationsFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Each image loads on the IO dispatcher and is applied after withContext returns. The search
     * box gets a 1dp stroke in night mode and none otherwise.
     */
    private suspend fun initUI() {
        binding.searchLayout.apply {
            setStartIconDrawable(
                withContext(Dispatchers.IO) {
                    imageApi.loadImage("ic_prelogin_locations_search_pin.png")
                }
            )
            setBoxStrokeWidth(
                if (featureToggles.getConfig().isNightMode()) 1.dpToPx() else 0
            )
        }
        binding.searchLayout.hint = getLanguageApi().getTranslation("Locations", "searchHint")
        binding.fabMyLocation.setImageDrawable(
            withContext(Dispatchers.IO) {
                imageApi.loadImage("ic_prelogin_locations_locate.png")
            }
        )
        binding.fabFilter.setImageDrawable(
            withContext(Dispatchers.IO) {
                imageApi.loadImage("ic_prelogin_locations_filter.png")
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment

        // suspendCoroutine waits for the getMapAsync callback. If no map fragment is found,
        // googleMap stays null, but onMapReady still runs and still asks for permission.
        lifecycle.coroutineScope.launchWhenCreated {
            googleMap = mapFragment?.let { fragment ->
                suspendCoroutine { continuation ->
                    fragment.getMapAsync { continuation.resume(it) }
                }
            }
            onMapReady()
        }
        binding.fabMyLocation.setOnClickListener {
            myLocation?.let { loc ->
                googleMap?.moveCameraTo(loc.latitude, loc.longitude)
            }
        }

        // The sheet opens on the current filterType and hands the chosen type to applyFilter.
        binding.fabFilter.setOnClickListener {
            LocationFilterBottomSheet(filterType) { filter ->
                applyFilter(filter)
            }.show(childFragmentManager, "")
        }
        binding.searchField.setOnClickListener {
            val dialog = LocationSearchDialog { branch ->
                googleMap?.moveCameraTo(branch.latitude, branch.longitude)
            }
            dialog.arguments = Bundle().apply {
                // The dialog gets the full merged list and the visible subset. Choosing an entry
                // only moves the camera.
                putParcelableArrayList("data", ArrayList(branches.orEmpty()))
                putParcelableArrayList("filteredData", filteredBranches ?: ArrayList())
            }
            dialog.show(childFragmentManager, "")
        }

        lifecycleScope.launch {
            initUI()
        }

        // Tied to viewLifecycleOwner, so the callback goes away with this view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, LocationsBackCallback(this)
        )
        // An error only hides the progress bar and shows no message. Only a success fills the map.
        viewModel.result.observe(viewLifecycleOwner) {
            if (it is OperationResult.Success) {
                binding.progressBar.hide()
                onSuccess(it.value)
            } else if (it is OperationResult.Error) {
                binding.progressBar.hide()
            } else if (it is OperationResult.Loading) {
                binding.progressBar.show()
            }
        }
    }

    /**
     * Runs once, after the map lookup in onViewCreated. Branch loading starts here, so it waits
     * for the map, the permission and a first position.
     */
    private fun onMapReady() {
        googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                R.raw.map_style
            )
        )
        googleMap?.setOnMarkerClickListener { marker ->
            (marker.tag as? AtmBranch)?.let { showBranchDetails(it) }
            // Returning true consumes the click, so the map skips its default camera move and info
            // window. The own-position marker has no AtmBranch tag, so tapping it does nothing.
            true
        }
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION) {
            if (it is PermissionResult.Granted) {
                googleMap?.apply {
                    isMyLocationEnabled = true
                    // The map's own button is hidden; fabMyLocation does the same job.
                    uiSettings?.isMyLocationButtonEnabled = false
                }
                // A null location shows an error message and leaves myLocation and the marker
                // unchanged.
                viewModel.locationLiveData.observe(
                    viewLifecycleOwner
                ) { location ->
                    location?.let {
                        // Branches are loaded once, for the first known position
                        if (myLocation == null) {
                            // The view model takes longitude before latitude.
                            viewModel.getClosestBranches(
                                it.longitude, it.latitude, settingsApi.language
                            )
                        }
                        myLocation = it
                        myLocationMarker?.remove()
                        addMyLocationMarker(it)
                    } ?: showMessage("Failed to get your location")
                }
            } else if (it is PermissionResult.Denied) {
                // Any other permission result is silently ignored.
                showMessage("Your location permission is required")
            }
        }
    }

    /**
     * The camera jumps only while myLocationMarker is still null, which is on the first fix.
     * remove() does not null the field, so later fixes swap the marker without moving the camera.
     */
    private fun addMyLocationMarker(location: Location) {
        lifecycleScope.launch {
            if (myLocationMarker == null) {
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
                )
            }
            myLocationMarker = googleMap?.let { gm ->
                val markerOptions = MarkerOptions()
                    .position(LatLng(location.latitude, location.longitude))
                imageApi.loadImage("ic_prelogin_locations_my_location.png")?.let { drawable ->
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap()))
                }
                gm.addMarker(markerOptions)
            }
        }
    }

    private fun applyFilter(type: LocationFilterType) {
        // This must be set before the loop, because matchesFilter reads the field, not the
        // parameter.
        filterType = type
        filteredBranches?.clear()
        markers?.let { markerList ->
            markerList.forEach { marker ->
                marker.isVisible = false
                val branch = marker.tag as AtmBranch
                // A merged marker stays visible if either entry matches. Under BRANCHES, an ATM
                // marker whose partner is a branch stays shown.
                marker.isVisible = matchesFilter(branch) ||
                        branch.additionalAtmBranch?.let { matchesFilter(it) } == true
                if (branch.additionalAtmBranch != null) {
                    // Merged markers switch icons to match: the ATM icon under ATMS, the combined
                    // pin under ALL, and the branch icon for any other type.
                    val iconName = when (type) {
                        LocationFilterType.ATMS -> "ic_prelogin_locations_atm.png"
                        LocationFilterType.ALL -> "ic_dvojka_pin.png"
                        else -> "ic_prelogin_locations_branch.png"
                    }
                    // Icons load asynchronously, so the new icon can appear after visibility has
                    // already changed.
                    lifecycleScope.launch {
                        imageApi.loadImage(iconName)?.let { drawable ->
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap()))
                        }
                    }
                }
                if (marker.isVisible) {
                    // Only the surviving entry is added, so a merged partner never appears on its
                    // own in the filtered list.
                    filteredBranches?.add(branch)
                }
            }
        }
    }

    /**
     * ATM codes match ATMS and ALL, and BRANCH codes match BRANCHES and ALL. Any other service
     * type code never matches, so such markers disappear even under ALL once a filter is applied.
     */
    private fun matchesFilter(branch: AtmBranch): Boolean {
        if (branch.serviceTypeCode == LocationType.ATM.value && (filterType == LocationFilterType.ATMS || filterType == LocationFilterType.ALL)) {
            return true
        } else if (branch.serviceTypeCode == LocationType.BRANCH.value && (filterType == LocationFilterType.BRANCHES || filterType == LocationFilterType.ALL)) {
            return true
        }
        return false
    }

    private fun showBranchDetails(branch: AtmBranch) {
        val sheet = LocationDetailsBottomSheet()
        sheet.arguments = Bundle().apply {
            putParcelable("data", branch)
            // myLocation may still be null here, and it is then put as null.
            putParcelable("myLocation", myLocation)
        }
        sheet.show(childFragmentManager, "")
    }
}
