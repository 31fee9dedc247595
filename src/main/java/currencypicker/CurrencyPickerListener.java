package currencypicker;

import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view.IconCurrencyPickerModel;

/**
 * Single-method callback that receives the IconCurrencyPickerModel chosen in a currency picker.
 */
public interface CurrencyPickerListener {

    void onModelSelected(IconCurrencyPickerModel model);

}
