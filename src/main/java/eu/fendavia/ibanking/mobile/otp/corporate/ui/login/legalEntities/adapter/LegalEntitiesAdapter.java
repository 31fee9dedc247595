package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import coroutines.CoroutineDispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import databinding.LegalEntityItemBinding;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.view.AccountListItemCustomName;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;


import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.text.Regex;

import legalentities.AdapterContextElement;
import legalentities.LegalEntityClickListener;
import app.login.legalentities.LegalEntityFilter;

import listeners.ItemClickListener;

import kotlinx.coroutines.scheduling.DefaultScheduler;

import selection.LegalEntitySelectionListener;

import storage.SecureStorage;

import utils.DimensionUtils;

import app.barcode.FragmentCategoriesTabBinding;
import app.barcode.ViewFinder;

/**
 * Lists legal entities for selection, supports filtering, and serves as the coroutine scope for
 * per-row background work.
 */
public final class LegalEntitiesAdapter extends RecyclerView.Adapter implements KoinComponent, Filterable, CoroutineScope {
    public List<LegalEntity> legalEntities;
    public final ItemClickListener<LegalEntity> itemClickListener;
    public final Job scope;
    public final AdapterContextElement subscriptions;
    public List<LegalEntity> allEntities;
    public LegalEntityFilter entityFilter;

    public final class LegalEntityViewHolder extends RecyclerView.ViewHolder {
        public LegalEntity legalEntity;
        public final LegalEntityItemBinding binding;

        public LegalEntityViewHolder(LegalEntityItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // The click listener is set once per holder and is not replaced on each bind.
            itemView.setOnClickListener(new LegalEntityClickListener(0, LegalEntitiesAdapter.this, this));
        }
    }

    public LegalEntitiesAdapter(List<LegalEntity> list, LegalEntitySelectionListener selectionListener) {
        this.legalEntities = list;
        this.itemClickListener = selectionListener;
        this.scope = DimensionUtils.createJob();
        this.subscriptions = new AdapterContextElement();
        this.allEntities = new ArrayList<>();
        // The filter starts with the list given at construction.
        this.entityFilter = new LegalEntityFilter(this, this.legalEntities);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        Job job = this.scope;
        DefaultScheduler defaultScheduler = CoroutineDispatchers.defaultDispatcher;
        // Row work runs on the main dispatcher under the adapter's own job, so cancelling that job
        // cancels all of it.
        return job.plus(MainDispatcherLoader.dispatcher).plus(this.subscriptions);
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final Filter getFilter() {
        return this.entityFilter;
    }

    @Override
    public final int getItemCount() {
        // The count follows the list currently shown, not the full set kept for filtering.
        return this.legalEntities.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LegalEntityViewHolder legalEntityViewHolder2 = (LegalEntityViewHolder) viewHolder;
        LegalEntity legalEntity = this.legalEntities.get(i);
        // The holder keeps the bound entity so later reads on this row use the entity at this
        // position.
        legalEntityViewHolder2.legalEntity = legalEntity;
        String name = legalEntity.getName();
        // A null name is treated as empty when building initials.
        legalEntityViewHolder2.binding.itemInitials.setText(getInitials(this, name == null ? "" : name));
        // Launched in the adapter's scope, not tied to the individual holder.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LegalEntitiesAdapter$LegalEntitiesViewHolder$bind$1(legalEntityViewHolder2, this, legalEntity, null));
        legalEntityViewHolder2.binding.companyNameValue.setText(legalEntityViewHolder2.legalEntity.getName());
        TextView textView = legalEntityViewHolder2.binding.statusValue;
        LegalEntity legalEntity2 = legalEntityViewHolder2.legalEntity;
        String str = "legalEntitiesInactive";
        // The active flag is a string: only "true", in any letter case, counts as active; null or
        // any other value shows as inactive.
        boolean parseBoolean = Boolean.parseBoolean(legalEntity2.isActive());
        if (parseBoolean) {
            str = "legalEntitiesActive";
        }
        SecureStorage translations = (SecureStorage) getKoin().get(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null);
        textView.setText(translations.encrypt("Login", str));
        legalEntityViewHolder2.binding.cinValue.setText(legalEntityViewHolder2.legalEntity.getCompanyIdentityNumber());
        legalEntityViewHolder2.binding.companyAddressValue.setText(legalEntityViewHolder2.legalEntity.getStreet());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Snapshot the current items for filtering and refresh the list
        List<LegalEntity> legalEntities2 = this.legalEntities;
        // allEntities and the filter's data are reset from the current list each time a view
        // holder is created.
        this.allEntities = CollectionsKt.toMutableList(legalEntities2);
        this.entityFilter.setFilteredData(this.allEntities);
        List<LegalEntity> legalEntities3 = this.legalEntities;
        List<LegalEntity> list = this.legalEntities;
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new LegalEntityDiffCallback(list, legalEntities3));
        this.legalEntities = legalEntities3;
        calculateDiff.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        View inflate = FragmentCategoriesTabBinding.inflate(viewGroup, R.layout.legal_entity_item, viewGroup, false);
        // Each required child is looked up in turn; i2 holds the id being checked, so on failure
        // the exception names the first view that was not found.
        int i2 = R.id.cin_label;
        // Labels, guidelines, the inner card and the separator are only checked for presence; they
        // are not kept in the binding.
        if (((AccountListItemCustomName) ViewFinder.findChildViewById(inflate, i2)) != null) {
            i2 = R.id.cin_value;
            StyleableTextView styleableTextView = (StyleableTextView) ViewFinder.findChildViewById(inflate, i2);
            if (styleableTextView != null) {
                i2 = R.id.company_address_value;
                StyleableTextView styleableTextView2 = (StyleableTextView) ViewFinder.findChildViewById(inflate, i2);
                if (styleableTextView2 != null) {
                    i2 = R.id.company_name_value;
                    AccountListItemCustomName accountListItemCustomName = (AccountListItemCustomName) ViewFinder.findChildViewById(inflate, i2);
                    if (accountListItemCustomName != null) {
                        i2 = R.id.guideline_horizontal_begin_16;
                        if (((Guideline) ViewFinder.findChildViewById(inflate, i2)) != null) {
                            i2 = R.id.guideline_horizontal_begin_56;
                            if (((Guideline) ViewFinder.findChildViewById(inflate, i2)) != null) {
                                i2 = R.id.guideline_horizontal_end_16;
                                if (((Guideline) ViewFinder.findChildViewById(inflate, i2)) != null) {
                                    i2 = R.id.guideline_vertical_begin_16;
                                    if (((Guideline) ViewFinder.findChildViewById(inflate, i2)) != null) {
                                        i2 = R.id.guideline_vertical_begin_72;
                                        if (((Guideline) ViewFinder.findChildViewById(inflate, i2)) != null) {
                                            i2 = R.id.guideline_vertical_end_120;
                                            if (((Guideline) ViewFinder.findChildViewById(inflate, i2)) != null) {
                                                i2 = R.id.guideline_vertical_end_16;
                                                if (((Guideline) ViewFinder.findChildViewById(inflate, i2)) != null) {
                                                    i2 = R.id.guideline_vertical_middle;
                                                    if (((Guideline) ViewFinder.findChildViewById(inflate, i2)) != null) {
                                                        i2 = R.id.item_card;
                                                        if (((StyleableConstraintLayout) ViewFinder.findChildViewById(inflate, i2)) != null) {
                                                            i2 = R.id.item_image;
                                                            StyleableImageView styleableImageView = (StyleableImageView) ViewFinder.findChildViewById(inflate, i2);
                                                            if (styleableImageView != null) {
                                                                i2 = R.id.item_initials;
                                                                StyleableTextView styleableTextView4 = (StyleableTextView) ViewFinder.findChildViewById(inflate, i2);
                                                                if (styleableTextView4 != null) {
                                                                    i2 = R.id.separator;
                                                                    if (ViewFinder.findChildViewById(inflate, i2) != null) {
                                                                        i2 = R.id.status_label;
                                                                        if (((AccountListItemCustomName) ViewFinder.findChildViewById(inflate, i2)) != null) {
                                                                            i2 = R.id.status_value;
                                                                            StyleableTextView styleableTextView5 = (StyleableTextView) ViewFinder.findChildViewById(inflate, i2);
                                                                            if (styleableTextView5 != null) {
                                                                                // The binding keeps the root card and only the views
                                                                                // that binding a row writes to.
                                                                                return new LegalEntityViewHolder(new LegalEntityItemBinding((StyleableCardView) inflate, styleableTextView, styleableTextView2, accountListItemCustomName, styleableImageView, styleableTextView4, styleableTextView5));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    // Up to two initials taken from the words of the name
    public static final String getInitials(LegalEntitiesAdapter legalEntitiesAdapter, String str) {
        List<String> words = new Regex("\\s+").split(kotlin.text.StringsKt.trim((CharSequence) str).toString(), 0);
        // No words means no initials.
        if (words.isEmpty()) {
            return "";
        }
        if (words.size() == 1) {
            return kotlin.text.c.b1(2, (String) CollectionsKt.first(words));
        }
        return CollectionsKt.joinToString(CollectionsKt.take(words, 2), "", "", "", -1, "...", LegalEntitiesAdapter$getInitials$1.instance);
    }

    /**
     * Items are identified by name, and contents are compared with equals.
     */
    public static final class LegalEntityDiffCallback extends DiffUtil.Callback {
        public final List<LegalEntity> oldList;
        public final List<LegalEntity> newList;

        public LegalEntityDiffCallback(List<LegalEntity> list, List<LegalEntity> list2) {
            super();
            this.oldList = list;
            this.newList = list2;
        }

        @Override
        public final boolean areContentsTheSame(int i, int i2) {
            // Null-safe equality, so two null entries count as equal contents.
            return Intrinsics.areEqual(this.oldList.get(i), this.newList.get(i2));
        }

        @Override
        public final boolean areItemsTheSame(int i, int i2) {
            String str3 = this.oldList.get(i).getName();
            // A null name is compared as an empty string, so a null name and an empty name count
            // as the same item.
            String str = str3 == null ? "" : str3;
            String str4 = this.newList.get(i2).getName();
            // Two entities with equal names are treated as the same item even if their other
            // fields differ.
            return Intrinsics.areEqual(str, str4 != null ? str4 : "");
        }

        @Override
        public final int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldList.size();
        }
    }
}
