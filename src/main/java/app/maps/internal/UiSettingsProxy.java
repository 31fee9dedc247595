/*
 * Implements the UI-settings delegate by sending disableOption over a binder as transaction code
 * 3, with an int 0 as its only argument and no result read back.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;

import ipc.RemoteServiceProxy;

public final class UiSettingsProxy extends RemoteServiceProxy implements UiSettingsDelegate {
   public UiSettingsProxy(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 2);
   }

   @Override
   public final void disableOption() {
      Parcel obtain = this.obtainParcel();
      obtain.writeInt(0);

      this.transact(obtain, 3);
   }
}
