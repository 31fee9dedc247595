/*
 * Opens the soft keyboard on the search field of a LocationSearchDialog. The dialog's binding is
 * read only when run executes, so the runnable can be created earlier. Running it before the
 * binding is set throws an uninitialized-property exception.
 */
package app.locations.ui;

import app.viewbinding.SavingGoalCategoryBinding;


import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationSearchDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusRunnable implements Runnable {

    public final LocationSearchDialog searchDialog;

    public SearchFocusRunnable(LocationSearchDialog searchDialog) {
        this.searchDialog = searchDialog;
    }

    @Override
    public final void run() {
        SavingGoalCategoryBinding binding = this.searchDialog.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewExtensionsKt.showKeyboard(binding.etSearch);
    }
}
