/*
 * Backs a paged message list whose rows can be opened, given a menu, or selected for bulk actions.
 * Items arrive through Paging's differ, which uses DIFF_CALLBACK to match rows by postID and to
 * decide whether they need redrawing. Selection state lives in the adapter: selectedItems holds
 * the chosen items, and selectedCount and selectionMode publish its size and whether selection is
 * on as LiveData. Each MessageViewHolder wires tap, long-press and menu handlers that change that
 * state through toggleSelection. onBindViewHolder redraws a row from that state, so every change
 * ends with a notify call that rebinds the affected rows.
 */
package fenrivio.ui;

import androidx.viewbinding.ViewBindings;
import bindings.MessagesListItemBinding;
import app.fenrivio.ui2.MessageItemActionHandler;
import messages.MessageItemExtKt;
import bundles.BundleUtils;
import app.barcode.ViewInflater;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;


import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;

public final class MessageListAdapter extends PagingDataAdapter<MessageListItem, RecyclerView.ViewHolder> implements KoinComponent {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            MessageListItem oldMessage = (MessageListItem) oldItem;
            MessageListItem newMessage = (MessageListItem) newItem;
            Intrinsics.checkNotNullParameter(oldMessage, "oldItem");
            Intrinsics.checkNotNullParameter(newMessage, "newItem");
            // Rows are matched by postID alone. When the IDs match, the differ then asks
            // areContentsTheSame whether the row must be rebound.
            return oldMessage.getPostID() == newMessage.getPostID();
        }

        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            MessageListItem oldMessage = (MessageListItem) oldItem;
            MessageListItem newMessage = (MessageListItem) newItem;
            Intrinsics.checkNotNullParameter(oldMessage, "oldItem");
            Intrinsics.checkNotNullParameter(newMessage, "newItem");
            // This delegates to MessageListItem.equals, so what counts as a content change is
            // whatever that equals compares. Intrinsics.areEqual also treats two nulls as equal.
            return Intrinsics.areEqual((Object) oldMessage, (Object) newMessage);
        }
    };
    /**
     * The constructor assigns a MessageItemActionHandler here, so that class must implement
     * MessageItemListener.
     */
    public final MessageItemListener listener;
    /**
     * Mirrors selectedItems.size(). toggleSelection, selectAllItems and clearSelection each set it
     * after changing the list.
     */
    public final MutableLiveData<Integer> selectedCount;
    /**
     * contains and remove go through equals, so after a refresh an equal replacement item still
     * counts as selected. toggleSelection adds an item only after contains fails, so it never adds
     * a duplicate.
     */
    public final ArrayList<MessageListItem> selectedItems = new ArrayList<>();
    /**
     * Starts as false and is only ever set to true or false. onBindViewHolder and toggleSelection
     * unwrap it with checkNotNull, and the tap handler unboxes it directly.
     */
    public final MutableLiveData<Boolean> selectionMode;

    public interface MessageItemListener {
        void onItemClick(MessageListItem messageListItem);

        void onItemLongClick(MessageListItem messageListItem);
    }

    public MessageListAdapter(MessageItemActionHandler messageItemActionHandler) {
        super(DIFF_CALLBACK);
        this.listener = messageItemActionHandler;
        this.selectionMode = new MutableLiveData<>(Boolean.valueOf(false));
        this.selectedCount = new MutableLiveData<>(0);
    }

    /**
     * viewId always holds the ID of the lookup in progress. The exception therefore names the first
     * required view missing from messages_list_item, for example message_date when only that one
     * is absent.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = ViewInflater.inflate(parent, R.layout.messages_list_item, parent, false);
        int viewId = R.id.iconContainer;
        LinearLayout iconContainer = (LinearLayout) ViewBindings.findChildViewById(itemView, viewId);
        if (iconContainer != null) {
            viewId = R.id.message_attachment;
            StyleableImageView messageAttachment = (StyleableImageView) ViewBindings.findChildViewById(itemView, viewId);
            if (messageAttachment != null) {
                viewId = R.id.message_date;
                StyleableTextView messageDate = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
                if (messageDate != null) {
                    viewId = R.id.message_icon;
                    StyleableImageView messageIcon = (StyleableImageView) ViewBindings.findChildViewById(itemView, viewId);
                    if (messageIcon != null) {
                        viewId = R.id.message_menu;
                        StyleableImageButton messageMenu = (StyleableImageButton) ViewBindings.findChildViewById(itemView, viewId);
                        if (messageMenu != null) {
                            viewId = R.id.message_subject;
                            StyleableTextView messageSubject = (StyleableTextView) ViewBindings.findChildViewById(itemView, viewId);
                            if (messageSubject != null) {
                                return new MessageViewHolder(new MessagesListItemBinding((ConstraintLayout) itemView, iconContainer, messageAttachment, messageDate, messageIcon, messageMenu, messageSubject, 2));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        // Reads the item through the paging differ, flagging the lookup while it runs.
        MessageListItem messageListItem = getItem(position);
        // getItem gives null for a placeholder that is not loaded yet. Such a row is left
        // untouched and keeps its earlier item and look.
        if (messageListItem != null) {
            messageViewHolder.item = messageListItem;
            Integer postTypeID = messageListItem.getPostTypeID();
            // Type 4 rows get no menu, and ItemLongClickListener also keeps them out of selection.
            // Both branches set visibility because holders are recycled; a hidden menu would
            // otherwise stay hidden on a later row of another type.
            if (postTypeID != null && postTypeID.intValue() == 4) {
                ViewExtensionsKt.hide(messageViewHolder.binding.messageMenu);
            } else {
                ViewExtensionsKt.show(messageViewHolder.binding.messageMenu);
            }
            Boolean isSelecting = this.selectionMode.getValue();
            Intrinsics.checkNotNull(isSelecting);
            // A row is drawn as selected only while selection mode is on. A stale entry in
            // selectedItems therefore shows as a plain row once the mode is off.
            if (isSelecting.booleanValue() && this.selectedItems.contains(messageListItem)) {
                messageViewHolder.binding.iconContainer.setBackgroundResource(R.drawable.message_item_rounded_selected_shape);
                messageViewHolder.binding.messageIcon.loadImage("ic_poruka_selected_adaptive_fore.png");
                MessageListItem current = messageViewHolder.item;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // In the selected look, postStateID 1 gives the unread title style. The plain
                // branch below decides the style with isUnread instead.
                messageViewHolder.binding.messageSubject.setStyle(current.getPostStateID() == 1 ? "StyleableTextView.MessageListItemTitleUnreadStyle" : "StyleableTextView.MessageListItemTitleReadStyle");
            } else {
                messageViewHolder.binding.iconContainer.setBackgroundResource(R.drawable.message_item_rounded_shape);
                MessageListItem current = messageViewHolder.item;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                if (MessageItemExtKt.isUnread(current)) {
                    messageViewHolder.binding.messageSubject.setStyle("StyleableTextView.MessageListItemTitleUnreadStyle");
                    messageViewHolder.binding.messageIcon.loadImage("ic_poruka_nova.png");
                } else {
                    messageViewHolder.binding.messageSubject.setStyle("StyleableTextView.MessageListItemTitleReadStyle");
                    messageViewHolder.binding.messageIcon.loadImage("ic_poruka_procitana.png");
                }
            }
            Integer postType = messageListItem.getPostTypeID();
            // Type 6 rows show contentData as their title instead of subject. A null type counts
            // as not 6.
            if (postType == null || postType.intValue() != 6) {
                messageViewHolder.binding.messageSubject.setText(messageListItem.getSubject());
            } else {
                messageViewHolder.binding.messageSubject.setText(messageListItem.getContentData());
            }
            TextView textView = messageViewHolder.binding.messageDate;
            String postCreatedDateTime = messageListItem.getPostCreatedDateTime();
            // A value in the form yyyy-MM-dd'T'HH:mm:ss is shown as dd.MM.yyyy. A missing date, or
            // one that parseUtcDate returns null for, leaves the date text empty.
            Date date = postCreatedDateTime != null ? StringExtKt.parseUtcDate(postCreatedDateTime, "yyyy-MM-dd'T'HH:mm:ss") : null;
            textView.setText(date != null ? BundleUtils.formatDate(date, "dd.MM.yyyy") : null);
            // The attachment icon is green for postStateID 1 and black otherwise. Rows without
            // attachments hide it, so a recycled view does not keep an old icon.
            if (messageListItem.getNumberOfAttachments() > 0) {
                messageViewHolder.binding.messageAttachment.loadImage(messageListItem.getPostStateID() == 1 ? "ic_prilog_green.png" : "ic_prilog_black.png");
                ViewExtensionsKt.show(messageViewHolder.binding.messageAttachment);
                // Returning here skips the hide call below, which is meant only for rows without
                // attachments.
                return;
            }
            ViewExtensionsKt.hide(messageViewHolder.binding.messageAttachment);
        }
    }

    /** Selects every loaded row (selection mode on); when all are selected already, clears the selection. */
    @SuppressLint({"NotifyDataSetChanged"})
    public final void selectAllItems() {
        // The selection counts as complete when it is non-empty and at least as large as the
        // loaded snapshot. Placeholders are not in getItems(), so only loaded rows count. Example:
        // with 20 rows loaded, 20 selected clears everything, while 19 selected selects all 20.
        if (!this.selectedItems.isEmpty() && this.selectedItems.size() >= snapshot().getItems().size()) {
            clearSelection();
            return;
        }
        // Clearing first keeps rows that were already selected from being added twice. With no
        // rows loaded, this path leaves selection mode on with a count of 0.
        this.selectedItems.clear();
        this.selectedItems.addAll(snapshot().getItems());
        this.selectedCount.setValue(this.selectedItems.size());
        this.selectionMode.setValue(true);
        // Any row may change its look, so every row is rebound rather than one by one.
        notifyDataSetChanged();
    }

    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Resets the list, the count and the mode together, then rebinds every row so none keeps the
     * selected look. selectAllItems also uses this as its deselect-all path.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public final void clearSelection() {
        this.selectedItems.clear();
        this.selectedCount.setValue(0);
        this.selectionMode.setValue(false);
        notifyDataSetChanged();
    }

    /**
     * An inner class, so its handlers reach the adapter's selection state and listener through
     * MessageListAdapter.this.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;
        public final MessagesListItemBinding binding;
        /**
         * Set on each bind and replaced when the holder is recycled. toggleSelection and the
         * long-press handler throw UninitializedPropertyAccessException while it is still null.
         */
        public MessageListItem item;

        public MessageViewHolder(MessagesListItemBinding messagesListItemBinding) {
            // Every layout variant of the binding uses its root view as the item view.
            super(messagesListItemBinding.variant == 1 ? messagesListItemBinding.rootView : messagesListItemBinding.rootView);
            this.binding = messagesListItemBinding;
            View view = this.itemView;
            // A tap outside selection mode opens the message; in selection mode it toggles the row.
            view.setOnClickListener(v -> {
                // The mode is read before toggleSelection runs. Outside selection mode the tap
                // calls onItemLongClick, and the toggle that follows does nothing because the mode
                // is off. Inside selection mode only the toggle acts.
                if (!MessageListAdapter.this.selectionMode.getValue()) {
                    MessageListAdapter.this.listener.onItemLongClick(item);
                }
                toggleSelection();
            });
            // The row's menu button opens the message's options.
            messagesListItemBinding.messageMenu.setOnClickListener(v -> MessageListAdapter.this.listener.onItemClick(item));
            // Long presses go through ItemLongClickListener, which may turn selection mode on
            // before it toggles.
            view.setOnLongClickListener(new ItemLongClickListener(this, MessageListAdapter.this));
        }

        /**
         * Adds the bound item when it is absent and removes it when present, but only while
         * selection mode is on; otherwise it does nothing. Example: deselecting the only selected
         * row sets the count to 0 and turns the mode off.
         */
        public final void toggleSelection() {
            Boolean isSelecting = MessageListAdapter.this.selectionMode.getValue();
            Intrinsics.checkNotNull(isSelecting);
            if (isSelecting.booleanValue()) {
                MessageListItem current = this.item;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                if (MessageListAdapter.this.selectedItems.contains(current)) {
                    MessageListAdapter.this.selectedItems.remove(current);
                } else {
                    MessageListAdapter.this.selectedItems.add(current);
                }
                // Rebinds only this row, so it switches between the selected and the plain look.
                MessageListAdapter.this.notifyItemChanged(getBindingAdapterPosition());
                MessageListAdapter.this.selectedCount.setValue(Integer.valueOf(MessageListAdapter.this.selectedItems.size()));
                // Leaving the mode once nothing is selected lets the next tap reach
                // onItemLongClick again.
                if (MessageListAdapter.this.selectedItems.size() == 0) {
                    MessageListAdapter.this.selectionMode.setValue(false);
                }
            }
        }
    }
}
