/*
 * Wraps a failed conversion of a backend response, putting the expected type and raw response in
 * the message.
 */
package com.selnolin.cltdata.amplify.model

import java.lang.reflect.Type

class ResponseTypeException(type: Type, dataString: String, cause: Throwable) :
    IllegalArgumentException(
        """
    Backend response not parcelable to expected type. 
    Type: $type
    Response: 
    $dataString
    """.trimIndent(), cause
    )
