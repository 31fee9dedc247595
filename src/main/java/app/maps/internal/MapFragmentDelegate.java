/*
 * Declares the calls that a map fragment forwards to a remote delegate: its lifecycle steps from
 * inflate and create through resume, pause, stop and destroy, plus saving state and low memory.
 * getMapAsync hands over a callback that is later given the map through onMapReady.
 */
package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
   IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle savedInstanceState);

   void onCreate(Bundle arguments);

   void onStart();

   void getMapAsync(com.google.android.gms.maps.a_2 callback);

   void onStop();

   void onResume();

   void onPause();

   void onDestroy();

   void onDestroyView();

   void onInflate(IObjectWrapper activity, GoogleMapOptions attrs, Bundle savedInstanceState);

   void onLowMemory();

   void onSaveInstanceState(Bundle outState);
}
