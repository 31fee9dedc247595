/*
 * Reacts to operation results for the split transaction fragment, and kind picks one of two
 * handlers. Kind 0 ends the screen: success navigates up and an error is shown on the fragment.
 * Any other kind loads splits: it sums the split values into the fragment's amount, refreshes the
 * amount label, then fills the splits view with the argument categories, the total and one row per
 * split. Loading results do nothing in either handler.
 */
package navargs;

import androidx.lifecycle.Observer;

import app.binding.MultiLayoutBinding;
import app.core2.AmountFormatter;
import app.core2.OperationResult;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.SplitTransactionFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.widget.SplitTransactionsView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SplitTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.EmptyList;

import utils.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SplitTransactionObserver implements Observer {

    /**
     * 0 selects the navigate-on-success handler; every other value selects the split-loading
     * handler.
     */
    public final int kind;
    public final SplitTransactionFragment fragment;

    public SplitTransactionObserver(
            SplitTransactionFragment splitTransactionFragment,
            int i
    ) {
        this.kind = i;
        this.fragment = splitTransactionFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                SplitTransactionFragment splitTransactionFragment = this.fragment;
                OperationResult result = (OperationResult) obj;
                int i = SplitTransactionFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(splitTransactionFragment, "this$0");

                // Only the type of Success matters here; its value is not read.
                if (result instanceof OperationResult.Success) {
                    DimensionUtils.navigateUp(-1,splitTransactionFragment,  false);
                } else if (result instanceof OperationResult.Error) {
                    OperationResult.Error error = (OperationResult.Error) result;
                    splitTransactionFragment.showError(error.error);
                } else if (result instanceof OperationResult.Loading) {
                }
                return;
            }
            default: {
                SplitTransactionFragment splitTransactionFragment = this.fragment;
                OperationResult result = (OperationResult) obj;
                int i = SplitTransactionFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(splitTransactionFragment, "this$0");

                if (result instanceof OperationResult.Success) {
                    OperationResult.Success success = (OperationResult.Success) result;
                    List<SplitTransaction> list = (List) success.value;
                    // When the list is null, total stays null and so does the fragment's amount.
                    BigDecimal total = list != null ? BigDecimal.valueOf(0L) : null;
                    if (list != null) {
                        for (SplitTransaction splitTransaction : list) {
                            Double d = splitTransaction.value;
                            // Each Double goes through its string form before becoming a
                            // BigDecimal, so 0.2 stays exactly 0.2 and not its binary expansion;
                            // null values add zero. For example, values 10.5, null and 0.2 give a
                            // total of 10.7.
                            total = total.add(d != null ? new BigDecimal(String.valueOf(d.doubleValue())) : BigDecimal.ZERO);
                        }
                    }
                    // The amount is stored as a string, and updateAmountLabel runs only after it
                    // is set.
                    splitTransactionFragment.amount = total != null ? String.valueOf(total) : null;
                    splitTransactionFragment.updateAmountLabel();

                    MultiLayoutBinding multiLayoutBinding = splitTransactionFragment.binding;
                    // binding must be set by this point; otherwise a Kotlin uninitialized-property
                    // exception is thrown.
                    if (multiLayoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    SplitTransactionsView splitTransactionsView = (SplitTransactionsView) multiLayoutBinding.guidelineTop;
                    ViewExtensionsKt.show(splitTransactionsView);
                    // The fragment's argument categories pass through b_2.d2, and a null result
                    // falls back to an empty list.
                    List categories = kotlin.collections.b_2.d2(splitTransactionFragment.getArgs().categories);
                    String str = splitTransactionFragment.amount;
                    splitTransactionsView.categories = categories != null ? categories : EmptyList.INSTANCE;
                    // totalAmount is parsed back from the amount string, so it equals total, or is
                    // null when the list was null.
                    splitTransactionsView.totalAmount = str != null ? new BigDecimal(str) : null;
                    // Categories and total are set before any split row is added.
                    if (list != null) {
                        for (SplitTransaction splitTransaction : list) {
                            MultiLayoutBinding currentBinding = splitTransactionFragment.binding;
                            if (currentBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((SplitTransactionsView) currentBinding.guidelineTop).addSplit(
                                    splitTransaction.categoryId,
                                    AmountFormatter.format(splitTransaction.value),
                                    splitTransaction.subcategoryId
                            );
                        }
                        return;
                    }
                    return;
                } else if (result instanceof OperationResult.Error) {
                    OperationResult.Error error = (OperationResult.Error) result;
                    splitTransactionFragment.showError(error.error);
                } else if (result instanceof OperationResult.Loading) {
                    OperationResult.Loading loading = (OperationResult.Loading) result;
                }
                return;
            }
        }
    }
}
