/*
 * Parent data holding a progress value that starts at 0f and can be written only inside this
 * class.
 */
package app.collapsing

class ProgressValueNode protected constructor() : ProgressNode(null) {
    var progress: Float = 0f
        private set
}
