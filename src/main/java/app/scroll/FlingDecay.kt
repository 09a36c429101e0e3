package app.scroll

/**
 * 描述一个适用于 fling 进行滚动的衰减曲线
 */
interface FlingDecay {
    /**
     * 根据给定的拖动速度（[initialVelocity]）计算从 0 f 开始到衰减到速度 0 f 时的总距离（以像素为单位）。
     */
    fun computeDecay(initialVelocity: Float): Float

    /**
     * 用户可选的机会来为计算出的 decay 使用合适的偏移量。
     *
     * 返回值将被用作最终的 decay 偏移量。
     *
     * 默认返回提供的 [decayOffset] 值，不做任何更改。
     */
    fun adjustDecayOffset(velocity: Float, decayOffset: Float) = decayOffset
}
