/*
 * Implements the map fragment delegate by packing each call's arguments into a parcel and sending
 * it over the binder with a fixed transaction code per method. Calls without a result go through
 * transact, while onCreateView and onSaveInstanceState use transactForResult and read the reply
 * before recycling it. Interface arguments travel as strong binders, and bundles and options
 * travel as parcelables, in the order the remote side reads them.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.GoogleMapOptions;

import ipc.ParcelUtils;
import ipc.RemoteServiceProxy;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MapFragmentDelegateProxy extends RemoteServiceProxy implements MapFragmentDelegate {
   public MapFragmentDelegateProxy(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 2);
   }

   @Override
   public final IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle arguments) {
      Parcel obtain = this.obtainParcel();
      ParcelUtils.writeStrongInterface(obtain, inflater);
      ParcelUtils.writeStrongInterface(obtain, container);
      ParcelUtils.writeParcelable(obtain, arguments);
      // Code 4 sends the inflater, container and bundle in that order, and the strong binder in
      // the reply is wrapped as the created view.
      obtain = this.transactForResult(obtain, 4);
      IObjectWrapper view = IObjectWrapper.Stub.asInterface(obtain.readStrongBinder());
      obtain.recycle();
      return view;
   }

   @Override
   public final void onCreate(Bundle arguments) {
      Parcel obtain = this.obtainParcel();
      ParcelUtils.writeParcelable(obtain, arguments);
      this.transact(obtain, 3);
   }

   @Override
   public final void onStart() {
      // Calls without arguments send an empty request; each has its own code, for example start 5,
      // stop 6, resume 7 and pause 8.
      this.transact(this.obtainParcel(), 5);
   }

   @Override
   public final void getMapAsync(com.google.android.gms.maps.a_2 callback) {
      Parcel obtain = this.obtainParcel();
      ParcelUtils.writeStrongInterface(obtain, callback);
      // Code 12 passes the callback as a binder so the remote side can call back into it, and
      // nothing is read in return.
      this.transact(obtain, 12);
   }

   @Override
   public final void onStop() {
      this.transact(this.obtainParcel(), 6);
   }

   @Override
   public final void onResume() {
      this.transact(this.obtainParcel(), 7);
   }

   @Override
   public final void onPause() {
      this.transact(this.obtainParcel(), 8);
   }

   @Override
   public final void onDestroy() {
      this.transact(this.obtainParcel(), 16);
   }

   @Override
   public final void onDestroyView() {
      // Destroying the view uses code 15 and destroying the fragment uses code 16, so these two
      // must not be swapped.
      this.transact(this.obtainParcel(), 15);
   }

   @Override
   public final void onInflate(IObjectWrapper activity, GoogleMapOptions attrs, Bundle savedInstanceState) {
      Parcel obtain = this.obtainParcel();
      ParcelUtils.writeStrongInterface(obtain, activity);
      ParcelUtils.writeParcelable(obtain, attrs);
      ParcelUtils.writeParcelable(obtain, savedInstanceState);
      this.transact(obtain, 2);
   }

   @Override
   public final void onLowMemory() {
      this.transact(this.obtainParcel(), 9);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      Parcel obtain = this.obtainParcel();
      ParcelUtils.writeParcelable(obtain, outState);
      // A nonzero leading int means a bundle follows, and its entries are read into the caller's
      // outState in place. So outState must not be null whenever the reply carries a bundle.
      obtain = this.transactForResult(obtain, 10);
      if(obtain.readInt() != 0) {
         outState.readFromParcel(obtain);
      }

      obtain.recycle();
   }
}
