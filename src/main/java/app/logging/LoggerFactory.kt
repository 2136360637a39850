/*
 * Returns the a_2 that b_2.j gives for the given name.
 */
package app.logging

import xj.a_2
import xj.b_2

internal fun getLogger2(name: String): a_2 {
  return b_2.j(name)
}
