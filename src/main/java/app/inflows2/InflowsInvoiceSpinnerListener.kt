/*
 * Reacts to a code picked in the invoice spinner: it stores and shows the code, sets the payment
 * purpose from the item description, resets errors on the invoice number and year fields, and adds
 * those fields to the widget's validation set only for codes in defaultCodes, removing them
 * otherwise. It then posts an InvoiceSpinnerChangedEvent so other listeners can react once the
 * widget state is updated.
 */
package app.inflows2

import app.events.InvoiceSpinnerChangedEvent
import app.validation.NotEmptyValidator
import app.validation.YearValidator
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.model.InflowsStatisticsModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.widgets.InflowsStatisticsView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem
import org.greenrobot.eventbus.EventBus

class InflowsInvoiceSpinnerListener(
    @JvmField val widget: InflowsStatisticsView<*>,
    @JvmField val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinnerSelectedListener {
    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        spinner.clearError()
        // Set before the checks below, which read baseCodeValue and must see the new code.
        widget.baseCodeValue = item.code
        spinner.setText(item.code)
        widget.setPaymentPurpose(item.description)

        val invoiceNumberField = widget.invoiceNumber.also {
            it.clearError()
            if (widget.defaultCodes.contains(widget.baseCodeValue)) it.validators = listOf(NotEmptyValidator(it.text))
        }
        val invoiceYearField = widget.invoiceYear.also {
            it.clearError()
            if (widget.defaultCodes.contains(widget.baseCodeValue)) it.validators =
                listOf(NotEmptyValidator(it.text), YearValidator(it.text))
        }

        if (widget.defaultCodes.contains(item.code)) {
            widget.validationFields.add(invoiceNumberField)
            widget.validationFields.add(invoiceYearField)
        } else {
            if(widget.validationFields.contains(invoiceNumberField)) widget.validationFields.remove(invoiceNumberField)
            if(widget.validationFields.contains(invoiceYearField)) widget.validationFields.remove(invoiceYearField)
        }

        // Posted last, as a plain non-sticky event, so only currently registered subscribers
        // receive it.
        val invoiceSpinnerChangedEvent = InvoiceSpinnerChangedEvent()
        EventBus.getDefault().post(invoiceSpinnerChangedEvent)
    }
}
