/*
 * Finds the rate screen's views in an already inflated hierarchy and wraps them in a binding. bind
 * is the checked path, while the public constructor just stores what it is given. bind looks the
 * views up one at a time, each only after the previous one was found, and fails on the first that
 * is missing.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

/**
 * The views of layout exchange_rate_fragment (the exchange office's rate list, ExchangeRateFragment).
 */
public final class ExchangeRateFragmentBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton landingBackButton;
    public final OutlineRoundedStyleableEditText dateField;
    public final OutlineRoundedDropDownSpinner preferenceDropdown;
    public final LoadingErrorView exchangeRatesLoadingErrorView;
    public final RecyclerView exchangeRatesRecyclerView;

    public ExchangeRateFragmentBinding(ConstraintLayout root, StyleableImageButton landingBackButton,
            OutlineRoundedStyleableEditText dateField, OutlineRoundedDropDownSpinner preferenceDropdown,
            LoadingErrorView exchangeRatesLoadingErrorView, RecyclerView exchangeRatesRecyclerView) {
        this.root = root;
        this.landingBackButton = landingBackButton;
        this.dateField = dateField;
        this.preferenceDropdown = preferenceDropdown;
        this.exchangeRatesLoadingErrorView = exchangeRatesLoadingErrorView;
        this.exchangeRatesRecyclerView = exchangeRatesRecyclerView;
    }

    /**
     * view must be the layout's root ConstraintLayout; a view of another type can pass every
     * lookup and then fail at the cast when the binding is built.
     */
    public static ExchangeRateFragmentBinding bind(View view) {
        // id always holds the id currently being looked up, so when a lookup returns null the
        // exception below names that view. For example, if date_field is absent, id still equals
        // R.id.date_field when the chain falls through.
        int id = R.id.landing_back_button;
        StyleableImageButton landingBackButton = view.findViewById(id);
        if (landingBackButton != null) {
            id = R.id.date_field;
            OutlineRoundedStyleableEditText dateField = view.findViewById(id);
            if (dateField != null) {
                id = R.id.preference_dropdown;
                OutlineRoundedDropDownSpinner preferenceDropdown = view.findViewById(id);
                if (preferenceDropdown != null) {
                    id = R.id.exchange_rates_loading_error_view;
                    LoadingErrorView loadingErrorView = view.findViewById(id);
                    if (loadingErrorView != null) {
                        id = R.id.exchange_rates_recycler_view;
                        RecyclerView recyclerView = view.findViewById(id);
                        if (recyclerView != null) {
                            return new ExchangeRateFragmentBinding((ConstraintLayout) view, landingBackButton, dateField,
                                    preferenceDropdown, loadingErrorView, recyclerView);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
