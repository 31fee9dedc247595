/*
 * Handles marker clicks on the locations map. It turns the clicked marker's binder into a
 * delegate, recovers the AtmBranch the marker wraps, and opens its details in the
 * LocationsFragment. When the AtmBranch carries an additionalAtmBranch, the code either opens a
 * chooser bottom sheet or, under the ATM or branch filter, shows whichever of the two entries
 * matches. In every code-1 case it replies with 1 after writeNoException.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.inflow.FragmentObserver;
import kotlin.jvm.internal.Intrinsics;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.LocationsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.AtmBranchBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.util.LocationFilterType;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.util.LocationType;
import guard.Guards;
import maps.BinderStub;
import maps.IMarkerDelegate;
import ipc.MarkerDelegateProxy;
import ipc.ParcelUtils;
import locations.AtmBranchSelectedListener;
import map.OnCameraChangeListener;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class OnMarkerClickListenerStub extends BinderStub {
   public OnMarkerClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
   }

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
      if(code == 1) {
         // A null binder leaves marker null; a binder from this process is used directly, and any
         // other is wrapped in MarkerDelegateProxy.
         IBinder binder = data.readStrongBinder();
         IMarkerDelegate marker;
         if(binder == null) {
            marker = null;
         } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            if(local instanceof IMarkerDelegate) {
               marker = (IMarkerDelegate)local;
            } else {
               marker = new MarkerDelegateProxy(binder);
            }
         }
         // This stub must also be an OnCameraChangeListener whose listener is a FragmentObserver
         // targeting the LocationsFragment, or these casts throw ClassCastException.
         Object listener = ((OnCameraChangeListener)this).listener;
         Guards.checkNotNull(marker);
         LocationsFragment fragment = (LocationsFragment)((FragmentObserver)listener).target;
         int defaultZoom = LocationsFragment.DEFAULT_ZOOM;
         LocationFilterType branchesFilter = LocationFilterType.BRANCHES;
         LocationFilterType atmsFilter = LocationFilterType.ATMS;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Object object;

         try {
            // lets the compiler accept the RemoteException catch below
            if(false) {
               throw (RemoteException)null;
            }
            // The object wrapped by the marker's getIcon result is taken to be the AtmBranch for
            // that marker. A RemoteException is rethrown unchecked as RuntimeRemoteException.
            object = ObjectWrapper.unwrap(marker.getIcon());
         } catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
         }

         // If the unwrapped object is null, nothing opens, but the reply below still reports the
         // click as handled.
         if(object != null) {
            AtmBranch atmBranch = (AtmBranch)object;
            if(atmBranch.additionalAtmBranch != null) {
               // Under the ALL filter the user picks between the two entries in a bottom sheet. It
               // gets the primary entry under the "data" key and has an AtmBranchSelectedListener
               // over this fragment as its adapter.
               if(fragment.filterType == LocationFilterType.ALL) {
                  AtmBranchBottomSheet bottomSheet = new AtmBranchBottomSheet();
                  Bundle arguments = new Bundle();
                  arguments.putParcelable("data", atmBranch);
                  bottomSheet.setArguments(arguments);
                  bottomSheet.adapter = new AtmBranchSelectedListener(fragment);
                  bottomSheet.show(fragment.getChildFragmentManager(), "");
               } else {
                  String serviceTypeCode = atmBranch.serviceTypeCode;
                  LocationType atmType = LocationType.ATM;
                  // Under a single filter, the primary entry is shown if its service type matches
                  // the filter (the ATM code with ATMS, or the branch code with BRANCHES).
                  // Otherwise the additional entry is checked the same way, and if neither
                  // matches, nothing opens. Example: an ATM entry with an additional branch under
                  // BRANCHES fails both primary checks, fails the additional ATM check, and shows
                  // the additional branch.
                  if(!Intrinsics.areEqual(serviceTypeCode, atmType.getValue()) || fragment.filterType != atmsFilter) {
                     String branchServiceTypeCode = atmBranch.serviceTypeCode;
                     LocationType branchType = LocationType.BRANCH;
                     if(!Intrinsics.areEqual(branchServiceTypeCode, branchType.getValue()) || fragment.filterType != branchesFilter) {
                        AtmBranch additional = atmBranch.additionalAtmBranch;
                        Intrinsics.checkNotNull(additional);
                        if(!Intrinsics.areEqual(additional.serviceTypeCode, atmType.getValue()) || fragment.filterType != atmsFilter) {
                           AtmBranch additionalBranch = atmBranch.additionalAtmBranch;
                           Intrinsics.checkNotNull(additionalBranch);
                           if(Intrinsics.areEqual(additionalBranch.serviceTypeCode, branchType.getValue()) && fragment.filterType == branchesFilter) {
                              atmBranch = atmBranch.additionalAtmBranch;
                              Intrinsics.checkNotNull(atmBranch);
                              fragment.showBranchDetails(atmBranch);
                           }
                        } else {
                           atmBranch = atmBranch.additionalAtmBranch;
                           Intrinsics.checkNotNull(atmBranch);
                           fragment.showBranchDetails(atmBranch);
                        }
                     } else {
                        fragment.showBranchDetails(atmBranch);
                     }
                  } else {
                     fragment.showBranchDetails(atmBranch);
                  }
               }
            } else {
               // An entry with no additional entry opens its details whatever the filter.
               fragment.showBranchDetails(atmBranch);
            }
         }

         reply.writeNoException();
         int flags = ParcelUtils.FLAGS;
         // Writes true as the listener result, which for a marker click listener means the map
         // skips its default marker behaviour.
         reply.writeInt(1);

         return true;
      } else {
         // Any other transaction code is left unhandled and returns false.
         return false;
      }
   }
}
