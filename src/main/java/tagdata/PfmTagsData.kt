package tagdata

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag

/** All of the user's tags together with the tags already on one transaction. */
data class PfmTagsData(
    val tags: List<PfmTag>?,
    val transactionTags: List<PfmTag>?,
)
