/*
 * Wraps an Int in an inline value class that names the source of the last interaction, either
 * touch or keyboard.
 */
package app.input

import kotlin.jvm.JvmInline

/**
 * 代表最后一次交互事件的来源，无论是手动触摸（**Touch**）还是键盘输入（**Keyboard**）。
 */
@JvmInline
value class InputSource(private val value: Int) {
    /**
     * Any wrapped value other than the two companion constants prints as "Error".
     */
    override fun toString(): String = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        /**
         * 代表触摸屏交互事件的来源，例如滚动、缩放或点击。
         */
        val Touch = InputSource(1)

        /**
         * 代表来自键盘输入事件的来源，例如按键事件。
         */
        val Keyboard = InputSource(2)
    }
}
