/*
 * Handles two toolbar buttons on the messages screen, chosen by the kind set at construction: kind
 * 0 cancels the current selection, and any other kind opens the new-message screen and then posts
 * a FenriVioMenuVisibility(false) event on the default EventBus.
 */
package app.fenrivio.ui2;

import android.view.View;

import app.fenrivio.FenriVioMenuVisibility;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class MessagesToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final MessagesFragment fragment;

    public MessagesToolbarClickListener(MessagesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MessagesFragment messagesFragment = this.fragment;
                int companion = MessagesFragment.COMPANION;
                Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                messagesFragment.cancelSelection();
                break;
            }
            default: {
                MessagesFragment messagesFragment = this.fragment;
                int companion = MessagesFragment.COMPANION;
                Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                try {
                    messagesFragment.openNewMessage();
                    // The event is posted only if openNewMessage returns normally; if it throws,
                    // neither the event nor any error reaches the user.
                    EventBus.getDefault().post(new FenriVioMenuVisibility(false));
                } catch (Exception e) {
                }
                break;
            }
        }
    }
}
