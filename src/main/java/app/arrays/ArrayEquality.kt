package app.arrays

import java.util.Arrays

/**
 * Checks if the two given [ShortArray]s are equal with [java.util.Arrays.equals] taking into account nullable and
 * empty [ShortArray]s.
 */
@Suppress("HasPlatformType")
fun ShortArray?.shortArrayEquals(other: ShortArray?) =
    Arrays.equals(this, other)

/**
 * Checks if the two given [IntArray]s are equal with [java.util.Arrays.equals] taking into account nullable and empty
 * [IntArray]s.
 */
@Suppress("HasPlatformType")
fun IntArray?.intArrayEquals(other: IntArray?) =
    Arrays.equals(this, other)

/**
 * Checks if the two given [ByteArray]s are equal with [java.util.Arrays.equals] taking into account nullable and empty
 * [ByteArray]s.
 */
@Suppress("HasPlatformType")
fun ByteArray?.byteArrayEquals(other: ByteArray?) =
    Arrays.equals(this, other)

/**
 * Checks if the two given [LongArray]s are equal with [java.util.Arrays.equals] taking into account nullable and empty
 * [LongArray]s.
 */
@Suppress("HasPlatformType")
fun LongArray?.longArrayEquals(other: LongArray?) =
    Arrays.equals(this, other)
