/*
 * Builds a row view for one attachment. It inflates the attachment_view layout, styles it from a
 * ListItemBinding and sends clicks to onItemAction with the item's data and the view itself.
 * Download items hide the delete button and make the whole row clickable, while other items get
 * the action only from the delete button. setLoading shows or hides a progress indicator and turns
 * the row's enabled and clickable state off while loading. The view is also a Koin component.
 */
package attachment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.widgets.AttachmentType;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import stacktrace.ListItemBinding;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AttachmentView<M extends AttachmentViewData> extends LinearLayout implements org.koin.core.component.KoinComponent {

    public final M data;
    /**
     * This listener is invoked with the row's data and this view, so the caller can find which row
     * fired and call setLoading on it.
     */
    public final Function2<M, View, Unit> onItemAction;

    public StyleableTextView attachmentName;
    public StyleableImageView attachmentIcon;
    public StyleableImageButton attachmentDeleteIcon;
    public ProgressBar loader;

    public AttachmentView(Context context, M data, ListItemBinding listItemBinding, Function2<? super M, ? super View, Unit> onItemAction) {
        super(context);
        this.data = data;
        // Unchecked cast narrows the wildcard listener type so it can be stored as Function2<M, View,
        // Unit>.
        this.onItemAction = (Function2<M, View, Unit>) onItemAction;
        inflate(context, R.layout.attachment_view,this);
        attachmentName = findViewById(R.id.attachment_name);
        attachmentIcon = findViewById(R.id.attachment_icon);
        attachmentDeleteIcon = findViewById(R.id.attachment_delete_icon);
        loader = findViewById(R.id.loader);

        // In the layout editor preview, styling, text and listeners are skipped, and only the
        // inflated layout is shown.
        if (!isInEditMode()) {
            // Each ListItemBinding field is cast to the type its use needs: secondChild to a
            // Drawable, firstChild to a style string, root to an image string and, below,
            // thirdChild to a colour string. A field of another type causes a ClassCastException
            // here.
            setBackground((Drawable) listItemBinding.secondChild);
            attachmentName.setStyle((String) listItemBinding.firstChild);
            attachmentIcon.loadImage((String) listItemBinding.root);
            attachmentName.setText(data.fileName);

            if (data.type == AttachmentType.DOWNLOAD) {
                ViewExtensionsKt.gone(attachmentDeleteIcon);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                // The colour is used only to tint the loader of download rows.
                loader.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor((String) listItemBinding.thirdChild)));
                this.setOnClickListener(v -> onItemAction.invoke(data, this));
            } else {
                attachmentDeleteIcon.setOnClickListener(v -> onItemAction.invoke(data, this));
            }
        }
    }

    public final void setLoading(boolean loading) {
        // Starting a delayed transition first animates the loader's visibility change and the
        // layout change that follows it.
        TransitionManager.beginDelayedTransition(this);
        // Turning off enabled and clickable acts on this row view, which is where download items
        // get their click listener.
        this.setEnabled(!loading);
        this.setClickable(!loading);
        if (loading) {
            ViewExtensionsKt.show(loader);
        } else {
            ViewExtensionsKt.hide(loader);
        }
    }

    public final M getData() {
        return data;
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
