package request

/**
 * Body of POST notifications/status: what happened to a message ("received" or "opened") and when,
 * in epoch seconds.
 */
data class StatusReportRequest(
    val timestamp: Long,
    val status: String,
)
