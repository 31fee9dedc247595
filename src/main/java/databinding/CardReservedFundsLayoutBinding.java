package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;

/**
 * Views of layout card_reserved_funds_layout (CardBrisaViaFragment).
 */
public final class CardReservedFundsLayoutBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton backButton;
    public final RecyclerView brisaViaRecyclerView;
    public final LnceView loadingErrorView;

    public CardReservedFundsLayoutBinding(ConstraintLayout root, StyleableImageButton backButton,
            RecyclerView brisaViaRecyclerView, LnceView loadingErrorView) {
        this.root = root;
        this.backButton = backButton;
        this.brisaViaRecyclerView = brisaViaRecyclerView;
        this.loadingErrorView = loadingErrorView;
    }

    public static CardReservedFundsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.card_reserved_funds_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new CardReservedFundsLayoutBinding((ConstraintLayout) view, view.findViewById(R.id.backButton),
                view.findViewById(R.id.card_reserved_funds_recycler_view), view.findViewById(R.id.loadingErrorView));
    }
}
