/*
 * Lists Rule items in a RecyclerView, each row showing the rule's name and a category icon, and
 * reports taps on a row's options button through onRuleSelected. Diffing goes through
 * RuleDiffCallback, so submitted lists rebind only changed rows. onCreateViewHolder inflates the
 * row and wraps its three children in an AccountSystemParams binding. onBindViewHolder hands the
 * item at the position to the holder, which keeps it for the click listener set once at creation.
 */
package ui.pfm.rules;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import app.binding.AccountSystemParams;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class RuleAdapter extends ListAdapter<Rule, RuleAdapter.RuleViewHolder> implements KoinComponent {

    /**
     * Invoked with the Rule last bound to the holder whose options button was tapped.
     */
    public final Function1<Rule, Unit> onRuleSelected;

    public RuleAdapter(@NotNull Function1<? super Rule, Unit> onRuleSelected) {
        super(RuleDiffCallback.INSTANCE);
        this.onRuleSelected = (Function1<Rule, Unit>) onRuleSelected;
    }

    @NonNull
    @Override
    public RuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_pfm_rule, parent, false);
        // Id reported when a required child view is missing
        int missingId = com.karumi.dexter.R.id.icon;
        StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.icon);
        if (icon != null) {
            // Each lookup first sets missingId to the child it is about to find, so a null lookup
            // leaves that child's id for the exception message; a layout without the name view
            // reports R.id.name.
            missingId = R.id.name;
            StyleableTextView name = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                missingId = R.id.options;
                StyleableImageButton options = (StyleableImageButton) ViewBindings.findChildViewById(view, R.id.options);
                if (options != null) {
                    StyleableConstraintLayout root = (StyleableConstraintLayout) view;
                    // The holder later reads the icon as firstView, the name as secondView and the
                    // options button as thirdView.
                    AccountSystemParams binding = new AccountSystemParams(root, icon, name, options, 5);
                    return new RuleViewHolder(binding);
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName turns
        // missingId into a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(@NonNull RuleViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @NotNull
    @Override
    public Koin getKoin() {
        // Delegates to KoinComponent's default implementation.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final class RuleViewHolder extends RecyclerView.ViewHolder {

        public final AccountSystemParams binding;
        /**
         * Null until the first bind.
         */
        public Rule rule;

        public RuleViewHolder(@NonNull AccountSystemParams binding) {
            super((StyleableConstraintLayout) binding.root);

            this.binding = binding;

            ((StyleableImageButton) binding.thirdView).setOnClickListener(v -> {
                // The listener is attached once per holder and reads rule at tap time, so a
                // recycled holder reports the rule it was last bound to, and a tap before any bind
                // does nothing.
                if (this.rule != null) RuleAdapter.this.onRuleSelected.invoke(this.rule);
            });
        }

        public void bind(Rule rule) {
            // The rule is kept on the holder because the options button listener gets this holder.
            // The category code "x" loads "ic_pfm_x.png", and a null code gives "ic_pfm_null.png".
            this.rule = rule;

            ((StyleableTextView) binding.secondView).setText(this.rule.getName());
            ((StyleableImageButton) binding.firstView).loadImage("ic_pfm_" + this.rule.getCategoryCode() + ".png");
        }


    }

}
