/*
 * Abstract service-side base for IMarkerDelegate on BinderStub, with null descriptor.
 */
package maps;

public abstract class MarkerStub extends BinderStub implements IMarkerDelegate {
  
  protected MarkerStub() {
    super(null);
  }
  
  public static final int version = 0;
}
