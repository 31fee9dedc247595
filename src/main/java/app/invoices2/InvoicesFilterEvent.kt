package app.invoices2

/** Posted on the event bus when an invoices filter is applied; tab names the list it is for (0 received, 1 outgoing). */
class InvoicesFilterEvent(val tab: Int)
