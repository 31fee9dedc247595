/*
 * View model for the message preview screen whose resource type is the list of preview items; it
 * keeps the message API and dispatchers it is built with, plus a single-event live data for
 * attachment results.
 */
package app.fenrivio.ui;

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessagePreviewItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.Attachment;

import java.util.List;

import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import app.messages.MessageApi;

import app.viewmodel.ResourceViewModel;

public final class MessagePreviewViewModel extends ResourceViewModel<List<? extends MessagePreviewItem>> {
	public final MessageApi repository;
	public final AppDispatchers dispatchers;
	public final SingleEventLiveData<OperationResult<Attachment>> attachments;

	public MessagePreviewViewModel(MessageApi repository, AppDispatchers dispatchers) {
		super();
		this.repository = repository;
		this.dispatchers = dispatchers;
		attachments = new SingleEventLiveData<>();
	}
}
