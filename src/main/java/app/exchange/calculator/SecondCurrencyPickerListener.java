/*
 * Mirrors the first picker's listener for the calculator's second picker: it adjusts the pair so
 * one side stays RSD, writes the chosen currency into the second picker and recalculates. Unlike
 * the first listener, it has no early return, so every selection ends in the same trailing write
 * and recalculation. Each binding read throws if the fragment's binding is not initialized.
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
public final class SecondCurrencyPickerListener implements CurrencyPickerListener {
    public final SoldaZoCalculatorFragment fragment;

    public SecondCurrencyPickerListener(SoldaZoCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onModelSelected(IconCurrencyPickerModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The labeled block lets the already-valid case jump past all adjustments to the shared
        // tail below.
        selection: {
            if (Intrinsics.areEqual(item.getCurrencyCode(), "RSD")) {
                SoldaZoCalculatorFragmentBinding binding = this.fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IconCurrencyPickerModel value = binding.secondCurrencyPicker.getValue();
                // Second already RSD with a foreign first is a valid pair, so the break skips any
                // swap.
                if (Intrinsics.areEqual(value != null ? value.getCurrencyCode() : null, "RSD")) {
                    SoldaZoCalculatorFragmentBinding otherBinding = this.fragment.binding;
                    if (otherBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    IconCurrencyPickerModel otherValue = otherBinding.firstCurrencyPicker.getValue();
                    if (!Intrinsics.areEqual(otherValue != null ? otherValue.getCurrencyCode() : null, "RSD")) {
                        break selection;
                    }
                }
                SoldaZoCalculatorFragmentBinding secondBinding = this.fragment.binding;
                if (secondBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IconCurrencyPickerModel secondValue = secondBinding.secondCurrencyPicker.getValue();
                // Reached when second is foreign or both pickers are RSD; a null picker value
                // counts as not RSD.
                if (!Intrinsics.areEqual(secondValue != null ? secondValue.getCurrencyCode() : null, "RSD")) {
                    SoldaZoCalculatorFragmentBinding firstBinding = this.fragment.binding;
                    if (firstBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    IconCurrencyPickerModel firstValue = firstBinding.firstCurrencyPicker.getValue();
                    if (Intrinsics.areEqual(firstValue != null ? firstValue.getCurrencyCode() : null, "RSD")) {
                        // Example: first RSD, second EUR, user picks RSD here; the swap gives
                        // EUR/RSD, and the tail then writes RSD into second again. With EUR/USD no
                        // swap happens, and the tail turns the pair into EUR/RSD.
                        this.fragment.swapCurrencies();
                    }
                }
            } else {
                SoldaZoCalculatorFragmentBinding binding = this.fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The tail below repeats this write with the same item.
                binding.secondCurrencyPicker.setValue(item);
                SoldaZoCalculatorFragmentBinding otherBinding = this.fragment.binding;
                if (otherBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IconCurrencyPickerModel value = otherBinding.firstCurrencyPicker.getValue();
                if (!Intrinsics.areEqual(value != null ? value.getCurrencyCode() : null, "RSD")) {
                    SoldaZoCalculatorFragment soldaZoCalculatorFragment = this.fragment;
                    SoldaZoCalculatorFragmentBinding targetBinding = soldaZoCalculatorFragment.binding;
                    if (targetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Example: first EUR, second RSD, user picks USD; second becomes USD and first
                    // is forced to RSD, giving RSD/USD.
                    targetBinding.firstCurrencyPicker.setValue(soldaZoCalculatorFragment.getRsdCurrencyModel());
                }
            }
        }
        // The selected model always ends up in the second picker.
        SoldaZoCalculatorFragmentBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.secondCurrencyPicker.setValue(item);
        // Runs once per selection on every path, after both pickers hold their final values.
        this.fragment.requestCalculatedAmount();
    }
}
