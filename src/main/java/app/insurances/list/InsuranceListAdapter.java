/*
 * Shows a list of insurance responses as RecyclerView rows. onCreateViewHolder inflates the row
 * layout, checks that each required child view exists and wraps them in a binding held by an
 * InsuranceViewHolder. onBindViewHolder stores the item on that holder, shows or hides purposeText
 * by the item's dugRsd, and fills statusText and dayText with localized strings whose keys end in
 * the item's insurance type. A click on a row hands its view and the holder's current item to
 * onItemClick. The list is kept by reference, and both the row count and item lookup read it
 * directly.
 */
package app.insurances.list;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.PaymentOrdersItemBinding;
import storage.SecureStorage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.OTPInsuranceResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InsuranceListAdapter extends RecyclerView.Adapter {
    /**
     * Text lookup used for both row strings; each call passes the section "Insurances" and a key
     * built from the insurance type.
     */
    public final SecureStorage languageApi;
    /**
     * Stored as passed, not copied; getItemCount and onBindViewHolder read it on every call.
     */
    public final List<OTPInsuranceResponse> listItems;
    public final Function2<View, OTPInsuranceResponse, Unit> onItemClick;

    /**
     * Keeps the row binding plus the item most recently bound, which is what a click reports.
     */
    public final class InsuranceViewHolder extends RecyclerView.ViewHolder {
        public final PaymentOrdersItemBinding binding;
        /**
         * Null until the first bind; reassigned on every bind because RecyclerView reuses holders
         * for other positions.
         */
        public OTPInsuranceResponse insuranceItem;
        public static final int VIEW_TYPE = 0;

        public InsuranceViewHolder(PaymentOrdersItemBinding paymentOrdersItemBinding) {
            super(paymentOrdersItemBinding.getRoot());
            this.binding = paymentOrdersItemBinding;
            // The item is read when the click happens, not when the listener is set, so a recycled
            // holder reports the item bound to it last.
            this.itemView.setOnClickListener(v -> InsuranceListAdapter.this.onItemClick.invoke(this.itemView, this.insuranceItem));
        }
    }

    /**
     * The cast drops the wildcards; it holds because a function accepting any supertype of View
     * and OTPInsuranceResponse also accepts those exact types.
     */
    public InsuranceListAdapter(SecureStorage languageApi, List<OTPInsuranceResponse> listItems, Function2<? super View, ? super OTPInsuranceResponse, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(languageApi, "languageApi");
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        this.languageApi = languageApi;
        this.listItems = listItems;
        this.onItemClick = (Function2<View, OTPInsuranceResponse, Unit>) onItemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // An empty list yields zero rows, so onBindViewHolder is not called.
        return this.listItems.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only InsuranceViewHolder instances.
        InsuranceViewHolder boundHolder = (InsuranceViewHolder) holder;
        Intrinsics.checkNotNullParameter(boundHolder, "holder");
        // Throws IndexOutOfBoundsException if position falls outside the list.
        OTPInsuranceResponse item = this.listItems.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        // Stored first: the click listener and both text lookups below read the holder's field,
        // not the local item.
        boundHolder.insuranceItem = item;
        Double dugRsd = item.getDugRsd();
        // A null dugRsd throws here. Only a value strictly above 0.0 shows purposeText; any
        // other value hides it.
        Intrinsics.checkNotNull(dugRsd);
        // Both branches set visibility because a reused holder keeps the state left by its
        // previous item; GONE also frees the view's space in the row.
        if (dugRsd.doubleValue() > 0.0d) {
            ViewExtensionsKt.show((TextView) boundHolder.binding.purposeText);
        } else {
            ((TextView) boundHolder.binding.purposeText).setVisibility(View.GONE);
        }
        StyleableTextView titleView = (StyleableTextView) boundHolder.binding.statusText;
        SecureStorage titleLanguageApi = InsuranceListAdapter.this.languageApi;
        OTPInsuranceResponse titleItem = boundHolder.insuranceItem;
        // Cannot trigger here, since the field was just assigned a non-null item; it mirrors the
        // check for an unset property.
        if (titleItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insuranceItem");
            throw null;
        }
        // Key example: an insurance type of 3 gives "otpInsuranceTypeTitle_3", looked up under
        // "Insurances" and shown in statusText.
        StringBuilder titleKey = new StringBuilder("otpInsuranceTypeTitle_");
        titleKey.append(titleItem.getInsuranceType());
        titleView.setText(titleLanguageApi.getText("Insurances", titleKey.toString()));
        TextView subtitleView = boundHolder.binding.dayText;
        SecureStorage subtitleLanguageApi = InsuranceListAdapter.this.languageApi;
        OTPInsuranceResponse subtitleItem = boundHolder.insuranceItem;
        if (subtitleItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insuranceItem");
            throw null;
        }
        // Same lookup as the title with the subtitle prefix, for example
        // "otpInsuranceTypeSubtitle_3", shown in dayText.
        StringBuilder subtitleKey = new StringBuilder("otpInsuranceTypeSubtitle_");
        subtitleKey.append(subtitleItem.getInsuranceType());
        subtitleView.setText(subtitleLanguageApi.getText("Insurances", subtitleKey.toString()));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = ViewInflater.inflate(parent, R.layout.otp_insurance_item_layout, parent, false);
        // Each required child is looked up in turn. checkedId always holds the id being checked, so the
        // exception below names the first view that is missing.
        int checkedId = R.id.arrow;
        StyleableImageView arrow = (StyleableImageView) ViewBindings.findChildViewById(itemView, checkedId);
        if (arrow != null) {
            checkedId = R.id.banner;
            StyleableImageView banner = (StyleableImageView) ViewBindings.findChildViewById(itemView, checkedId);
            if (banner != null) {
                checkedId = R.id.cardView;
                CardView cardView = (CardView) ViewBindings.findChildViewById(itemView, checkedId);
                if (cardView != null) {
                    checkedId = R.id.description;
                    StyleableTextView description = (StyleableTextView) ViewBindings.findChildViewById(itemView, checkedId);
                    if (description != null) {
                        checkedId = R.id.guideline_end;
                        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(itemView, checkedId);
                        if (guidelineEnd != null) {
                            checkedId = R.id.guideline_start;
                            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(itemView, checkedId);
                            if (guidelineStart != null) {
                                checkedId = R.id.logo;
                                StyleableImageView logo = (StyleableImageView) ViewBindings.findChildViewById(itemView, checkedId);
                                if (logo != null) {
                                    checkedId = R.id.redDot;
                                    TextView redDot = (TextView) ViewBindings.findChildViewById(itemView, checkedId);
                                    if (redDot != null) {
                                        checkedId = com.karumi.dexter.R.id.title;
                                        StyleableTextView title = (StyleableTextView) ViewBindings.findChildViewById(itemView, checkedId);
                                        if (title != null) {
                                            // The inflated root must be a ConstraintLayout, or
                                            // this cast throws ClassCastException.
                                            return new InsuranceViewHolder(new PaymentOrdersItemBinding((ConstraintLayout) itemView, arrow, banner, cardView, description, guidelineEnd, guidelineStart, logo, redDot, title));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If banner were missing, checkedId would still
        // hold R.id.banner and the message would end with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(checkedId)));
    }
}
