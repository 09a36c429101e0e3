package app.solnero

internal class SolneRoListenerHolder {
    /**
     * Duplicates are kept, and remove drops only the first matching entry.
     */
    private val listeners = mutableListOf<SolneRoListener>()

    fun addListener(listener: SolneRoListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SolneRoListener) {
        listeners.remove(listener)
    }
}
