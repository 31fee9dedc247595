package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags

import app.network.NetworkError

/** What became of a change to the tags (PfmTagsViewModel.events): deleted, or failed with its error. */
sealed class PfmTagEvent

object PfmTagDeletingSucceed : PfmTagEvent()

sealed class PfmTagFailure(val error: NetworkError) : PfmTagEvent()

class PfmTagDeletingFailed(error: NetworkError) : PfmTagFailure(error)

class PfmRenamingTagFailed(error: NetworkError) : PfmTagFailure(error)
