/*
 * Container metadata with a lateinit flag, receiver type info and an initialize step.
 */
package app.metadata;

public interface PropertyLike extends Container {
    boolean isLateInit();
    TypeInfo getReceiver();
    void initialize();
}
