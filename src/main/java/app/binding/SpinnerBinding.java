/*
 * Wraps a single rounded drop-down spinner view that the constructor receives and exposes
 * unchanged.
 */
package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

public final class SpinnerBinding  {
  public final OutlineRoundedDropDownSpinner spinner;

  public SpinnerBinding(OutlineRoundedDropDownSpinner view){
    spinner = view;
  }

}
