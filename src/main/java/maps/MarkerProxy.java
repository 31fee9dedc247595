/*
 * Client-side IMarkerDelegate that turns each call into a Binder transaction on the wrapped
 * IBinder. Arguments go into a parcel from obtainParcel, and a fixed code picks the remote method.
 * Calls with no result go through transact. Calls that return a value go through
 * transactForResult, read the value from the reply and then recycle it.
 */
package maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;
import ipc.ParcelUtils;
import ipc.RemoteServiceProxy;

public final class MarkerProxy extends RemoteServiceProxy implements IMarkerDelegate {
  
  public MarkerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 2);
  }
  
  @Override
  public final void setInfoWindowAdapter(IObjectWrapper callback) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, callback);
    transact(data, 29);
  }
  
  @Override
  public final void showInfoWindow() {
    transact(obtainParcel(), 11);
  }
  
  @Override
  public final LatLng getPosition() {
    Parcel reply = transactForResult(obtainParcel(), 4);
    Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
    // The reply carries an int presence flag before the LatLng; 0 means no position and yields
    // null without reading further.
    LatLng latLng = (LatLng) (reply.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(reply));
    reply.recycle();
    return latLng;
  }
  
  @Override
  public final int getZIndex() {
    Parcel reply = transactForResult(obtainParcel(), 17);
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }
  
  @Override
  public final IObjectWrapper getIcon() {
    Parcel reply = transactForResult(obtainParcel(), 30);
    IObjectWrapper icon = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return icon;
  }
  
  @Override
  public final void remove() {
    transact(obtainParcel(), 1);
  }
  
  @Override
  public final boolean isVisible() {
    Parcel reply = transactForResult(obtainParcel(), 15);
    boolean visible = true;
    // Booleans come back as ints: 0 is false, any other value true.
    if (reply.readInt() == 0) {
      visible = false;
    }
    reply.recycle();
    return visible;
  }
  
  @Override
  public final void setIcon(IObjectWrapper icon) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, icon);
    transact(data, 18);
  }
  
  @Override
  public final boolean equalsRemote(IMarkerDelegate other) {
    Parcel data = obtainParcel();
    ParcelUtils.writeStrongInterface(data, other);
    Parcel reply = transactForResult(data, 16);
    // Same int encoding as isVisible: nonzero means the two markers are equal.
    boolean equal = reply.readInt() != 0;
    reply.recycle();
    return equal;
  }
  
  @Override
  public final void setVisible(boolean visible) {
    Parcel data = obtainParcel();
    // Written as 1 or 0, the usual int encoding for a boolean in a parcel.
    data.writeInt(visible ? 1 : 0);
    transact(data, 14);
  }
}
