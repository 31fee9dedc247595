/*
 * Handles the save button on the order details screen. It decides which inputs must pass
 * validation, validates them, and then either scrolls to the first failing input or writes the
 * screen's values into the order from the navigation arguments and passes it to a view model. The
 * isTemplate flag picks the path: true modifies an existing order through OrdersViewModel, while
 * false checks the template name against saved names and then asks the QuariTia view model to
 * check the order. The fragment's binding, validatedInputs list, specialMarkCode and navigation
 * arguments are the shared state read and written here.
 */
package app.lanvalin;

import android.view.View;

import app.binding.QuariTiaOrderDetailsBinding;
import app.callbacks.TaskRunnable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details.QuariTiaOrderDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.OrdersViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dialogs.DialogHelper;
import ui.validation.ValidatableTextInput;

import bundles.BundleUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SaveOrderClickListener implements View.OnClickListener {
    /**
     * isTemplate is fixed per listener, so one instance always takes the same branch after
     * validation.
     */
    public SaveOrderClickListener(QuariTiaOrderDetailsFragment fragment, boolean isTemplate) {
        this.fragment = fragment;
        this.isTemplate = isTemplate;
    }

    @Override
    public final void onClick(View view) {
        String orderReference;
        List<String> savedTemplateNames;
        String iban;
        QuariTiaOrderDetailsFragment quariTiaOrderDetailsFragment = this.fragment;
        boolean isTemplate = this.isTemplate;
        Intrinsics.checkNotNullParameter(quariTiaOrderDetailsFragment, "this$0");
        // Each binding access rechecks for null and throws UninitializedPropertyAccessException if
        // the view is gone, so the throw null lines after it are never reached.
        QuariTiaOrderDetailsBinding binding = quariTiaOrderDetailsFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (binding.saveAsTemplateCheckBox.isChecked()) {
            ArrayList validatedInputs = quariTiaOrderDetailsFragment.validatedInputs;
            QuariTiaOrderDetailsBinding checkedBinding = quariTiaOrderDetailsFragment.binding;
            if (checkedBinding != null) {
                // The contains check stops repeated clicks from adding the same input twice. On
                // the other path, remove does nothing if the input was never added.
                if (!validatedInputs.contains(checkedBinding.templateNameInput)) {
                    validatedInputs.add(checkedBinding.templateNameInput);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ArrayList validatedInputs = quariTiaOrderDetailsFragment.validatedInputs;
            QuariTiaOrderDetailsBinding uncheckedBinding = quariTiaOrderDetailsFragment.binding;
            if (uncheckedBinding != null) {
                validatedInputs.remove(uncheckedBinding.templateNameInput);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Iterator inputIterator = quariTiaOrderDetailsFragment.validatedInputs.iterator();
        // validate() is called on every input with no early exit, so each invalid field shows its
        // error in one pass; allValid only records whether any of them failed.
        boolean allValid = true;
        while (inputIterator.hasNext()) {
            ValidatableTextInput validatableTextInput = (ValidatableTextInput) inputIterator.next();
            validatableTextInput.validate();
            if (!validatableTextInput.isValid()) {
                allValid = false;
            }
        }
        if (!allValid) {
            // A second pass finds the first invalid input in list order. For example, with three
            // inputs where the second and third fail, only the second gets the scroll task.
            Iterator invalidIterator = quariTiaOrderDetailsFragment.validatedInputs.iterator();
            while (true) {
                if (!invalidIterator.hasNext()) {
                    break;
                }
                ValidatableTextInput invalidInput = (ValidatableTextInput) invalidIterator.next();
                if (!invalidInput.isValid()) {
                    QuariTiaOrderDetailsBinding scrollBinding = quariTiaOrderDetailsFragment.binding;
                    if (scrollBinding != null) {
                        // The 300 ms delay postpones the TaskRunnable on the scroll view's queue,
                        // and the break means only one is scheduled per click.
                        scrollBinding.scrollView.postDelayed(new TaskRunnable(18, quariTiaOrderDetailsFragment, invalidInput), 300);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        } else if (isTemplate) {
            // On this path the order from the navigation arguments is updated in place; if it is
            // null, the field copying is skipped.
            QuariTiaOrder order = quariTiaOrderDetailsFragment.getNavArgs().quariTiaOrder;
            if (order != null) {
                String specialMarkCode = quariTiaOrderDetailsFragment.specialMarkCode;
                // These not-null checks guard non-null setter parameters on the order, so a null
                // text or code throws instead of being stored.
                Intrinsics.checkNotNullParameter(specialMarkCode, "<set-?>");
                order.specialMark = specialMarkCode;
                QuariTiaOrderDetailsBinding loanRegNumberBinding = quariTiaOrderDetailsFragment.binding;
                if (loanRegNumberBinding != null) {
                    String loanRegNumber = loanRegNumberBinding.loanRegNumberInput.getText();
                    Intrinsics.checkNotNullParameter(loanRegNumber, "<set-?>");
                    order.loanRegNumber = loanRegNumber;
                    QuariTiaOrderDetailsBinding loanYearBinding = quariTiaOrderDetailsFragment.binding;
                    if (loanYearBinding != null) {
                        String loanYear = loanYearBinding.loanYearInput.getText();
                        Intrinsics.checkNotNullParameter(loanYear, "<set-?>");
                        order.loanYear = loanYear;
                        QuariTiaOrderDetailsBinding descriptionBinding = quariTiaOrderDetailsFragment.binding;
                        if (descriptionBinding != null) {
                            String description = descriptionBinding.descriptionInput.getText();
                            Intrinsics.checkNotNullParameter(description, "<set-?>");
                            order.description = description;
                            // Order id and version are looked up in orderXml with
                            // BundleUtils.findXmlValue. checkNotNull throws if either lookup
                            // returns null, which ends the click before modifyOrder.
                            String orderId = BundleUtils.findXmlValue(order.orderXml, "Order", "Id");
                            Intrinsics.checkNotNull(orderId);
                            order.orderId = orderId;
                            String orderVersion = BundleUtils.findXmlValue(order.orderXml, "OrderEnvelope", "OrderVersion");
                            Intrinsics.checkNotNull(orderVersion);
                            order.orderVersion = orderVersion;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // The order is fetched again from the navigation arguments rather than reusing the
            // earlier local.
            QuariTiaOrder modifiedOrder = quariTiaOrderDetailsFragment.getNavArgs().quariTiaOrder;
            // modifyOrder is called only when both the order and its reference are non-null;
            // otherwise the click ends silently after validation.
            if (!(modifiedOrder == null || (orderReference = modifiedOrder.getOrderReference()) == null)) {
                ((OrdersViewModel) quariTiaOrderDetailsFragment.ordersViewModel$delegate.getValue()).modifyOrder(orderReference, "FRN");
            }
        } else {
            QuariTiaOrder existingOrder = quariTiaOrderDetailsFragment.getNavArgs().quariTiaOrder;
            boolean templateNameExists = false;
            // The duplicate check needs both an order and a non-null savedTemplateNames list; if
            // either is missing, the name is treated as new.
            if (!(existingOrder == null || (savedTemplateNames = existingOrder.savedTemplateNames) == null)) {
                QuariTiaOrderDetailsBinding templateNameBinding = quariTiaOrderDetailsFragment.binding;
                if (templateNameBinding != null) {
                    // List.contains uses String.equals, so the match is exact and case-sensitive.
                    // With saved names [Rent, Tax], the text Rent is rejected but rent passes.
                    if (savedTemplateNames.contains(templateNameBinding.templateNameInput.getText())) {
                        templateNameExists = true;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            if (templateNameExists) {
                // The alert's title, message and button text come from the language API by section
                // and key, and returning here leaves the order untouched.
                DialogHelper.showAlert(quariTiaOrderDetailsFragment, quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "error"), quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("QuariTia.Details", "templateNameExists"), quariTiaOrderDetailsFragment.getLanguageApi().getTranslation("General", "ok"));
                return;
            }
            // This is the same field copying as the template path, plus the template name, but
            // without the XML lookup of id and version.
            QuariTiaOrder order = quariTiaOrderDetailsFragment.getNavArgs().quariTiaOrder;
            if (order != null) {
                String specialMarkCode = quariTiaOrderDetailsFragment.specialMarkCode;
                Intrinsics.checkNotNullParameter(specialMarkCode, "<set-?>");
                order.specialMark = specialMarkCode;
                QuariTiaOrderDetailsBinding loanRegNumberBinding = quariTiaOrderDetailsFragment.binding;
                if (loanRegNumberBinding != null) {
                    String loanRegNumber = loanRegNumberBinding.loanRegNumberInput.getText();
                    Intrinsics.checkNotNullParameter(loanRegNumber, "<set-?>");
                    order.loanRegNumber = loanRegNumber;
                    QuariTiaOrderDetailsBinding loanYearBinding = quariTiaOrderDetailsFragment.binding;
                    if (loanYearBinding != null) {
                        String loanYear = loanYearBinding.loanYearInput.getText();
                        Intrinsics.checkNotNullParameter(loanYear, "<set-?>");
                        order.loanYear = loanYear;
                        QuariTiaOrderDetailsBinding descriptionBinding = quariTiaOrderDetailsFragment.binding;
                        if (descriptionBinding != null) {
                            String description = descriptionBinding.descriptionInput.getText();
                            Intrinsics.checkNotNullParameter(description, "<set-?>");
                            order.description = description;
                            QuariTiaOrderDetailsBinding templateNameBinding = quariTiaOrderDetailsFragment.binding;
                            if (templateNameBinding != null) {
                                String templateName = templateNameBinding.templateNameInput.getText();
                                Intrinsics.checkNotNullParameter(templateName, "<set-?>");
                                order.templateName = templateName;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            QuariTiaOrder checkedOrder = quariTiaOrderDetailsFragment.getNavArgs().quariTiaOrder;
            if (checkedOrder != null) {
                // The stored amount string is parsed into a BigDecimal and passed on in its
                // toString form, so the view model receives the parsed value's text rather than
                // the raw input.
                BigDecimal amount = StringExtKt.parseAmount(checkedOrder.amount);
                QuariTiaOrder ibanOrder = quariTiaOrderDetailsFragment.getNavArgs().quariTiaOrder;
                // checkQuariTiaOrder is called only when the order has an iban; with a null iban
                // or order, the click ends without a request.
                if (ibanOrder != null && (iban = ibanOrder.iban) != null) {
                    quariTiaOrderDetailsFragment.getQuariTiaViewModel().checkQuariTiaOrder(amount.toString(), iban, checkedOrder.paymentData);
                }
            }
        }
    }

    public final boolean isTemplate;
    /**
     * The fragment supplies every piece of state used in onClick, and it is checked for null on
     * each click.
     */
    public final QuariTiaOrderDetailsFragment fragment;
}
