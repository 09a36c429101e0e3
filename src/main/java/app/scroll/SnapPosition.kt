package app.scroll

/**
 * 定义在子项被吸附时应放置在布局容器中的确切位置。
 */
fun interface SnapPosition {

    /**
     * 计算当列表项被吸附到特定位置时，列表项的 _顶部 或 _左侧_ 边缘（如果滚动方向为横向，则为左侧）距容器顶部或左侧的最终位置。
     *
     * @param layoutSize 容器的大小
     * @param itemSize 正在捕捉的子项的大小
     * @param beforeContentPadding 开始时的内容填充
     * @param afterContentPadding 结束时的内容填充
     * @param itemIndex 将被吸附到适应的位置的列表项的索引
     * @param itemCount 列表项的总数
     */
    fun calculateSnapPosition(
        layoutSize: Int,
        itemSize: Int,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        itemIndex: Int,
        itemCount: Int
    ): Int

    /**
     * 默认的 [SnapPosition] 实现，定义了一个位置，子项将 **从滚动布局的顶部 / 左侧开始**（位置始终为 0）。
     */
    object StartSnapPosition : SnapPosition {
        /**
         * Every item snaps with its leading edge flush at the container start, so no argument
         * affects the result.
         */
        override fun calculateSnapPosition(
            layoutSize: Int,
            itemSize: Int,
            beforeContentPadding: Int,
            afterContentPadding: Int,
            itemIndex: Int,
            itemCount: Int
        ): Int = 0

        /**
         * This name is what the object shows in logs and debug output.
         */
        override fun toString(): String {
            return "Start"
        }
    }
}
