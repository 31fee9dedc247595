package app.sales.promo

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.custom.MapScrollView
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferBranch
import utils.DimensionUtils

/**
 * The offer's branches on a map: one marker per branch, titled with its location name, the camera
 * on the first one with its info window open. A branch without a coordinate is placed at 0.0 on
 * that axis. The map sits in [scrollView], which leaves drags to it.
 */
class SalesPromoMapControl(
    context: Context,
    fragmentManager: FragmentManager,
    scrollView: MapScrollView,
    branches: List<PartnerOfferBranch>
) : FrameLayout(context) {

    init {
        id = View.generateViewId()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(MAP_HEIGHT_DP))
        val map = SupportMapFragment.newInstance()
        // Committed after this view has been added to the details container, where the fragment
        // manager finds it by id.
        fragmentManager.beginTransaction().replace(id, map).commit()
        map.getMapAsync { googleMap ->
            branches.forEachIndexed { index, branch ->
                val position = LatLng(branch.latitude ?: 0.0, branch.longitude ?: 0.0)
                val marker = googleMap.addMarker(MarkerOptions().position(position).title(branch.locationName))
                if (index == 0) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, BRANCH_ZOOM))
                    marker?.showInfoWindow()
                }
            }
        }
    }

    private companion object {
        const val MAP_HEIGHT_DP = 200
        const val BRANCH_ZOOM = 15f
    }
}
