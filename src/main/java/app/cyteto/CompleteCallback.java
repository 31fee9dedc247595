/*
 * Pairs an InternalService with its result callback. ServiceEventHandler stores one in
 * CryptoUtils.completeListener and casts it back to report an IM session with no usable messaging
 * app.
 */
package app.cyteto;

import com.cyteto.mobile.sdk.android.InternalService;

import callbacks.ResultCallback;
import session.CompleteListener;

public final class CompleteCallback implements CompleteListener {
    public final InternalService<Object> service;
    public final ResultCallback<Object> listener;

    public CompleteCallback(InternalService<Object> service, ResultCallback<Object> listener) {
        this.service = service;
        this.listener = listener;
    }
}
