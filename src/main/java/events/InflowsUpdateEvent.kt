package events

/** Posted when the inflows filter changes, so that each inflows tab loads its list again. */
class InflowsUpdateEvent
