/*
 * A spacing scale in dp.
 */
package tokens

import androidx.compose.ui.unit.dp

/** The account screens' spacing steps; sN is N x 4dp. */
object AccountSpace {
    /**
     * For example, s2_5 is 2.5 × 4dp = 10dp, and s4_5 is 18dp.
     */
    val s2_5 = 10.dp
    val s4 = 16.dp
    val s4_5 = 18.dp
    val s5 = 20.dp
    val s7 = 28.dp
}
