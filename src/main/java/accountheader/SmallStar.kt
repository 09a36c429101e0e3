/*
 * Draws ic_star with no content description, so screen readers skip it. The caller's modifier
 * comes before the size, and in Compose the outer size constraint wins.
 */
package accountheader

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selnolin.R

/** One of the small decorative stars around a tier's icon (7 x 6 dp unless the caller sizes it). */
@Composable
fun smallStar(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_star),
        contentDescription = null,
        modifier = modifier.size(7.dp, 6.dp),
    )
}
