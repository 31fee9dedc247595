/*
 * Text watcher for the invoices API key field that clears the field's error once it holds any
 * text. Only afterTextChanged acts; the other two callbacks do nothing.
 */
package app.invoices;

import android.text.Editable;
import android.text.TextWatcher;

import databinding.InvoicesApiKeyBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesApiKeyFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClearErrorTextWatcher implements TextWatcher {

    public final InvoicesApiKeyFragment fragment;

    public ClearErrorTextWatcher(InvoicesApiKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Emptying the field leaves any shown error in place; only non-empty text clears it.
        if (s != null && s.length() > 0) {
            InvoicesApiKeyBinding binding = fragment.binding;
            // A null binding means the fragment's view binding was never set, and this fails the
            // same way a Kotlin lateinit access does.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.apiKeyField.clearError();
        }
    }
}
