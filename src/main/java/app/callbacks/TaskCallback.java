/*
 * One class serves four callback interfaces, and the kind value plus the two stored objects pick
 * the behaviour. f and i switch on kind and cast first and second to what each branch expects, so
 * an instance built with the wrong pair fails with ClassCastException. c and o ignore kind and
 * always use the same casts. Kind 0 is what CaptureBatchMapper creates for still-capture futures.
 */
package app.callbacks;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment;

import java.util.Map;
import java.util.Set;

public final class TaskCallback implements CallbackToFutureAdapter.b_2, w5.a_2.a_3, l5.g_2, androidx.lifecycle.u_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final String f(CallbackToFutureAdapter.a_2 completer) {
        switch (this.kind) {
            case 0:
                // Kind 0 hands the completer to a CaptureCompleterCallback added to the capture
                // builder. The returned string only labels the future.
                FragmentCategoriesFilterDialogBinding.Pipeline pipeline = (FragmentCategoriesFilterDialogBinding.Pipeline) this.first;
                androidx.camera.core.impl.e_2.a_2 builder = (androidx.camera.core.impl.e_2.a_2) this.second;
                pipeline.getClass();
                builder.b(new CaptureCompleterCallback(completer));
                return "submitStillCapture";
            default:
                androidx.camera.view.e_2 buffer = (androidx.camera.view.e_2) this.first;
                Surface surface = (Surface) this.second;
                buffer.getClass();
                v.c0_2.a("TextureViewImpl", "Surface set on Preview.");
                // Any other kind gives the surface to buffer.h and completes the future with
                // whatever result that call reports back.
                buffer.h.a(surface, z6.o_2.Z(), result -> completer.a(result));
                return "provideSurface[request=" + buffer.h + " surface=" + surface + "]";
        }
    }

    @Override
    public final void i(Object attachment) {
        switch (this.kind) {
            case 4:
                redirect.RedirectCallback callback = (redirect.RedirectCallback) this.first;
                String url = (String) this.second;
                String str = (String) attachment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "$url");
                kotlin.jvm.internal.Intrinsics.stringPlus("getRedirectLink dest url: ", str);
                // A null or empty destination falls back to the original url, so callback.onResult
                // is called once on either path.
                boolean hasDestination = !(str == null || str.length() == 0);
                if (hasDestination) {
                    callback.onResult(str);
                } else {
                    callback.onResult(url);
                }
                break;
            default:
                fenrivio.ui.MessageListAdapter messageListAdapter = (fenrivio.ui.MessageListAdapter) this.first;
                MessagesFragment messagesFragment = (MessagesFragment) this.second;
                Integer num = (Integer) attachment;
                int i = MessagesFragment.FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageListAdapter, "$it");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messagesFragment, "this$0");
                // Any kind other than 4 reads selectionMode's current value, which must be
                // non-null, and refreshes the fragment's selection only when that value is true.
                Object d = messageListAdapter.selectionMode.d();
                kotlin.jvm.internal.Intrinsics.checkNotNull(d);
                if ((Boolean) d) {
                    messagesFragment.refreshSelection();
                    break;
                }
                break;
        }
    }

    @Override
    public final void c(Exception attachment) {
        p7.h_2 ex = (p7.h_2) this.first;
        m9.v_2 session2 = (m9.v_2) this.second;
        p9.a_2 obj = s9.a_2.b;
        // A non-null exception completes ex with that failure; otherwise ex is completed with
        // session2.
        if (attachment != null) {
            ex.c(attachment);
        } else {
            ex.d(session2);
        }
    }

    @Override
    public final Object o() {
        u5.f_2 store = (u5.f_2) this.first;
        Map counts = (Map) this.second;
        store.getClass();
        // Each map entry pairs a key with a count, and each is recorded as that many dropped
        // events with reason INVALID_PAYLOD. An empty map records nothing, and null is always
        // returned.
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            store.i.e(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD,
                    (String) entry.getKey());
        }
        return null;
    }
}
