package request

/**
 * Body of PUT subscriptions/endpoint: moves the subscriptions of an old device token to a new one.
 */
data class ChangeEndpointRequest(
    val oldEndpoint: String,
    val newEndpoint: String,
)
