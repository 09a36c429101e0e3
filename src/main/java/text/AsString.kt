package text

import androidx.compose.runtime.Composable
import app.ui.compose.render

/** The text this model stands for, resolved against the current resources. */
@Composable
fun ParkingLocation.asString(): String = render(this)
