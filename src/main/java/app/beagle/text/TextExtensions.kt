package app.beagle.text

import com.pandulapeter.beagle.common.configuration.Text

/* Given a CharSequence, returns a CharSequence Text. */
public fun CharSequence.toText(): Text.CharSequence = Text.CharSequence(this)
