package events

/** The event UnprocessedInflowsStatisticsFragment subscribes to: it takes the account fields out of validation. */
class InflowStatisticsEvent
