/*
 * Defines a detector lite message with a model, several strings, detection options and an integer
 * list, plus a cached initialization byte that dynamicMethod both reads and writes. Loading the
 * class first registers the default instance and then builds PARSER, an extension that ties
 * DetectionOptions to this message type.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhp;

import converters.IntegerConverter;

public final class DetectorMessage extends LiteMessage<DetectorMessage, MessageBuilder> implements MessageAccessor {
   public static final MessageExtension<DetectionOptions, DetectorMessage> PARSER;
   private static final DetectorMessage DEFAULT_INSTANCE = new DetectorMessage();
   private static final ValueConverter<Integer, Object> converter = new IntegerConverter();
   private int bitField;
   private ModelMessage model;
   private String name = "";
   private String tag = "";
   private DetectionOptions options;
   private IntValueList values = IntValueArray.EMPTY;
   private String label = "";
   private String description = "";
   /**
    * Starts at 2 and changes only when dynamicMethod reaches its default branch, which writes 0
    * for a null argument and 1 otherwise.
    */
   private byte memoizedIsInitialized = 2;

   static {
      registerDefaultInstance(DetectorMessage.class, DEFAULT_INSTANCE);
      // Built after registration so that DEFAULT_INSTANCE, which is passed twice, is already set.
      PARSER = LiteMessage.newSingularExtension(DetectionOptions.defaultInstance(), DEFAULT_INSTANCE, DEFAULT_INSTANCE, 308676116, zzhp.MESSAGE);
   }

   // Runtime dispatch: operation 1 reads and any unhandled one stores the initialization flag.
   @Override
   public final Object dynamicMethod(int operation, LiteMessage argument) {
      switch(operation - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 2:
            // Nine schema slots, with KindVerifier.INSTANCE in the fifth.
            return new EncodedSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", KindVerifier.INSTANCE, "", "", "", ""});
         case 3:
            return new DetectorMessage();
         case 4:
            return new MessageBuilder((Object) null);
         case 5:
            return DEFAULT_INSTANCE;
         // Operation 2 has no case of its own, so it also lands here. Example: dynamicMethod(2,
         // null) sets the flag to 0 and returns null, and a later dynamicMethod(1, x) then returns
         // 0.
         default:
            if (argument == null) {
               this.memoizedIsInitialized = (byte)0;
            } else {
               byte initialized = 1;
               this.memoizedIsInitialized = (byte)initialized;
            }

            return null;
      }
   }

   public static DetectorMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
