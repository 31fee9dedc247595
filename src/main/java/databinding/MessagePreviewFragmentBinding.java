/*
 * Binds the message thread screen. inflate creates the layout detached, optionally attaches it,
 * and passes it to bind. bind casts the root and lets the private constructor look up every child
 * by id. Code holding an already inflated view calls bind directly, and gets the same lookups as
 * inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** Holds the views of message_preview_fragment: one thread's posts, its header, archive and reply. */
public final class MessagePreviewFragmentBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton messagePreviewBack;
    public final StyleableImageButton messagePreviewArchive;
    public final StyleableTextView title;
    public final StyleableTextView messagePreviewDate;
    public final RecyclerView messagesRecyclerView;
    public final ErrorView errorView;
    public final View replyContainer;
    public final StyleableMaterialButton btnReply;
    public final ProgressBar previewProgressBar;
    public final ProgressBar progressBar;

    /**
     * All lookups happen here, with no null checks, so an id missing from the layout leaves its
     * field null instead of failing.
     */
    private MessagePreviewFragmentBinding(ConstraintLayout root) {
        this.root = root;
        this.messagePreviewBack = root.findViewById(R.id.message_preview_back);
        this.messagePreviewArchive = root.findViewById(R.id.message_preview_archive);
        this.title = root.findViewById(R.id.title);
        this.messagePreviewDate = root.findViewById(R.id.message_preview_date);
        this.messagesRecyclerView = root.findViewById(R.id.messages_recycler_view);
        this.errorView = root.findViewById(R.id.error_view);
        this.replyContainer = root.findViewById(R.id.reply_container);
        this.btnReply = root.findViewById(R.id.btn_reply);
        this.previewProgressBar = root.findViewById(R.id.preview_progress_bar);
        // This is a separate view from previewProgressBar, found at its own id, so the two bars
        // are shown and hidden independently.
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * The cast requires the given view to be a ConstraintLayout. Any other root class throws a
     * ClassCastException before any lookup.
     */
    public static MessagePreviewFragmentBinding bind(View view) {
        return new MessagePreviewFragmentBinding((ConstraintLayout) view);
    }

    /**
     * With attachToParent true, parent must not be null, because addView is called on it
     * unguarded.
     */
    public static MessagePreviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.message_preview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
