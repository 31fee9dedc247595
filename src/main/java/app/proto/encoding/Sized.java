package app.proto.encoding;

/** An object that provides its size. */
public interface Sized {
  /** Gets the size of the object. */
  int size();
}
