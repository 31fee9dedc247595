/*
 * Contract for messages exposing their default instance and initialization state.
 */
package app.proto;

public interface MessageAccessor {
   LiteMessage getDefaultInstanceForType();

   boolean isInitialized();
}
