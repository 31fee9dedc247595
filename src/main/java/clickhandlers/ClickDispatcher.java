/*
 * Routes view clicks to one of twelve numbered actions or a default, chosen by an integer kind.
 * The target is cast to the type that the kind expects, so a mismatched pair fails with
 * ClassCastException only when the view is clicked. The actions cover tab selection, navigating or
 * popping back, dismissing dialogs, invoking stored callbacks and resetting a transaction filter.
 * One listener class therefore serves many unrelated screens, and each caller decides the
 * behaviour through the kind it passes.
 */
package clickhandlers;

import android.view.View;


import androidx.navigation.fragment.NavHostFragment;
import databinding.TransactionFilterDialogBinding;
import app.dialog.AlertBottomSheet;
import app.options.OptionItemsAdapter;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.OutlineRoundedStyleableAccountNumberEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.controls.ThreeTabLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.FormsLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.ProductDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.rename.RenameDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.activation.SyroNiaSuccessFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.info.TokenInfoFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.TokenCalmeVelFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.synchronization.TokenSynchronizationFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

import utils.DimensionUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 11 select a case; any other value, including negatives, takes the default
     * edit-text icon branch.
     */
    public final int kind;
    /**
     * Kept as Object and cast per case, so the field itself places no rule on its type.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                ThreeTabLayout.onTab1Clicked(((ThreeTabLayout)this.target));
                return;
            }
            case 1: {
                FormsLandingFragment fragment = (FormsLandingFragment) this.target;
                // Follows the same helper call and argument pattern as cases 8 to 10, but targets
                // the digital bank graph instead of the token menu.
                DimensionUtils.navigate(fragment, R.id.digital_bank_nav_graph, null, null, R.id.digital_bank_nav_graph, true, 6);
                return;
            }
            case 2: {
                ProductDetailsFragment fragment = (ProductDetailsFragment) this.target;
                // findNavController throws IllegalStateException if the fragment is not hosted
                // inside a navigation host.
                NavHostFragment.findNavController(fragment).n();
                return;
            }
            case 3: {
                AlertBottomSheet sheet = (AlertBottomSheet) this.target;
                Function0<Unit> onButtonClick = sheet.onButtonClick;
                // The callback is optional; when none is set, the click does nothing.
                if (onButtonClick != null) {
                    onButtonClick.invoke();
                }
                return;
            }
            case 4: {
                OptionsBottomSheetDialog dialog = (OptionsBottomSheetDialog) this.target;
                dialog.dismiss();
                return;
            }
            case 5: {
                OptionItemsAdapter.OptionViewHolder holder = (OptionItemsAdapter.OptionViewHolder) this.target;
                Function2<View, OptionItem, Unit> onItemClick = holder.onItemClick;
                View itemView = holder.itemView;
                OptionItem item = holder.item;
                // item is set when the row is bound; a click before that throws
                // UninitializedPropertyAccessException through this helper, so onItemClick never
                // receives a null item.
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // Passes the holder's itemView rather than the clicked view argument.
                onItemClick.invoke(itemView, item);
                return;
            }
            case 6: {
                RenameDialog dialog = (RenameDialog) this.target;
                dialog.dismiss();
                return;
            }
            case 7: {
                SyroNiaSuccessFragment fragment = (SyroNiaSuccessFragment) this.target;
                fragment.close();
                return;
            }
            case 8: {
                TokenInfoFragment fragment = (TokenInfoFragment) this.target;
                // Cases 8, 9 and 10 share this call, so all three token screens return to the same
                // token menu destination.
                DimensionUtils.navigate(fragment, R.id.tokenMenuFragment, null, null, R.id.tokenMenuFragment, true, 6);
                return;
            }
            case 9: {
                TokenCalmeVelFragment fragment = (TokenCalmeVelFragment) this.target;
                DimensionUtils.navigate(fragment, R.id.tokenMenuFragment, null, null, R.id.tokenMenuFragment, true, 6);
                return;
            }
            case 10: {
                TokenSynchronizationFragment fragment = (TokenSynchronizationFragment) this.target;
                DimensionUtils.navigate(fragment, R.id.tokenMenuFragment, null, null, R.id.tokenMenuFragment, true, 6);
                return;
            }
            case 11: {
                TransactionFilterDialog dialog = (TransactionFilterDialog) this.target;
                // Throws if the dialog never captured its starting filter; otherwise that starting
                // filter is bound back, undoing the user's edits.
                TransactionFilter initialTransactionFilter = dialog.initialTransactionFilter;
                if (initialTransactionFilter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("initialTransactionFilter");
                    throw null;
                }
                // Restore the initial filter
                dialog.bindFilter(initialTransactionFilter);
                // bindFilter has already run by this point, so a missing configuration throws
                // after the filter is restored.
                TransactionFilterDialog.Configuration configuration = dialog.configuration;
                if (configuration == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("configuration");
                    throw null;
                }
                // Clear the account number inputs when the account filter is editable
                if (configuration.accountFilterEnabled && !configuration.accountFixed) {
                    // The binding is only read when the account filter can be edited; with a fixed
                    // or disabled account filter, a missing binding goes unnoticed.
                    TransactionFilterDialogBinding binding = dialog.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The account number is split across three inputs, and each one is cleared on
                    // its own.
                    OutlineRoundedStyleableAccountNumberEditText accountNumberEditText = binding.accountNumberEditText;
                    ((MonitoringEditText) accountNumberEditText.binding.firstPartInput).setText("");
                    ((MonitoringEditText) accountNumberEditText.binding.secondPartInput).setText("");
                    ((MonitoringEditText) accountNumberEditText.binding.thirdPartInput).setText("");
                }
                return;
            }
            default: {
                // The only branch that uses the clicked view, passing it along with the edit text.
                OutlineRoundedStyleableEditText.onIconClick(((OutlineRoundedStyleableEditText)this.target), view);
            }
        }
    }
}
