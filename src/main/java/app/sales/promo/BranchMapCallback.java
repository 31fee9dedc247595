/*
 * Places one titled marker per partner branch on a Google map once the map is ready, then frames
 * the first branch. onMapReady first registers a map-loaded callback built from the scroll view.
 * It then walks the branch list in order, turning each branch's coordinates into a MarkerOptions
 * and adding it. Only the marker at index 0 drives the camera and the info window, and remote map
 * failures surface as the unchecked RuntimeRemoteException.
 */
package app.sales.promo;

import android.os.RemoteException;
import android.widget.ScrollView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.details.custom.MapScrollView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.network.data.remote.model.response.PartnerOfferBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation.FragmentResultDispatcher;

import app.core2.AmountFormatter;

import maps.CameraUpdateHandle;
import maps.MapCallbackStub;
import com.google.android.gms.maps.GoogleMap;
import maps.OnMapReadyListener;

import markers.MarkerHandle;

import java.util.Iterator;
import java.util.List;

public final class BranchMapCallback implements OnMapReadyListener {
   /**
    * Raw list; each element is cast to PartnerOfferBranch, so any other element type fails with
    * ClassCastException inside onMapReady.
    */
   public final List branches;
   public final ScrollView scrollView;

   public BranchMapCallback(List branches, MapScrollView scrollView) {
      super();
      this.branches = branches;
      this.scrollView = scrollView;
   }

   // Adds a marker per branch; the camera is centred on the first one and its info window opened.
   @Override
   public final void onMapReady(GoogleMap map) {
      int index = 0;
      // The loaded callback is registered before any marker is added, so it is in place even when
      // the branch list is empty and nothing else happens.
      FragmentResultDispatcher loadedCallback = new FragmentResultDispatcher(19, this.scrollView);

      try {
         map.delegate.setOnMapLoadedCallback(new MapCallbackStub(loadedCallback));
      } catch (RemoteException e) {
         throw new RuntimeRemoteException(e);
      }

      Iterable branchList = this.branches;

      PartnerOfferBranch branch;
      double longitude;
      for(Iterator iterator = branchList.iterator(); iterator.hasNext(); ++index) {
         Object item = iterator.next();
         // index only turns negative after wrapping past Integer.MAX_VALUE, and that is when
         // AmountFormatter.throwIndexOverflow is called.
         if (index < 0) {
            AmountFormatter.throwIndexOverflow();
         }

         branch = (PartnerOfferBranch)item;
         MarkerOptions options = new MarkerOptions();
         Double coordinate = branch.getLatitude();
         double latitude;
         // A missing coordinate becomes 0.0 instead of failing: latitude 47.5 with a null
         // longitude yields LatLng(47.5, 0.0).
         if (coordinate != null) {
            latitude = coordinate;
         } else {
            latitude = 0.0;
         }

         coordinate = branch.getLongitude();
         if (coordinate != null) {
            longitude = coordinate;
         } else {
            longitude = 0.0;
         }

         options.position(new LatLng(latitude, longitude));
         options.title(branch.getLocationName());
         MarkerHandle marker = map.addMarker(options);
         if (index == 0) {
            // getClass() throws NullPointerException if addMarker returned null, before the
            // delegate is read.
            marker.getClass();

            LatLng position;
            try {
               // The camera target is read back from the added marker rather than taken from the
               // options.
               position = marker.delegate.getPosition();
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }

            CameraUpdateHandle update = AmountFormatter.newLatLng(position);
            try {
               map.delegate.moveCamera(update.getWrapped());
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }

            try {
               marker.delegate.showInfoWindow();
            } catch (RemoteException e) {
               throw new RuntimeRemoteException(e);
            }
         }
      }

   }
}
