package com.jalsanix.lunr

/**
 * Representation of a [Response] from the Lunr platform.
 *
 * @see [Status]
 **/
public open class Response<T>(
  val data: T? = null,
  val status: Status = Status()
)
