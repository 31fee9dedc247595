/*
 * Checks that one rate row holds all nine expected views and wraps them with the row's root. bind
 * makes two passes over the same id list: the first only tests that each view exists, the second
 * looks each one up again to hand it to the constructor.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout exchange_rate_item (one currency of an exchange rate list, ExchangeRateAdapter):
 * the column titles (shown on the first row), the currency's flag and code, and its buying, middle and
 * selling rates.
 */
public final class ExchangeRateItemBinding {
    public final ConstraintLayout root;
    public final StyleableTextView currency;
    public final StyleableTextView buy;
    public final StyleableTextView mid;
    public final StyleableTextView sell;
    public final StyleableImageView exchangeRateIcon;
    public final StyleableTextView exchangeRateCurrencyCode;
    public final StyleableTextView exchangeRateValueBuy;
    public final StyleableTextView exchangeRateValueMid;
    public final StyleableTextView exchangeRateValueSell;

    /**
     * Parameter order matches the ids in bind: four column titles, icon, code, then the buy,
     * middle and sell values.
     */
    public ExchangeRateItemBinding(ConstraintLayout root, StyleableTextView currency, StyleableTextView buy,
            StyleableTextView mid, StyleableTextView sell, StyleableImageView exchangeRateIcon,
            StyleableTextView exchangeRateCurrencyCode, StyleableTextView exchangeRateValueBuy,
            StyleableTextView exchangeRateValueMid, StyleableTextView exchangeRateValueSell) {
        this.root = root;
        this.currency = currency;
        this.buy = buy;
        this.mid = mid;
        this.sell = sell;
        this.exchangeRateIcon = exchangeRateIcon;
        this.exchangeRateCurrencyCode = exchangeRateCurrencyCode;
        this.exchangeRateValueBuy = exchangeRateValueBuy;
        this.exchangeRateValueMid = exchangeRateValueMid;
        this.exchangeRateValueSell = exchangeRateValueSell;
    }

    public static ExchangeRateItemBinding bind(View view) {
        // The order of this array is the contract with the constructor, since ids[k] feeds its
        // (k+1)-th view parameter. Reordering one without the other binds the wrong view.
        int[] ids = {R.id.exchange_rate_currency_title, R.id.exchange_rate_buy_title, R.id.exchange_rate_mid_title,
                R.id.exchange_rate_sell_title, R.id.exchange_rate_icon, R.id.exchange_rate_currency_code,
                R.id.exchange_rate_value_buy, R.id.exchange_rate_value_mid, R.id.exchange_rate_value_sell};
        // Stops at the first absent id in array order, so the message names that view even if
        // later ones are also missing.
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each findViewById result is cast to its parameter's type, so a view of the wrong class
        // throws ClassCastException here. The root itself must be a ConstraintLayout.
        return new ExchangeRateItemBinding((ConstraintLayout) view, view.findViewById(ids[0]), view.findViewById(ids[1]),
                view.findViewById(ids[2]), view.findViewById(ids[3]), view.findViewById(ids[4]), view.findViewById(ids[5]),
                view.findViewById(ids[6]), view.findViewById(ids[7]), view.findViewById(ids[8]));
    }
}
