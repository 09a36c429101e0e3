package com.selnolin.parking

/**
 * Makes a `when` an expression, so the compiler requires it to cover every case.
 */
val <T> T.registerForLint: T get() = this
