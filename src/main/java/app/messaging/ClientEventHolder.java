/*
 * Wraps a single messaging client event in a final field, with no other behaviour.
 */
package app.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ClientEventHolder {
    public final MessagingClientEvent event;

    public ClientEventHolder(MessagingClientEvent messagingClientEvent) {
        this.event = messagingClientEvent;
    }
}
