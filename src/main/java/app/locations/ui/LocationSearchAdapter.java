/*
 * Lists AtmBranch search results in a RecyclerView and exposes a Filter for them. The item count
 * and every bound row come from filteredBranches, while allBranches is only stored. The
 * AtmBranchFilter is built with this adapter and the filtered list. When query is non-empty,
 * onBindViewHolder highlights matches in each row's address and city in the primary color, first
 * against the text as shown and then against a transliterated copy; when it is empty, it sets
 * plain text. Tapping a row passes the row view and its bound branch to onItemClick.
 */
package app.locations.ui;

import app.barcode.ViewFinder;

import app.core2.LocationListUtilKt;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.util.LocationType;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;

import java.util.List;

import text.transliteration.AtmBranchFilter;
import text.transliteration.CroatianTransliterator;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSearchAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * An inner class rather than a static one, so its click lambda can reach the adapter's
     * onItemClick. branch holds the item last bound and is null until the first bind.
     */
    public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;
        public TextView addressView;
        public TextView cityView;
        public StyleableImageButton typeIconView;
        public StyleableImageView arrowIconView;
        public AtmBranch branch;

        public SearchResultViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.locations_list_item, parent, false));
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.itemView.setOnClickListener(v -> LocationSearchAdapter.this.onItemClick.invoke(this.itemView, this.branch));
            // The views are looked up once per holder and reused on every rebind. No null check
            // happens here, so a layout lacking one of these IDs fails later, when the field is
            // used.
            addressView = (TextView) this.itemView.findViewById(R.id.address);
            cityView = (TextView) this.itemView.findViewById(R.id.city);
            typeIconView = (StyleableImageButton) this.itemView.findViewById(R.id.ivType);
            arrowIconView = (StyleableImageView) this.itemView.findViewById(R.id.ivArrow);
        }
    }

    public final List<AtmBranch> allBranches;
    public final AtmBranchFilter filter;
    public final Function2<View, AtmBranch, Unit> onItemClick;
    public List<AtmBranch> filteredBranches;
    /**
     * Starts empty, which makes binding show plain text. Nothing in this class assigns it
     * afterwards, so highlighting depends on it being set from outside.
     */
    public String query;

    public LocationSearchAdapter(List<AtmBranch> allBranches, List<AtmBranch> filteredBranches, Function2<? super View, ? super AtmBranch, Unit> onItemClick) {
        super();
        this.allBranches = allBranches;
        this.filteredBranches = filteredBranches;
        this.onItemClick = (Function2<View, AtmBranch, Unit>) onItemClick;
        // Created once, so getFilter returns this same instance on every call.
        this.filter = new AtmBranchFilter(this, this.filteredBranches);
        this.query = "";
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final int getItemCount() {
        return this.filteredBranches.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        AtmBranch branch = this.filteredBranches.get(position);
        Intrinsics.checkNotNullParameter(branch, "item");
        viewHolder.branch = branch;
        if (this.query.length() > 0) {
            // Integer.toHexString writes the ARGB int in lowercase hex; for example, 0xFF2E7D32
            // becomes "#ff2e7d32".
            String color = "#" + Integer.toHexString(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.primary));
            ViewFinder.highlightText(viewHolder.addressView, LocationListUtilKt.formattedName(branch),
                    this.query, color);
            // Match on the transliterated text, then highlight the same range of the original text
            String normalizedAddress = CroatianTransliterator.replaceCharacters(LocationListUtilKt.formattedName(branch), CroatianTransliterator.diacriticMap);
            // Example: if the transliterated name holds the query at index 4 and the query is 3
            // characters long, characters 4 to 6 of the original name are highlighted. These
            // positions carry over only when the replacements keep the string's length.
            if (kotlin.text.StringsKt.contains(normalizedAddress, this.query, true)) {
                int index = kotlin.text.StringsKt.indexOf(normalizedAddress, this.query, 0, true);
                if (index != -1) {
                    ViewFinder.highlightText(viewHolder.addressView, LocationListUtilKt.formattedName(branch),
                            LocationListUtilKt.formattedName(branch).substring(index, this.query.length() + index),
                            color);
                }
            }
        } else {
            viewHolder.addressView.setText(LocationListUtilKt.formattedName(branch));
        }
        if (this.query.length() > 0) {
            String color = "#" + Integer.toHexString(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.primary));
            // String.valueOf turns a null city into the text "null" here, while the empty-query
            // branch passes getCity() straight to setText.
            ViewFinder.highlightText(viewHolder.cityView, String.valueOf(branch.getCity()), this.query, color);
            String normalizedCity = CroatianTransliterator.replaceCharacters(String.valueOf(branch.getCity()), CroatianTransliterator.diacriticMap);
            if (kotlin.text.StringsKt.contains(normalizedCity, this.query, true)) {
                int index = kotlin.text.StringsKt.indexOf(normalizedCity, this.query, 0, true);
                if (index != -1) {
                    ViewFinder.highlightText(viewHolder.cityView, String.valueOf(branch.getCity()),
                            String.valueOf(branch.getCity()).substring(index, this.query.length() + index), color);
                }
            }
        } else {
            viewHolder.cityView.setText(branch.getCity());
        }
        String serviceTypeCode = branch.getServiceTypeCode();
        String value = LocationType.ATM.getValue();
        // areEqual accepts a null code, so a branch with no service type code gets the branch
        // icon.
        String str = Intrinsics.areEqual(serviceTypeCode, value) ? "ic_prelogin_locations_search_atm.png" : "ic_prelogin_locations_search_branch.png";
        viewHolder.typeIconView.loadImage(str);
        viewHolder.arrowIconView.loadImage("ic_arrow_right_green.png");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, so every row uses the same holder and layout.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SearchResultViewHolder(inflater, parent);
    }
}
