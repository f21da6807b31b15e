/*
 * Sends msg to an Ll method picked by level, but only when Config.DEBUG is on and msg is not null.
 */
package com.talrinex.common.util

import com.talrinex.common.Config

fun Any.log(msg: String?, level: Int = 1, tag: String = this::class.java.simpleName) {
  if (Config.DEBUG && msg != null) {
    when (level) {
      0 -> Ll.d(tag, msg)
      1 -> Ll.i(tag, msg)
      2 -> Ll.w(tag, msg)
      3 -> Ll.e(tag, msg)
      4 -> Ll.a(tag, msg)
      else -> Ll.v(tag, msg)
    }
  }
}
