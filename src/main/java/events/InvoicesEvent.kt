package events

/** An e-invoices event on the event bus, which the invoices screens subscribe to. */
class InvoicesEvent
