/*
 * Supplies schema info for a class and reports whether that class is supported.
 */
package app.proto;

public interface MessageInfoFactory {
   SchemaInfo getFactory(Class<?> type);

   boolean isSupported(Class<?> type);
}
