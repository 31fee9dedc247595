/*
 * Abstract service-side base for IBitmapDescriptorFactory, built on BinderStub with a null
 * descriptor.
 */
package maps;

public abstract class BitmapDescriptorFactoryStub extends BinderStub implements IBitmapDescriptorFactory {
  
  protected BitmapDescriptorFactoryStub() {
    super(null);
  }
  
  public static final int version = 0;
}
