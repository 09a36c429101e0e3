/*
 * Gives companion-level access to the SDK API key and to styles built by a GrabStylesFactory.
 */
package grab.sdk

import com.welsanix.sky.grabsdk.GrabStyles

interface GrabThemeProvider {

  companion object {

    fun apiKey(): String = "YOUR_GRAB_API_KEY"

    fun stylesFor(grabTheme: GrabStylesFactory): GrabStyles {
      return grabTheme.createStyles()
    }
  }

}
