/*
 * Inflates user_template_item and checks that all five child views exist before building the
 * binding with them. inflate attaches the root to the parent only when asked and verifies each id
 * in a loop. It then passes the root and five fresh lookups to the public constructor, in the same
 * order as the ids array. The constructor itself checks nothing, so a binding made directly from
 * it carries whatever views it was given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout user_template_item (one beneficiary of the beneficiaries list): its image or
 * initials, name, favourite toggle and context-menu button, looked up by BeneficiaryAdapter.
 */
public final class UserTemplateItemBinding {
    public final ConstraintLayout root;
    public final StyleableImageView beneficiariesItemImage;
    public final StyleableTextView beneficiariesItemInitials;
    public final StyleableTextView beneficiariesItemName;
    public final CompoundButton beneficiariesItemFavoriteToggleButton;
    public final StyleableImageButton beneficiariesItemContextMenuButton;

    public UserTemplateItemBinding(ConstraintLayout root, StyleableImageView beneficiariesItemImage,
            StyleableTextView beneficiariesItemInitials, StyleableTextView beneficiariesItemName,
            CompoundButton beneficiariesItemFavoriteToggleButton, StyleableImageButton beneficiariesItemContextMenuButton) {
        this.root = root;
        this.beneficiariesItemImage = beneficiariesItemImage;
        this.beneficiariesItemInitials = beneficiariesItemInitials;
        this.beneficiariesItemName = beneficiariesItemName;
        this.beneficiariesItemFavoriteToggleButton = beneficiariesItemFavoriteToggleButton;
        this.beneficiariesItemContextMenuButton = beneficiariesItemContextMenuButton;
    }

    public static UserTemplateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.user_template_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // ids[0] to ids[4] map by position to the constructor's image, initials, name, toggle and
        // menu-button parameters. Reordering this array without the call below binds views to the
        // wrong fields or fails the inferred casts.
        int[] ids = {R.id.beneficiaries_item_image, R.id.beneficiaries_item_initials, R.id.beneficiaries_item_name,
                R.id.beneficiaries_item_favorite_toggle_button, R.id.beneficiaries_item_context_menu_button};
        for (int id : ids) {
            // The first absent id throws with its resource name, so a layout missing several views
            // reports only one of them.
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each view is looked up a second time here; the loop above only checked that it was
        // present.
        return new UserTemplateItemBinding((ConstraintLayout) view, view.findViewById(ids[0]), view.findViewById(ids[1]),
                view.findViewById(ids[2]), view.findViewById(ids[3]), view.findViewById(ids[4]));
    }
}
