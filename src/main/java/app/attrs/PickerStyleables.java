package app.attrs;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The styleable attributes of the exchange office calculator's currency picker
 * (IconCurrencyPickerView): index 0 is its position (Position: 0 top, 1 bottom).
 */
public final class PickerStyleables {
    public static final int[] iconCurrencyPicker = R.styleable.IconCurrencyPickerView;

    private PickerStyleables() {
    }
}
