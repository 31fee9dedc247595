/*
 * Holds the views of one messages_list_item row, passed in by the caller, with no inflate or
 * lookup of its own. Its root field is rootView, and there is no getRoot accessor.
 */
package bindings;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of messages_list_item (one mailbox row: icon, subject, date, attachment mark and
 * menu button); variant tells which layout bound them.
 */
public final class MessagesListItemBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout iconContainer;
    public final StyleableImageView messageAttachment;
    public final StyleableTextView messageDate;
    public final StyleableImageView messageIcon;
    public final StyleableImageButton messageMenu;
    public final StyleableTextView messageSubject;
    /**
     * Stored as given; the constructor neither checks nor maps it.
     */
    public final int variant;

    /**
     * Parameters follow the field order. The two StyleableImageView and the two StyleableTextView
     * parameters can be swapped by mistake without a compile error.
     */
    public MessagesListItemBinding(ConstraintLayout rootView, LinearLayout iconContainer, StyleableImageView messageAttachment, StyleableTextView messageDate, StyleableImageView messageIcon, StyleableImageButton messageMenu, StyleableTextView messageSubject, int variant) {
        this.rootView = rootView;
        this.iconContainer = iconContainer;
        this.messageAttachment = messageAttachment;
        this.messageDate = messageDate;
        this.messageIcon = messageIcon;
        this.messageMenu = messageMenu;
        this.messageSubject = messageSubject;
        this.variant = variant;
    }
}
