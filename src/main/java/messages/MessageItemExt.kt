package messages

import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.domain.MessageListItem

/** A message not yet read: its post state is 1 (created), as the list's styles and options treat it. */
fun MessageListItem.isUnread(): Boolean = postStateID == 1
