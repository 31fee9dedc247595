package app.insurances.list;

import app.barcode.ViewFinder;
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

/**
 * One row per list entry and a single holder type. Rows show the insurance type's title and
 * subtitle texts looked up through languageApi.
 */
public final class InsuranceListAdapter extends RecyclerView.Adapter {
    public final SecureStorage languageApi;
    public final List<OTPInsuranceResponse> listItems;
    public final Function2<View, OTPInsuranceResponse, Unit> onItemClick;

    /**
     * insuranceItem stays null until the holder's first bind and is replaced on every later bind,
     * so it always refers to the row currently shown.
     */
    public final class InsuranceViewHolder extends RecyclerView.ViewHolder {
        public final PaymentOrdersItemBinding binding;
        public OTPInsuranceResponse insuranceItem;
        public static final int VIEW_TYPE = 0;

        public InsuranceViewHolder(PaymentOrdersItemBinding paymentOrdersItemBinding) {
            super(paymentOrdersItemBinding.getRoot());
            this.binding = paymentOrdersItemBinding;
            // Attached once per holder, not once per bind. The listener receives the holder itself
            // rather than an item, so recycling a holder needs no new listener.
            this.itemView.setOnClickListener(v -> InsuranceListAdapter.this.onItemClick.invoke(this.itemView, this.insuranceItem));
        }
    }

    public InsuranceListAdapter(SecureStorage secureStorage, List<OTPInsuranceResponse> list, Function2<? super View, ? super OTPInsuranceResponse, Unit> function2) {
        Intrinsics.checkNotNullParameter(secureStorage, "languageApi");
        Intrinsics.checkNotNullParameter(list, "listItems");
        this.languageApi = secureStorage;
        this.listItems = list;
        this.onItemClick = (Function2<View, OTPInsuranceResponse, Unit>) function2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.listItems.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        InsuranceViewHolder insuranceViewHolder = (InsuranceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(insuranceViewHolder, "holder");
        OTPInsuranceResponse item = this.listItems.get(i);
        // A null entry in listItems throws here before anything in the row is changed.
        Intrinsics.checkNotNullParameter(item, "item");
        insuranceViewHolder.insuranceItem = item;
        Double dugRsd = item.getDugRsd();
        // A null dugRsd throws here. Only a value strictly above 0.0 shows purposeText; any
        // other value hides it.
        Intrinsics.checkNotNull(dugRsd);
        if (dugRsd.doubleValue() > 0.0d) {
            ViewExtensionsKt.show((TextView) insuranceViewHolder.binding.purposeText);
        } else {
            ((TextView) insuranceViewHolder.binding.purposeText).setVisibility(View.GONE);
        }
        StyleableTextView styleableTextView = (StyleableTextView) insuranceViewHolder.binding.statusText;
        SecureStorage secureStorage = InsuranceListAdapter.this.languageApi;
        OTPInsuranceResponse insuranceItem = insuranceViewHolder.insuranceItem;
        // The item was assigned just above, so this check only guards the property read and does
        // not fire.
        if (insuranceItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insuranceItem");
            throw null;
        }
        // The key is the prefix plus the type. For example, a type value X gives
        // "otpInsuranceTypeTitle_X", looked up under "Insurances". A null reference type gives a
        // key ending in "null".
        StringBuilder sb = new StringBuilder("otpInsuranceTypeTitle_");
        sb.append(insuranceItem.getInsuranceType());
        styleableTextView.setText(secureStorage.encrypt("Insurances", sb.toString()));
        TextView textView = insuranceViewHolder.binding.dayText;
        SecureStorage secureStorage2 = InsuranceListAdapter.this.languageApi;
        OTPInsuranceResponse insuranceItem2 = insuranceViewHolder.insuranceItem;
        if (insuranceItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("insuranceItem");
            throw null;
        }
        // Same suffix as the title key, so each type needs both a Title and a Subtitle entry.
        StringBuilder sb2 = new StringBuilder("otpInsuranceTypeSubtitle_");
        sb2.append(insuranceItem2.getInsuranceType());
        textView.setText(secureStorage2.encrypt("Insurances", sb2.toString()));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is not attached to the parent here; RecyclerView adds item views itself.
        View inflate = ViewInflater.inflate(viewGroup, R.layout.otp_insurance_item_layout, viewGroup, false);
        // Each required child is looked up in turn. i2 always holds the id being checked, so the
        // exception below names the first view that is missing.
        int i2 = R.id.arrow;
        StyleableImageView styleableImageView = (StyleableImageView) ViewFinder.findViewById(inflate, i2);
        if (styleableImageView != null) {
            i2 = R.id.banner;
            StyleableImageView styleableImageView2 = (StyleableImageView) ViewFinder.findViewById(inflate, i2);
            if (styleableImageView2 != null) {
                i2 = R.id.cardView;
                CardView cardView = (CardView) ViewFinder.findViewById(inflate, i2);
                if (cardView != null) {
                    i2 = R.id.description;
                    StyleableTextView styleableTextView = (StyleableTextView) ViewFinder.findViewById(inflate, i2);
                    if (styleableTextView != null) {
                        i2 = R.id.guideline_end;
                        Guideline guideline = (Guideline) ViewFinder.findViewById(inflate, i2);
                        if (guideline != null) {
                            i2 = R.id.guideline_start;
                            Guideline guideline2 = (Guideline) ViewFinder.findViewById(inflate, i2);
                            if (guideline2 != null) {
                                i2 = R.id.logo;
                                StyleableImageView styleableImageView3 = (StyleableImageView) ViewFinder.findViewById(inflate, i2);
                                if (styleableImageView3 != null) {
                                    i2 = R.id.redDot;
                                    TextView textView = (TextView) ViewFinder.findViewById(inflate, i2);
                                    if (textView != null) {
                                        // This id comes from a different R class. The lookup
                                        // succeeds only if the layout's view carries that same id.
                                        i2 = com.karumi.dexter.R.id.title;
                                        StyleableTextView styleableTextView2 = (StyleableTextView) ViewFinder.findViewById(inflate, i2);
                                        if (styleableTextView2 != null) {
                                            return new InsuranceViewHolder(new PaymentOrdersItemBinding((ConstraintLayout) inflate, styleableImageView, styleableImageView2, cardView, styleableTextView, guideline, guideline2, styleableImageView3, textView, styleableTextView2));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null. The message carries the full resource name,
        // e.g. "...:id/banner" when the banner view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
