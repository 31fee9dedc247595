/*
 * Lists legal entities in a RecyclerView. Each row shows the entity's initials, its name, an
 * active or inactive status text, its company identity number and its street. A row's click goes
 * to a LegalEntityClickListener built from the adapter and that row's holder, which can read the
 * entity last bound to the holder. The adapter is also Filterable, through a LegalEntityFilter
 * that holds the list, and is a coroutine scope running on the main dispatcher. Each bind launches
 * a coroutine in that scope. Translations are resolved through Koin on each bind.
 */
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

import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.JobKt;
import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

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

import selection.LegalEntitySelectionListener;

import storage.SecureStorage;


import app.barcode.FragmentCategoriesTabBinding;

public final class LegalEntitiesAdapter extends RecyclerView.Adapter implements KoinComponent, Filterable, CoroutineScope {
    /**
     * The list the rows are built from: item count, binding and the snapshot in onCreateViewHolder
     * all read it.
     */
    public List<LegalEntity> legalEntities;
    /**
     * The selection listener passed to the constructor is kept as a generic item click listener.
     */
    public final ItemClickListener<LegalEntity> itemClickListener;
    /**
     * The parent job for every coroutine launched through this adapter's scope.
     */
    public final Job scope;
    public final AdapterContextElement subscriptions;
    /**
     * Starts empty and is refilled with a copy of legalEntities each time a view holder is
     * created.
     */
    public List<LegalEntity> allEntities;
    /**
     * Created once in the constructor, over the list the adapter was constructed with.
     */
    public LegalEntityFilter entityFilter;

    public final class LegalEntityViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on every bind, so the holder always names the entity currently shown in its row.
         */
        public LegalEntity legalEntity;
        public final LegalEntityItemBinding binding;

        public LegalEntityViewHolder(LegalEntityItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            // One listener is created per holder, not per bind, and it refers to both this adapter
            // and this holder.
            itemView.setOnClickListener(new LegalEntityClickListener(0, LegalEntitiesAdapter.this, this));
        }
    }

    public LegalEntitiesAdapter(List<LegalEntity> legalEntities, LegalEntitySelectionListener selectionListener) {
        this.legalEntities = legalEntities;
        this.itemClickListener = selectionListener;
        // A root Job with no parent. Cancelling it would cancel the coroutines launched in this
        // scope.
        this.scope = JobKt.Job(null);
        this.subscriptions = new AdapterContextElement();
        this.allEntities = new ArrayList<>();
        this.entityFilter = new LegalEntityFilter(this, this.legalEntities);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // The scope's context combines the job, the main dispatcher and the subscriptions element,
        // so launched blocks run on the main thread under the same job.
        return this.scope.plus(MainDispatcherLoader.dispatcher).plus(this.subscriptions);
    }

    @Override
    public final Koin getKoin() {
        // Koin is resolved through KoinComponent's default, so the shared Koin instance is used.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final Filter getFilter() {
        return this.entityFilter;
    }

    @Override
    public final int getItemCount() {
        return this.legalEntities.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LegalEntityViewHolder holder = (LegalEntityViewHolder) viewHolder;
        // position must be within the list's bounds, or get throws IndexOutOfBoundsException.
        LegalEntity legalEntity = this.legalEntities.get(position);
        holder.legalEntity = legalEntity;
        String name = legalEntity.getName();
        // A null name becomes "", which trims and splits to a single empty word and so gives empty
        // initials.
        holder.binding.itemInitials.setText(getInitials(this, name == null ? "" : name));
        // A coroutine is launched on every bind with the holder and the entity, so rebinding the
        // same holder launches another one.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LegalEntitiesAdapter$LegalEntitiesViewHolder$bind$1(holder, this, legalEntity, null));
        holder.binding.companyNameValue.setText(holder.legalEntity.getName());
        TextView textView = holder.binding.statusValue;
        LegalEntity boundEntity = holder.legalEntity;
        String statusKey = "legalEntitiesInactive";
        // isActive holds text. Only "true", in any letter case, selects the active key; "false",
        // other text or null give the inactive key.
        if (Boolean.parseBoolean(boundEntity.isActive())) {
            statusKey = "legalEntitiesActive";
        }
        // SecureStorage is fetched from Koin on every bind, and its Login translations supply the
        // status text.
        SecureStorage translations = (SecureStorage) getKoin().get(Reflection.getOrCreateKotlinClass(SecureStorage.class), null, null);
        textView.setText(translations.getText("Login", statusKey));
        holder.binding.cinValue.setText(holder.legalEntity.getCompanyIdentityNumber());
        holder.binding.companyAddressValue.setText(holder.legalEntity.getStreet());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Snapshot the current items for filtering and refresh the list
        // allEntities and the filter's data are reset from the current list each time a view
        // holder is created.
        this.allEntities = CollectionsKt.toMutableList(this.legalEntities);
        this.entityFilter.setFilteredData(this.allEntities);
        // Both arguments are the current list, and the result is sent to this adapter as insert,
        // remove, move or change notifications.
        DiffUtil.calculateDiff(new LegalEntityDiffCallback(this.legalEntities, this.legalEntities)).dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        // The row is inflated without attaching it to the parent, since RecyclerView attaches item
        // views itself.
        View itemView = FragmentCategoriesTabBinding.inflate(parent, R.layout.legal_entity_item, parent, false);
        // Each required child is looked up in turn; viewId holds the id being checked, so on failure
        // the exception names the first view that was not found.
        int viewId = R.id.cin_label;
        // Some children, such as this label, the guidelines, the card, the separator and the
        // status label, are only checked for presence and are not kept in the binding.
        if (((AccountListItemCustomName) ViewBindings.findChildViewById(itemView, viewId)) != null) {
            viewId = R.id.cin_value;
            StyleableTextView cinValue = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
            if (cinValue != null) {
                viewId = R.id.company_address_value;
                StyleableTextView companyAddressValue = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
                if (companyAddressValue != null) {
                    viewId = R.id.company_name_value;
                    AccountListItemCustomName companyNameValue = (AccountListItemCustomName) ViewBindings.findChildViewById(itemView, viewId);
                    if (companyNameValue != null) {
                        viewId = R.id.guideline_horizontal_begin_16;
                        if (((Guideline) ViewBindings.findChildViewById(itemView, viewId)) != null) {
                            viewId = R.id.guideline_horizontal_begin_56;
                            if (((Guideline) ViewBindings.findChildViewById(itemView, viewId)) != null) {
                                viewId = R.id.guideline_horizontal_end_16;
                                if (((Guideline) ViewBindings.findChildViewById(itemView, viewId)) != null) {
                                    viewId = R.id.guideline_vertical_begin_16;
                                    if (((Guideline) ViewBindings.findChildViewById(itemView, viewId)) != null) {
                                        viewId = R.id.guideline_vertical_begin_72;
                                        if (((Guideline) ViewBindings.findChildViewById(itemView, viewId)) != null) {
                                            viewId = R.id.guideline_vertical_end_120;
                                            if (((Guideline) ViewBindings.findChildViewById(itemView, viewId)) != null) {
                                                viewId = R.id.guideline_vertical_end_16;
                                                if (((Guideline) ViewBindings.findChildViewById(itemView, viewId)) != null) {
                                                    viewId = R.id.guideline_vertical_middle;
                                                    if (((Guideline) ViewBindings.findChildViewById(itemView, viewId)) != null) {
                                                        viewId = R.id.item_card;
                                                        if (((StyleableConstraintLayout) ViewBindings.findChildViewById(itemView, viewId)) != null) {
                                                            viewId = R.id.item_image;
                                                            StyleableImageView itemImage = (StyleableImageView) ViewBindings.findChildViewById(itemView, viewId);
                                                            if (itemImage != null) {
                                                                viewId = R.id.item_initials;
                                                                StyleableTextView itemInitials = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
                                                                if (itemInitials != null) {
                                                                    viewId = R.id.separator;
                                                                    if (ViewBindings.findChildViewById(itemView, viewId) != null) {
                                                                        viewId = R.id.status_label;
                                                                        if (((AccountListItemCustomName) ViewBindings.findChildViewById(itemView, viewId)) != null) {
                                                                            viewId = R.id.status_value;
                                                                            StyleableTextView statusValue = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
                                                                            if (statusValue != null) {
                                                                                // The layout's root must be a StyleableCardView, or
                                                                                // this cast throws ClassCastException.
                                                                                return new LegalEntityViewHolder(new LegalEntityItemBinding((StyleableCardView) itemView, cinValue, companyAddressValue, companyNameValue, itemImage, itemInitials, statusValue));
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
        // getResourceName gives the full resource name, including the package and the "id" type,
        // for the first child that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
    }

    // Up to two initials taken from the words of the name
    public static final String getInitials(LegalEntitiesAdapter adapter, String name) {
        // Surrounding whitespace is trimmed and runs of whitespace split the words, so "  Acme
        // Trade Ltd " gives ["Acme", "Trade", "Ltd"].
        List<String> words = new Regex("\\s+").split(kotlin.text.StringsKt.trim((CharSequence) name).toString(), 0);
        if (words.isEmpty()) {
            return "";
        }
        if (words.size() == 1) {
            // A single word gives its first two characters, for example "Acme" gives "Ac". A
            // one-character word is returned whole.
            return kotlin.text.StringsKt.take(CollectionsKt.first(words), 2);
        }
        // Only the first two words reach the transform, and they are joined with no separator. For
        // "Acme Trade Ltd" only "Acme" and "Trade" are used. The limit of -1 means the "..."
        // truncation text is not added.
        return CollectionsKt.joinToString(CollectionsKt.take(words, 2), "", "", "", -1, "...", LegalEntitiesAdapter$getInitials$1.instance);
    }

    /**
     * Compares two entity lists for DiffUtil: item identity comes from the name, and content comes
     * from equality of whole entities.
     */
    public static final class LegalEntityDiffCallback extends DiffUtil.Callback {
        public final List<LegalEntity> oldList;
        public final List<LegalEntity> newList;

        public LegalEntityDiffCallback(List<LegalEntity> oldList, List<LegalEntity> newList) {
            super();
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // areEqual is null-aware, so two null entries count as the same content, while a null
            // entry and a non-null one do not.
            return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Names are compared with null read as "", so two unnamed entities, or any two with
            // the same name, count as the same item.
            String oldName = this.oldList.get(oldItemPosition).getName();
            String oldKey = oldName == null ? "" : oldName;
            String newName = this.newList.get(newItemPosition).getName();
            return Intrinsics.areEqual(oldKey, newName != null ? newName : "");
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
