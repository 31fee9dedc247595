/*
 * Receives camera-move-started events from the map over a binder and stops an enclosing ScrollView
 * from intercepting touch events, so gestures that move the map are not taken over by the scroll
 * view.
 */
package app.maps.internal;

import android.os.Parcel;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation.FragmentResultDispatcher;
import maps.BinderStub;
import map.OnMapClickListener;
import app.sales.promo.SalesPromoMapControl;

public abstract class OnCameraMoveStartedListenerStub extends BinderStub {
   public OnCameraMoveStartedListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
   }

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
      if(code == 1) {
         // The int argument is read off the parcel and not used further.
         code = data.readInt();
         // This stub must also be an OnMapClickListener whose listener is a
         // FragmentResultDispatcher targeting a ScrollView; otherwise these casts throw
         // ClassCastException.
         ScrollView scrollView = (ScrollView)((FragmentResultDispatcher)((OnMapClickListener)this).listener).target;
         int defaultValue = SalesPromoMapControl.DEFAULT_VALUE;
         Intrinsics.checkNotNullParameter(scrollView, "$scrollView");
         scrollView.requestDisallowInterceptTouchEvent(true);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
