package app.events

/** Posted when an inflow statistics item's payment code is picked (InflowsInvoiceSpinnerListener). */
class InvoiceSpinnerChangedEvent
