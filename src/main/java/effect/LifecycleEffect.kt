package effect

import androidx.compose.runtime.Composable
import effects.OnResumeEffect

/** Calls [onResume] each time the screen's lifecycle owner resumes (see [OnResumeEffect]). */
@Composable
fun LifecycleEffect(onResume: () -> Unit) = OnResumeEffect(onResume)
