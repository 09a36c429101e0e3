/*
 * Turns a ParkingLocation model tree into a display string during composition. Plain text passes
 * through, composites concatenate their rendered children in order, and plural or status text
 * looks up an Android string resource. Any ParkingLocation found among the format arguments is
 * rendered first. Because render and resolveArgs call each other, parts and arguments can nest to
 * any depth.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableList
import text.ParkingLocation

// Nested models among the format arguments are rendered to strings first.
@Composable
private fun resolveArgs(args: ImmutableList<Any>): List<Any> =
    args.map { if (it is ParkingLocation) render(it) else it }

@Composable
fun render(model: ParkingLocation): String = when (model) {
        is ParkingLocation.PlainText -> model.text
        is ParkingLocation.Composite -> buildString {
                for (child in model.parts) {
                    append(render(child))
                }
            }
        is ParkingLocation.PluralText -> resolveArgs(model.args)
                .let { args ->
                    if (args.isEmpty())
                        // An empty argument list takes the overload without format arguments;
                        // otherwise the resolved list is spread as varargs.
                        pluralStringResource(model.id, model.quantity)
                    else pluralStringResource(model.id, model.quantity, *args.toTypedArray())
                }

        is ParkingLocation.ParkingStatusText -> resolveArgs(model.args)
                .let { args ->
                    if (args.isEmpty())
                        stringResource(model.id)
                    else stringResource(model.id, *args.toTypedArray())
                }
    }
