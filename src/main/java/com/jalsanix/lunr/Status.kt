package com.jalsanix.lunr

/**
 * Representation of the [Status] of a Lunr [Response].
 **/
public class Status(
  val code: Int = 0,
  val message: String? = null
)
