/*
 * Defines a lite message holding two ints, left and top, both 0 until set, with a registered
 * shared default instance.
 */
package app.proto;

public final class DimensionMessage extends LiteMessage<DimensionMessage, MessageBuilder> implements MessageAccessor {
   private static final DimensionMessage DEFAULT_INSTANCE = new DimensionMessage();
   private int left;
   private int top;

   static {
      registerDefaultInstance(DimensionMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int operation, LiteMessage argument) {
      // Uses the same 1-based dispatch as the other messages: 1 gives the byte 1, 3 a two-slot
      // schema, 4 a new message, 5 a builder and 6 the default; any other value gives null.
      switch(operation - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new EncodedSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
         case 3:
            return new DimensionMessage();
         case 4:
            return new MessageBuilder(6, 0);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public static DimensionMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
