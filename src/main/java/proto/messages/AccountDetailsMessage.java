/*
 * Immutable-style proto message for account details: title, reference, IBAN, currency and
 * description strings, plus two nested amount messages. The static block creates the shared
 * default instance and registers it with the base class. dynamicMethod answers the base class's
 * numbered requests. The nested-amount getters fall back to the default AmountMessage, so callers
 * never see null.
 */
package proto.messages;

import app.proto.MessageAccessor;
import app.proto.MessageInfo;
import app.proto.MessageRequest;
import app.proto.ProtoMessage;

public final class AccountDetailsMessage extends ProtoMessage<AccountDetailsMessage, MessageRequest> implements MessageAccessor {
    private static final AccountDetailsMessage DEFAULT_INSTANCE;
    private int flags;
    private AmountMessage primaryAmount_;
    private AmountMessage secondaryAmount_;
    private String title_ = "";
    private String reference_ = "";
    private String iban_ = "";
    private String currency_ = "";
    private String description_ = "";

    static {
        AccountDetailsMessage obj = new AccountDetailsMessage();
        DEFAULT_INSTANCE = obj;
        // Registration must run at class load so the base class can look up the default by class.
        ProtoMessage.registerDefaultInstance(AccountDetailsMessage.class, obj);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessage argument) {
        Object newMessageInfo;
        // Shifts the request code to zero-based; for example, code 4 gives i = 3 and returns a
        // fresh empty message.
        int i = methodToInvoke - 1;
        if (i != 0) {
            Object value;
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            // Code 2, and any code above 6, returns null.
                            value = null;
                        } else {
                            value = DEFAULT_INSTANCE;
                        }
                        return value;
                    } else {
                        // Builder for this message type, created with 12 and a null second
                        // argument.
                        return new MessageRequest(12, null);
                    }
                } else {
                    return new AccountDetailsMessage();
                }
            } else {
                // Schema descriptor built on the default instance, with an empty info string and
                // eight empty entries.
                return new MessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", "", "", "", ""});
            }
        } else {
            // Request code 1 always reports the message as initialised, boxed as a Byte.
            newMessageInfo = (byte) 1;
        }
        return newMessageInfo;
    }

    public static AccountDetailsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getCurrency() {
        return this.currency_;
    }

    public final String getDescription() {
        return this.description_;
    }

    public static AccountDetailsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getIban() {
        return this.iban_;
    }

    public final AmountMessage getPrimaryAmount() {
        AmountMessage amountMessage = this.primaryAmount_;
        // An unset nested amount yields the shared default instance rather than null.
        if (amountMessage == null) {
            return AmountMessage.getDefaultInstance();
        }
        return amountMessage;
    }

    public final AmountMessage getSecondaryAmount() {
        AmountMessage amountMessage = this.secondaryAmount_;
        if (amountMessage == null) {
            return AmountMessage.getDefaultInstance();
        }
        return amountMessage;
    }

    public final String getReference() {
        return this.reference_;
    }

    public final String getTitle() {
        return this.title_;
    }
}
