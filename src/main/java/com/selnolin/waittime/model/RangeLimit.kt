/*
 * Four-value range classification, with Unknown as its first constant.
 */
package com.selnolin.waittime.model

enum class RangeLimit {
  Unknown,
  Short,
  Medium,
  Long,
}
