/*
 * Reacts to a currency chosen in the calculator's first picker, rearranging the two pickers so
 * that one side stays RSD, then asks the fragment to recalculate. Choosing a foreign currency puts
 * it in the first picker and forces the second to RSD. Choosing RSD either recalculates directly
 * or swaps the pickers. Every read of the fragment's binding throws if the binding is not yet
 * initialized, so the listener must only fire while the view exists.
 */
package app.exchange.calculator;

import currencypicker.CurrencyPickerListener;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.SoldaZoCalculatorFragmentBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.SoldaZoCalculatorFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view.IconCurrencyPickerModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * When user picks currency, exchange rate needs to be recalculated.
 * Currency picker listener is defined and additional behaviour is
 * added in order to prevent exchanging between two foreign currencies.
 */
public final class RsdCurrencyPickerListener implements CurrencyPickerListener {
    /**
     * The fragment's binding is read fresh on each selection rather than cached here.
     */
    public final SoldaZoCalculatorFragment fragment;

    public RsdCurrencyPickerListener(SoldaZoCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onModelSelected(IconCurrencyPickerModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // RSD is matched by exact currency code, so a picker with no value (null) counts as not
        // RSD in every check below.
        boolean isRsd = Intrinsics.areEqual(item.getCurrencyCode(), "RSD");
        if (isRsd) {
            SoldaZoCalculatorFragmentBinding binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            IconCurrencyPickerModel value = binding.firstCurrencyPicker.getValue();
            if (Intrinsics.areEqual(value != null ? value.getCurrencyCode() : null, "RSD")) {
                SoldaZoCalculatorFragmentBinding otherBinding = this.fragment.binding;
                if (otherBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IconCurrencyPickerModel otherValue = otherBinding.secondCurrencyPicker.getValue();
                if (!Intrinsics.areEqual(otherValue != null ? otherValue.getCurrencyCode() : null, "RSD")) {
                    // First already RSD and second foreign is a valid pair, so it recalculates and
                    // returns without touching either picker.
                    this.fragment.requestCalculatedAmount();
                    return;
                }
            }
            SoldaZoCalculatorFragmentBinding firstBinding = this.fragment.binding;
            if (firstBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            IconCurrencyPickerModel firstValue = firstBinding.firstCurrencyPicker.getValue();
            // Reached when first is not RSD or both are RSD; in this RSD branch the chosen item
            // itself is never written to the first picker.
            if (!Intrinsics.areEqual(firstValue != null ? firstValue.getCurrencyCode() : null, "RSD")) {
                SoldaZoCalculatorFragmentBinding secondBinding = this.fragment.binding;
                if (secondBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IconCurrencyPickerModel secondValue = secondBinding.secondCurrencyPicker.getValue();
                if (Intrinsics.areEqual(secondValue != null ? secondValue.getCurrencyCode() : null, "RSD")) {
                    // Example: first EUR, second RSD, user picks RSD here; the swap gives RSD/EUR.
                    // With both foreign, say EUR/USD, nothing changes before recalculating.
                    this.fragment.swapCurrencies();
                }
            }
        } else {
            SoldaZoCalculatorFragmentBinding binding = this.fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A foreign pick always lands in the first picker.
            binding.firstCurrencyPicker.setValue(item);
            SoldaZoCalculatorFragmentBinding otherBinding = this.fragment.binding;
            if (otherBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            IconCurrencyPickerModel value2 = otherBinding.secondCurrencyPicker.getValue();
            if (!Intrinsics.areEqual(value2 != null ? value2.getCurrencyCode() : null, "RSD")) {
                SoldaZoCalculatorFragment soldaZoCalculatorFragment = this.fragment;
                SoldaZoCalculatorFragmentBinding targetBinding = soldaZoCalculatorFragment.binding;
                if (targetBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Example: first RSD, second USD, user picks EUR; first becomes EUR and second is
                // forced to RSD, giving EUR/RSD.
                targetBinding.secondCurrencyPicker.setValue(soldaZoCalculatorFragment.getRsdCurrencyModel());
            }
        }

        // Reached from every path except the early return above, so each selection triggers
        // exactly one recalculation.
        this.fragment.requestCalculatedAmount();
    }
}
