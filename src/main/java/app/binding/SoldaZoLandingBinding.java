package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

/**
 * The views of layout exchange_office_landing_fragment that SoldaZoLandingFragment and its
 * observers use: the debit account pager, the dinar account spinner (in its section), the amount,
 * reference and description fields, continue with its progress bar, the options button, the state
 * view and the header views the toolbar animation moves.
 */
public final class SoldaZoLandingBinding {
    public final ScrollView root;
    public final ConstraintLayout container;
    public final View headerBackground;
    public final FrameLayout expandableContainer;
    public final StyleableImageButton optionsButton;
    public final LnceView lnceView;
    public final ViewPager2 pager;
    public final OutlineRoundedDropDownSpinner spinner;
    public final Group creditAccountSection;
    public final OutlineRoundedStyleableEditText amountInput;
    public final OutlineRoundedStyleableEditText referenceInput;
    public final OutlineRoundedStyleableEditText descriptionInput;
    public final StyleableMaterialButton continueButton;
    public final ProgressBar progressBar;

    private SoldaZoLandingBinding(ScrollView root, View[] v) {
        this.root = root;
        this.container = (ConstraintLayout) v[0];
        this.headerBackground = v[1];
        this.expandableContainer = (FrameLayout) v[2];
        this.optionsButton = (StyleableImageButton) v[3];
        this.lnceView = (LnceView) v[4];
        this.pager = (ViewPager2) v[5];
        this.spinner = (OutlineRoundedDropDownSpinner) v[6];
        this.creditAccountSection = (Group) v[7];
        this.amountInput = (OutlineRoundedStyleableEditText) v[8];
        this.referenceInput = (OutlineRoundedStyleableEditText) v[9];
        this.descriptionInput = (OutlineRoundedStyleableEditText) v[10];
        this.continueButton = (StyleableMaterialButton) v[11];
        this.progressBar = (ProgressBar) v[12];
    }

    public ScrollView getRoot() {
        return root;
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static SoldaZoLandingBinding bind(View root) {
        int[] ids = {R.id.container, R.id.headerBackground, R.id.expandableContainer, R.id.optionsButton, R.id.lnceView, R.id.pager, R.id.spinner,
                R.id.creditAccountSection, R.id.amountInput, R.id.referenceInput, R.id.descriptionInput, R.id.continueButton, R.id.progressBar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new SoldaZoLandingBinding((ScrollView) root, views);
    }

    // The package row (package_item) that DorneVel's packages adapter binds under this name; these
    // stay null in the exchange landing's binding, and the landing's views are null in the row's.
    public StyleableCardView packageItemCard;
    public StyleableTextView packageItemName;
    public StyleableTextView amountAndCurrencyValue;
    public StyleableTextView packageItemDate;
    public StyleableTextView packageIdValue;
    public StyleableTextView packageItemNumberOfOrdersValue;
    public Group itemIdAndNumberOfOrdersGroup;
    public StyleableImageButton contextMenuButton;

    private SoldaZoLandingBinding(ScrollView root) {
        this.root = root;
        this.container = null;
        this.headerBackground = null;
        this.expandableContainer = null;
        this.optionsButton = null;
        this.lnceView = null;
        this.pager = null;
        this.spinner = null;
        this.creditAccountSection = null;
        this.amountInput = null;
        this.referenceInput = null;
        this.descriptionInput = null;
        this.continueButton = null;
        this.progressBar = null;
    }

    /** A package row (package_item): its root is the layout's scroll view holding the card. */
    public static SoldaZoLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.package_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int[] ids = {R.id.package_item_card, R.id.package_item_name, R.id.package_item_amount_and_currency_value, R.id.package_item_date,
                R.id.package_item_id_value, R.id.package_item_number_of_orders_value, R.id.package_item_id_and_number_of_orders_group,
                R.id.package_item_context_menu_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = view.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        SoldaZoLandingBinding binding = new SoldaZoLandingBinding((ScrollView) view);
        binding.packageItemCard = (StyleableCardView) views[0];
        binding.packageItemName = (StyleableTextView) views[1];
        binding.amountAndCurrencyValue = (StyleableTextView) views[2];
        binding.packageItemDate = (StyleableTextView) views[3];
        binding.packageIdValue = (StyleableTextView) views[4];
        binding.packageItemNumberOfOrdersValue = (StyleableTextView) views[5];
        binding.itemIdAndNumberOfOrdersGroup = (Group) views[6];
        binding.contextMenuButton = (StyleableImageButton) views[7];
        return binding;
    }
}
