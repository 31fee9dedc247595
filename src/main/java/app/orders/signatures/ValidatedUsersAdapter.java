/*
 * Lists the users who have signed a workflow, one row each, with the user's common name as the
 * title and the signature date as the subtitle. onCreateViewHolder inflates the row and checks
 * that both text views exist before wrapping them in a binding. onBindViewHolder stores the user
 * on the holder and fills the two texts.
 */
package app.orders.signatures;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.LayoutTextBinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.ValidatedUsers;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ValidatedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final class UserViewHolder extends RecyclerView.ViewHolder {

        public ValidatedUsers user;
        public final LayoutTextBinding2 binding;

        public UserViewHolder(LayoutTextBinding2 binding) {
            // The row's ConstraintLayout root becomes the holder's item view.
            super(binding.layout);
            this.binding = binding;
        }
    }

    public final List<ValidatedUsers> users;

    /**
     * The list is kept by reference and read by position on every bind.
     */
    public ValidatedUsersAdapter(List<ValidatedUsers> users) {
        this.users = users;
    }

    @Override
    public final int getItemCount() {
        return this.users.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        ValidatedUsers validatedUsers = this.users.get(position);
        userViewHolder.user = validatedUsers;
        // A null list element would throw here, before the holder's stored user is checked below.
        userViewHolder.binding.titleText.setText(validatedUsers.getCommonName());
        TextView textView = userViewHolder.binding.subtitleText;
        ValidatedUsers boundUser = userViewHolder.user;
        String str = null;
        if (boundUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("validatedUsers");
            throw null;
        } else {
            str = boundUser.getSignatureDate();
        }

        // A null signature date leaves the subtitle empty, because TextView shows null text as an
        // empty string.
        textView.setText(str);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.orders_and_packages_signature_user_item, parent, false);
        // As in SignaturesAdapter, missingId holds the id being looked up, so the error message
        // names the first view that is absent.
        int missingId = R.id.user_name;

        StyleableTextView userName = (StyleableTextView) ViewBindings.findChildViewById(view, missingId);

        if (userName != null) {

            missingId = R.id.validation_date;

            StyleableTextView validationDate = (StyleableTextView) ViewBindings.findChildViewById(view, missingId);
            if (validationDate != null) {

                // 2 marks this layout within the shared binding class
                LayoutTextBinding2 layoutTextBinding2 = new LayoutTextBinding2((ConstraintLayout) view, userName, validationDate, 2);

                return new UserViewHolder(layoutTextBinding2);
            }
        }
        // Reached only when one of the two text views is missing from the inflated row.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));

        throw new NullPointerException(message);
    }
}
