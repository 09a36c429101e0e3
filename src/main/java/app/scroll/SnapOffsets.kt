package app.scroll

/**
 * 考虑到此列表项的期望吸附位置，计算此列表项应滚动到的偏移量。
 *
 * @param mainAxisViewPortSize 主轴方向上视口的大小
 * @param beforeContentPadding 开始时的内容填充
 * @param afterContentPadding 结束时的内容填充
 * @param itemSize 大小吸附到期望位置的列表项的大小
 * @param itemOffset 列表项当前的偏移位置
 * @param itemIndex 列表项的索引
 * @param snapPosition 定义了期望的 SnapPosition 或 LazyList 捕捉布局项的期望位置
 * @param itemCount 列表中的项目总数
 */
fun computeSnapOffset(
    mainAxisViewPortSize: Int,
    beforeContentPadding: Int,
    afterContentPadding: Int,
    itemSize: Int,
    itemOffset: Int,
    itemIndex: Int,
    snapPosition: SnapPosition,
    itemCount: Int
): Float {
    // Gives the distance left to scroll. With itemOffset 120 and snap position 0, the result is
    // 120 px. A negative result means the item sits before its snap point.
    return itemOffset.toFloat() - snapPosition.calculateSnapPosition(
        layoutSize = mainAxisViewPortSize,
        itemSize = itemSize,
        beforeContentPadding = beforeContentPadding,
        afterContentPadding = afterContentPadding,
        itemIndex = itemIndex,
        itemCount = itemCount
    )
}
