/*
 * Adapts DataConnectivityBar to StatusReporter so ConnectivityPresenter can drive it. Each of the
 * four calls maps to exactly one bar method, and the class keeps no state.
 */
package com.jalsanix.dap.ui.connectivity

import app.parking.update.StatusReporter

/**
 * Lets ConnectivityPresenter drive the bar. The presenter shows its "connected" indicator while
 * online and hides it offline; on the bar that is the offline notice, shown while the indicator is
 * hidden. Its status message is the bar's "flights out of date" line.
 */
class DataConnectivityBarReporter(private val bar: DataConnectivityBar) : StatusReporter {
    override fun show() = bar.hideInternetMessage()

    override fun hide() = bar.showInternetMessage()

    override fun showMessage(message: String) = bar.showOutdatedMessage(message)

    override fun dismiss() = bar.hideOutdatedMessage()
}
