/*
 * Displays one card per authorization workflow on an order. Each card shows the first workflow
 * item's signature type, the number of signatures required, a status indicator when the workflow
 * is validated, and a nested list of users who have already signed. onCreateViewHolder inflates
 * the card and resolves every required child view into a binding, failing with the missing view's
 * resource name. onBindViewHolder fills that binding from the workflow at the given position and
 * passes the first item's validated users to a ValidatedUsersAdapter for the inner list.
 */
package app.orders.signatures;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.ActiveDebitAssetsItemBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.AuthorizationProfileTierWorkflow;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.AuthorizationProfileTierWorkflowItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.ValidatedUsers;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SignaturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pairs a card's binding with the workflow bound to it; the workflow field is reassigned on
     * every bind, so it follows the current position.
     */
    public final class WorkflowViewHolder extends RecyclerView.ViewHolder {

        public AuthorizationProfileTierWorkflow workflow;

        public final ActiveDebitAssetsItemBinding binding;

        public WorkflowViewHolder(ActiveDebitAssetsItemBinding binding) {
            // The binding class is shared by several layouts; its type decides which field holds the root card
            super(binding.type == 1 ? binding.alternateRoot : binding.root);

            this.binding = binding;
        }
    }

    /**
     * Backing list indexed by position; it is kept by reference, so changes to it reach the screen
     * only after the adapter is notified.
     */
    public final List<AuthorizationProfileTierWorkflow> workflows;

    public SignaturesAdapter(List<AuthorizationProfileTierWorkflow> workflows) {
        this.workflows = workflows;
    }

    @Override
    public final int getItemCount() {
        return this.workflows.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a WorkflowViewHolder,
        // whatever the viewType.
        WorkflowViewHolder workflowViewHolder = (WorkflowViewHolder) holder;
        AuthorizationProfileTierWorkflow authorizationProfileTierWorkflow = this.workflows.get(position);

        workflowViewHolder.workflow = authorizationProfileTierWorkflow;
        TextView textView = workflowViewHolder.binding.signatureType;
        AuthorizationProfileTierWorkflow workflow = workflowViewHolder.workflow;
        if (workflow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authorizationProfileTierWorkflow");
            throw null;
        }

        String str = null;

        // Only the first workflow item supplies the signature type; a non-null but empty item list
        // makes get(0) throw IndexOutOfBoundsException.
        List<AuthorizationProfileTierWorkflowItem> workflowItems = workflow.getAuthorizationProfileTierWorkflowItems();
        AuthorizationProfileTierWorkflowItem firstItem = null;

        if (workflowItems != null) {
            firstItem = workflowItems.get(0);
        }

        if (firstItem != null) {

            // If the list or its first item is null, str stays null and string concatenation makes
            // the lookup key "signature_null".
            str = firstItem.getAuthenticationType();
        }

        textView.setText(IPSDataMapper.INSTANCE.getTranslations().getText("DorneVel", "signature_" + str));

        TextView signaturesNeededView = workflowViewHolder.binding.signaturesNeeded;
        // The translated label is joined directly to the required count with no separator; for
        // example, a label "Required: " and 2 required authorizations give "Required: 2".
        String signaturesNeeded = IPSDataMapper.INSTANCE.getTranslations().getText("DorneVel", "signaturesNeeded");

        AuthorizationProfileTierWorkflow neededWorkflow = workflowViewHolder.workflow;
        if (neededWorkflow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authorizationProfileTierWorkflow");
            throw null;
        }
        signaturesNeededView.setText(signaturesNeeded + neededWorkflow.getRequiredAuthorizations());

        AuthorizationProfileTierWorkflow validatedWorkflow = workflowViewHolder.workflow;
        if (validatedWorkflow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authorizationProfileTierWorkflow");
            throw null;
        }
        // areEqual against Boolean.TRUE treats a null validation result like false, so only an
        // explicit true shows the indicator and label.
        if (Intrinsics.areEqual(validatedWorkflow.getValidationResult(), Boolean.TRUE)) {
            ViewExtensionsKt.show(workflowViewHolder.binding.signatureStatusIndicator);
            ViewExtensionsKt.show(workflowViewHolder.binding.signatureStatusLabel);
        } else {
            // Hiding in this branch matters for recycled cards, which may still show the indicator
            // from a validated workflow bound earlier.
            ViewExtensionsKt.hide(workflowViewHolder.binding.signatureStatusIndicator);
            ViewExtensionsKt.hide(workflowViewHolder.binding.signatureStatusLabel);
        }
        AuthorizationProfileTierWorkflow countedWorkflow = workflowViewHolder.workflow;
        if (countedWorkflow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authorizationProfileTierWorkflow");
            throw null;
        }
        List<AuthorizationProfileTierWorkflowItem> authorizationProfileTierWorkflowItems = countedWorkflow.getAuthorizationProfileTierWorkflowItems();
        AuthorizationProfileTierWorkflowItem countedItem;
        List<ValidatedUsers> countedUsers;
        Integer validatedUsersCount;
        // The count also comes from the first item; a null at any step gives a null count instead
        // of an exception, and a first item with three validated users gives 3.
        if (authorizationProfileTierWorkflowItems != null
                && (countedItem = authorizationProfileTierWorkflowItems.get(0)) != null
                && (countedUsers = countedItem.getValidatedUsers()) != null) {
            validatedUsersCount = countedUsers.size();
        } else {
            validatedUsersCount = null;
        }
        // The group shows for one or more validated users; zero or a null count hides it.
        if (validatedUsersCount != null && validatedUsersCount.intValue() > 0) {
            ViewExtensionsKt.show(workflowViewHolder.binding.signaturesGroup);
        } else {
            ViewExtensionsKt.hide(workflowViewHolder.binding.signaturesGroup);
        }

        RecyclerView recyclerView = workflowViewHolder.binding.usersRecyclerView;
        Context context = recyclerView.getContext();

        // A new vertical layout manager is set on every bind, replacing the one the recycled card
        // already had.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // This stays null when the item list, first item or user list is missing, so setAdapter
        // clears any users left from an earlier bind instead of showing stale names.
        ValidatedUsersAdapter validatedUsersAdapter = null;

        AuthorizationProfileTierWorkflow usersWorkflow = workflowViewHolder.workflow;
        if (usersWorkflow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authorizationProfileTierWorkflow");
            throw null;
        }

        List<AuthorizationProfileTierWorkflowItem> usersWorkflowItems = usersWorkflow.getAuthorizationProfileTierWorkflowItems();
        if (usersWorkflowItems != null) {
            AuthorizationProfileTierWorkflowItem usersItem = usersWorkflowItems.get(0);
            if (usersItem != null) {
                List<ValidatedUsers> validatedUsers = usersItem.getValidatedUsers();
                if (validatedUsers != null) {
                    validatedUsersAdapter = new ValidatedUsersAdapter(validatedUsers);
                }
            }
        }

        recyclerView.setAdapter(validatedUsersAdapter);

        // Declares that the inner list's own size does not change with its contents, so
        // RecyclerView can skip relayout of that list when its items change.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.orders_and_packages_signature_item, parent, false);
        // The layout's root must be a StyleableCardView, or this cast throws.
        StyleableCardView root = (StyleableCardView) view;

        // missingId is updated before each lookup. When a lookup returns null, it still holds that
        // view's id, so the error at the end names the first absent view.
        int missingId = R.id.guideline_horizontal_begin_16;

        // The first six guidelines are only checked for presence; none of them is passed to the
        // binding.
        if ((Guideline) ViewBindings.findChildViewById(view, missingId) != null) {

            missingId = R.id.guideline_horizontal_begin_56;

            if ((Guideline) ViewBindings.findChildViewById(view, missingId) != null) {

                missingId = R.id.guideline_horizontal_end_16;

                if ((Guideline) ViewBindings.findChildViewById(view, missingId) != null) {

                    missingId = R.id.guideline_vertical_begin_16;

                    if ((Guideline) ViewBindings.findChildViewById(view, missingId) != null) {

                        missingId = R.id.guideline_vertical_begin_72;

                        if ((Guideline) ViewBindings.findChildViewById(view, missingId) != null) {

                            missingId = R.id.guideline_vertical_end_16;

                            if ((Guideline) ViewBindings.findChildViewById(view, missingId) != null) {

                                missingId = R.id.guideline_vertical_end_60;

                                // This is the only guideline kept; it goes into the binding with
                                // the other views.
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, missingId);
                                if (guideline != null) {

                                    missingId = R.id.order_item_icon;

                                    StyleableImageButton orderItemIcon = (StyleableImageButton) ViewBindings.findChildViewById(view, missingId);
                                    if (orderItemIcon != null) {

                                        missingId = R.id.separator;

                                        View form_item_separator = ViewBindings.findChildViewById(view, missingId);
                                        if (form_item_separator != null) {

                                            missingId = R.id.signature_status_indicator;

                                            StyleableImageButton statusIndicator = (StyleableImageButton) ViewBindings.findChildViewById(view, missingId);
                                            if (statusIndicator != null) {

                                                missingId = R.id.signature_status_label;

                                                StyleableTextView statusLabel = (StyleableTextView) ViewBindings.findChildViewById(view, missingId);
                                                if (statusLabel != null) {

                                                    missingId = R.id.signature_type;

                                                    StyleableTextView signatureType = (StyleableTextView) ViewBindings.findChildViewById(view, missingId);
                                                    if (signatureType != null) {

                                                        missingId = R.id.signatures_group;

                                                        Group group = (Group) ViewBindings.findChildViewById(view, missingId);
                                                        if (group != null) {

                                                            missingId = R.id.signatures_needed;

                                                            StyleableTextView signaturesNeeded = (StyleableTextView) ViewBindings.findChildViewById(view, missingId);
                                                            if (signaturesNeeded != null) {

                                                                missingId = R.id.users_recycler_view;

                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
                                                                if (recyclerView != null) {

                                                                    // The card is passed twice, filling both root slots
                                                                    // of the shared binding class.
                                                                    ActiveDebitAssetsItemBinding activeDebitAssetsItemBinding = new ActiveDebitAssetsItemBinding(root, root, guideline,
                                                                            orderItemIcon, form_item_separator, statusIndicator, statusLabel, signatureType, group,
                                                                            signaturesNeeded, recyclerView);

                                                                    return new WorkflowViewHolder(activeDebitAssetsItemBinding);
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
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));

        throw new NullPointerException(message);
    }
}
