/*
 * Adapts a Kotlin function to the StringCallback interface: accept rejects a null option id and
 * otherwise forwards it to the wrapped function.
 */
package app.ui.fragment;

import app.dialog.StringCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OptionSelectCallback implements StringCallback {
    public final Function1<String, Unit> callback;
    
    public OptionSelectCallback(Function1<? super String, Unit> callback) {
        super();
        // The cast only narrows the generic type; a function accepting any supertype of String
        // also accepts a String.
        this.callback = (Function1<String, Unit>) callback;
    }
    
    @java.lang.Override()
    public void accept(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        callback.invoke(optionId);
    }
}
