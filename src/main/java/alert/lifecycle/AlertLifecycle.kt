/*
 * Declares five lifecycle callbacks for alert components; implementations define their ordering.
 */
package alert.lifecycle

interface AlertLifecycle {

    fun start()
    fun stop()
    fun pause()
    fun close()
    fun resume()

}
