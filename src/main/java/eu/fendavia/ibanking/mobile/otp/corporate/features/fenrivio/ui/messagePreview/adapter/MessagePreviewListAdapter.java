/*
 * Renders a list of message previews as styled cards, each with subject, HTML body, reformatted
 * date and an optional stack of attachment views. onCreateViewHolder inflates the item layout and
 * checks for every required child view before building the holder. onBindViewHolder stores the
 * item on the holder and asks isMyMessage whether the sender matches the principal ID held in
 * SessionHolder. That answer picks between the "My" and "Other" sets of styles. Text styles come
 * from one StyleApi that all holders share, resolved lazily through Koin. Attachment clicks go to
 * the listener together with the item the holder currently shows.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import attachment.AttachmentView;
import attachment.AttachmentViewDataDownload;

import com.seldedex.holos.data.model.response.SetLegalEntityResult;

import org.koin.core.component.KoinComponent;

import androidx.core.content.ContextCompat;

import org.koin.core.Koin;

import kotlin.Lazy;

import utils.DimensionUtils;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.Attachment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview.MessagePreviewFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextViewStyle;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import session.SessionHolder;

import hashing.HashUtils;

import stacktrace.ListItemBinding;

import style.StyleApi;

import kotlin.text.StringsKt;
import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

import app.barcode.MultiViewBinding;
import app.barcode.ViewFinder;
import app.barcode.ViewInflater;

public final class MessagePreviewListAdapter extends RecyclerView.Adapter implements KoinComponent {
    /**
     * Backing list, held exactly as passed to the constructor and not copied; onBindViewHolder
     * reads it by position and getItemCount reports its size.
     */
    public final List<MessagePreviewItem> items;
    /**
     * Receives clicks from the attachment views of every bound row.
     */
    public final OnAttachmentClickListener listener;

    /**
     * Resolves StyleApi from Koin on the first getValue call; the SYNCHRONIZED mode makes
     * concurrent first reads share one instance.
     */
    public final Lazy styleRegistry;

    public final class MessagePreviewListViewHolder extends RecyclerView.ViewHolder {
        public final MultiViewBinding binding;
        /**
         * Assigned in onBindViewHolder before anything reads it; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        public MessagePreviewItem item;

        public MessagePreviewListViewHolder(MultiViewBinding multiViewBinding) {
            super((StyleableCardView) multiViewBinding.root);
            this.binding = multiViewBinding;
        }

        /**
         * Looks up a named text style and applies its color, size and font to the HtmlTextView in
         * binding.divider; if the registry has no such style, the view keeps whatever styling it
         * already had.
         */
        public final void applyMessageStyle(String styleName) {
            StyleApi styleRegistry = (StyleApi) MessagePreviewListAdapter.this.styleRegistry.getValue();
            StyleableTextViewStyle styleableTextViewStyle = styleRegistry.getStyle(StyleableTextViewStyle.class, styleName);
            if (styleableTextViewStyle != null) {
                HtmlTextView htmlTextView = (HtmlTextView) this.binding.divider;
                ViewFinder.applyTextColor(htmlTextView, styleableTextViewStyle.getTextColor());
                ViewFinder.applyTextSize(htmlTextView, styleableTextViewStyle.getTextSize());
                ViewFinder.applyFontStyle(htmlTextView, styleableTextViewStyle.getFontStyle());
            }
        }

        // A message is the user's own when its sender matches the current principal.
        public final boolean isMyMessage() {
            MessagePreviewItem messagePreviewItem = this.item;
            if (messagePreviewItem == null) {
                // Guards against calling this before the first bind.
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            String str = messagePreviewItem.getFromUserIdentifier();
            // With no legal entity result in the session, num stays null and is compared as the
            // text "null", so the message is treated as someone else's. With principal ID 42 the
            // comparison is against "42".
            Integer num = null;
            SetLegalEntityResult setLegalEntityResult = SessionHolder.legalEntityResult;
            if (setLegalEntityResult != null) {
                num = Integer.valueOf(setLegalEntityResult.getPrincipalID());
            }
            return Intrinsics.areEqual(str, String.valueOf(num));
        }
    }

    /**
     * view is the attachment view that was tapped and the last argument carries that attachment's
     * name, ID and size.
     */
    public interface OnAttachmentClickListener {
        void onAttachmentClick(View view, MessagePreviewItem messagePreviewItem, AttachmentViewDataDownload attachmentViewDataDownload);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MessagePreviewListViewHolder holder = (MessagePreviewListViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        MessagePreviewItem item = this.items.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        holder.item = item;
        // Only the own-message branch sets a date style.
        if (holder.isMyMessage()) {
            ((StyleableCardView) holder.binding.actions).setStyle("StyleableCardView.MessagePreviewMyItemStyle");
            holder.applyMessageStyle("StyleableTextView.MessagePreviewMyMessageStyle");
            ((StyleableTextView) holder.binding.emptyView).setStyle("StyleableTextView.MessagePreviewMySubjectStyle");
            ((StyleableTextView) holder.binding.emptyView).setText(item.getSubject());
            ((StyleableTextView) holder.binding.progress).setStyle("StyleableTextView.MessagePreviewMyDateStyle");
        } else {
            ((StyleableCardView) holder.binding.actions).setStyle("StyleableCardView.MessagePreviewOtherItemStyle");
            holder.applyMessageStyle("StyleableTextView.MessagePreviewOtherMessageStyle");
            ((StyleableTextView) holder.binding.emptyView).setStyle("StyleableTextView.MessagePreviewOtherSubjectStyle");
            ((StyleableTextView) holder.binding.emptyView).setText(item.getSubject());
        }
        // Expects getAttachmentList to return a list, possibly empty, and never null.
        boolean hasAttachments = !item.getAttachmentList().isEmpty();
        String formattedDate = null;
        if (hasAttachments) {
            // Made visible again because an earlier bind with no attachments may have hidden it.
            ViewExtensionsKt.show((LinearLayout) holder.binding.header);
            // Recycled holders may still contain the attachment views of a previous item.
            ((LinearLayout) holder.binding.header).removeAllViews();
            ListItemBinding attachmentStyle;
            // Own messages get fixed white values ("#FFFFFF" and a white icon name). Other
            // messages take their color from R.color.primary.
            if (holder.isMyMessage()) {
                Context context = holder.itemView.getContext();
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.attachment_view_other_bg);
                attachmentStyle = new ListItemBinding("ic_prilog_white.png", drawable, "StyleableTextView.AttachmentPreviewFileNameStyle",
                        "#FFFFFF");
            } else {
                // Integer.toHexString prints the ARGB int without leading zeros: 0xFF1A7F3C
                // becomes "ff1a7f3c" and then "#ff1a7f3c", but 0x00112233 yields only "112233",
                // which drops the alpha.
                String color = HashUtils.concat("#", Integer.toHexString(ContextCompat.getColor(holder.itemView.getContext(), R.color.primary)), "");
                Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.attachment_preview_bg);
                attachmentStyle = new ListItemBinding("ic_prilog_green.png", drawable, "StyleableTextView.AttachmentPreviewOtherFileNameStyle",
                        color);
            }
            // Non-null here because it was assigned at the top of this method.
            MessagePreviewItem boundItem = holder.item;
            if (boundItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            Iterable attachments = boundItem.getAttachmentList();
            MessagePreviewListAdapter adapter = this;
            // Adds one view per attachment, in list order.
            for (Attachment attachment : (Iterable<Attachment>) attachments) {
                String fileName = attachment.getAttachmentName();
                int attachmentId = attachment.getAttachmentID();
                String fileSize = attachment.getAttachmentSize();
                AttachmentViewDataDownload data = new AttachmentViewDataDownload(fileName, attachmentId, fileSize);
                Context context = holder.itemView.getContext();
                // The callback reads holder.item when the tap happens, so it reports the item
                // bound at that moment rather than the one bound when this view was created.
                View attachmentView = new AttachmentView<>(context, data, attachmentStyle, (clicked, view) -> {
                    adapter.listener.onAttachmentClick(view, holder.item, clicked);
                    return Unit.INSTANCE;
                });
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the 8dp top margin
                // spaces the stacked views apart.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
                params.topMargin = DimensionUtils.dpToPx(8);
                attachmentView.setLayoutParams(params);
                ((LinearLayout) holder.binding.header).addView(attachmentView);
            }
        } else {
            // Stale child views remain but stay hidden; they are removed the next time this holder
            // is bound with attachments.
            ViewExtensionsKt.hide((LinearLayout) holder.binding.header);
        }
        String content = item.getContentData();
        if (content != null) {
            // Converts plain newlines to <br> because HTML rendering collapses them: "a\nb"
            // becomes "a<br>b". The image getter fetches images referenced by the HTML over HTTP
            // into this view.
            String html = content.replace("\n", "<br>");
            HtmlTextView contentView = (HtmlTextView) holder.binding.divider;
            contentView.setHtml(html, new HtmlHttpImageGetter(contentView));
        } else {
            ((HtmlTextView) holder.binding.divider).setText("");
        }
        TextView dateView = (StyleableTextView) holder.binding.progress;
        String date = item.getPostCreatedDateTime();
        // A null date leaves formattedDate null, and setText(null) clears the previous row's date.
        // Otherwise the server string is parsed with the fragment's format and rewritten as
        // day.month.year. followed by 24-hour time; Locale.US keeps the digits and separators
        // fixed whatever the device language.
        if (date != null) {
            SimpleDateFormat serverFormat = MessagePreviewFragment.DATE_TIME_FORMAT;
            Locale locale = Locale.US;
            formattedDate = StringExtKt.reformatDate(date, serverFormat, new SimpleDateFormat("dd.MM.yyyy. HH:mm", locale));
        }
        dateView.setText(formattedDate);
    }

    /**
     * Sets up the style registry lazily, so no Koin lookup happens until the first bind.
     */
    public MessagePreviewListAdapter(List list, OnAttachmentClickListener onAttachmentClickListener) {
        this.items = list;
        this.listener = onAttachmentClickListener;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.styleRegistry = LazyKt.lazy(mode, () -> KoinJavaComponent.get(StyleApi.class));
    }

    @Override
    public final int getItemCount() {
        // Counts the backing list as it is now, so any later change to the list shows up here
        // immediately.
        return this.items.size();
    }

    @Override
    public final Koin getKoin() {
        // Uses Koin's default global instance; styleRegistry resolves through KoinJavaComponent
        // instead of through this method.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewInflater.inflate(viewGroup, R.layout.message_preview_list_item_layout, viewGroup, false);
        LinearLayout attachmentContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.attachment_container);
        if (attachmentContainer != null) {
            Guideline horizontalBegin16 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline_horizontal_begin_16);
            if (horizontalBegin16 != null) {
                Guideline horizontalBegin56 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline_horizontal_begin_56);
                if (horizontalBegin56 != null) {
                    Guideline horizontalEnd16 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline_horizontal_end_16);
                    if (horizontalEnd16 != null) {
                        Guideline verticalBegin16 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline_vertical_begin_16);
                        if (verticalBegin16 != null) {
                            Guideline verticalEnd16 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline_vertical_end_16);
                            if (verticalEnd16 != null) {
                                HtmlTextView contentText = (HtmlTextView) ViewBindings.findChildViewById(inflate, R.id.message_preview_content);
                                if (contentText != null) {
                                    StyleableTextView dateText = (StyleableTextView) ViewBindings.findChildViewById(inflate, R.id.message_preview_date);
                                    if (dateText != null) {
                                        StyleableTextView userText = (StyleableTextView) ViewBindings.findChildViewById(inflate, R.id.message_preview_item_user);
                                        if (userText != null) {
                                            // The inflated root is passed twice because it is both
                                            // the binding root and one of the bound card views.
                                            MultiViewBinding multiViewBinding = new MultiViewBinding((StyleableCardView) inflate, attachmentContainer, horizontalBegin16, horizontalBegin56, horizontalEnd16, verticalBegin16, verticalEnd16, (StyleableCardView) inflate, contentText, dateText, userText, 4);
                                            return new MessagePreviewListViewHolder(multiViewBinding);
                                        }
                                        i = R.id.message_preview_item_user;
                                    } else {
                                        i = R.id.message_preview_date;
                                    }
                                } else {
                                    i = R.id.message_preview_content;
                                }
                            } else {
                                i = R.id.guideline_vertical_end_16;
                            }
                        } else {
                            i = R.id.guideline_vertical_begin_16;
                        }
                    } else {
                        i = R.id.guideline_horizontal_end_16;
                    }
                } else {
                    i = R.id.guideline_horizontal_begin_56;
                }
            } else {
                i = R.id.guideline_horizontal_begin_16;
            }
        } else {
            i = R.id.attachment_container;
        }
        // Fails immediately at creation with the resource name, such as the name of
        // R.id.message_preview_date, rather than failing later during binding.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
