/*
 * Abstract cloneable message base whose subclasses report their LiteMessage type.
 */
package app.proto;

import common.MessageProvider;

public abstract class AbstractMessage implements Cloneable, MessageAccessor, MessageProvider {
   public abstract LiteMessage getMessageType();
}
