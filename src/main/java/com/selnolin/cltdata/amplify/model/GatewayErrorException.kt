package com.selnolin.cltdata.amplify.model

/**
 * A gateway answer outside the 2xx range that names no known ErrorCode.
 */
class GatewayErrorException(val statusCode: Int, body: String) :
    Exception("Gateway responded $statusCode: $body")
