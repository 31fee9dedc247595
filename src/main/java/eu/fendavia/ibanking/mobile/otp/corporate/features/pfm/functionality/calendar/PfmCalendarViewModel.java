/*
 * Manages reminders on the calendar screen: loading them for a date, inserting, updating and
 * deleting one, and building insert or update requests from a manual-entry dialog's fields. Each
 * operation launches a coroutine in the view model's scope and passes this view model and the
 * request to a helper function. One single-event live data field carries the result of each kind
 * of write, while dialogEvent is a plain mutable live data. The two manual helpers turn the amount
 * into plain text and the ids into strings before they build the request.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import app.viewmodel.ResourceViewModel;


import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertReminder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateReminder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder;

import java.math.BigDecimal;
import java.util.List;

import pfm.api.MyFinancesRepository;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class PfmCalendarViewModel extends ResourceViewModel<List<? extends Reminder>> {
    public final SavedStateHandle savedState;
    public final MyFinancesRepository repository;
    public final SingleEventLiveData<OperationResult<Unit>> insertResult;
    public final SingleEventLiveData<OperationResult<Unit>> updateResult;
    public final SingleEventLiveData<OperationResult<Unit>> deleteResult;
    /**
     * Initialised at its declaration, so it already exists before the constructor body runs; as
     * plain live data it keeps its last value for new observers.
     */
    public final MutableLiveData<DialogEvent> dialogEvent = new MutableLiveData<>();

    public PfmCalendarViewModel(SavedStateHandle savedStateHandle, MyFinancesRepository repository, AppDispatchers dispatchers) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        this.savedState = savedStateHandle;
        this.repository = repository;
        this.insertResult = new SingleEventLiveData<>();
        this.updateResult = new SingleEventLiveData<>();
        this.deleteResult = new SingleEventLiveData<>();
    }

    public final void insertReminder(InsertReminder insertReminder) {
        // The work is bound to viewModelScope, so a pending insert is cancelled when the view
        // model is cleared.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> PfmCalendarViewModelInsertReminderKt.insertReminder(this, insertReminder, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void updateReminder(UpdateReminder updateReminder) {
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> PfmCalendarViewModelUpdateReminderKt.updateReminder(this, updateReminder, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void getReminders(String date) {
        // date is passed on as given and is not parsed or validated here.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> PfmCalendarViewModelGetRemindersKt.getReminders(this, date, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void deleteReminder(String reminderId) {
        // Takes the id as a string; ReminderOptionListener builds it with String.valueOf of the
        // reminder's numeric id.
        AmountFormatter.launch(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> PfmCalendarViewModelDeleteReminderKt.deleteReminder(this, reminderId, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /** A new reminder from the dialog's fields: dates as dd.MM.yyyy, no recurrence when granularityId is null. */
    public final void insertManualReminder(String description, int transactionTypeId, BigDecimal amount, String dueDate, String lastDueDate, Integer granularityId, int frequency) {
        // toPlainString avoids exponent notation, so an amount of 1E+3 is sent as 1000 and 12.50
        // keeps its scale as 12.50. A granularityId of 2 becomes the string 2, null stays null,
        // and a transactionTypeId of 5 becomes the string 5.
        insertReminder(new InsertReminder(new InsertReminder.Reminder(amount.toPlainString(), description, dueDate, frequency,
                granularityId != null ? granularityId.toString() : null, lastDueDate, null, String.valueOf(transactionTypeId), null)));
    }

    /** The reminder reminderId changed to the dialog's fields. */
    public final void editManualReminder(int reminderId, String description, int transactionTypeId, BigDecimal amount, String dueDate, String lastDueDate, Integer granularityId, int frequency) {
        // The update request's argument order differs from the insert's: it adds a null before
        // lastDueDate and places reminderId after the next null, so match positions to
        // UpdateReminder.Reminder's constructor when changing fields.
        updateReminder(new UpdateReminder(new UpdateReminder.Reminder(amount.toPlainString(), description, dueDate, frequency,
                granularityId != null ? granularityId.toString() : null, null, lastDueDate, null, reminderId, String.valueOf(transactionTypeId), null)));
    }
}
