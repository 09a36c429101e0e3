/*
 * Turns an ImageVector into a Compose VectorPainter. rememberVectorPainter builds a GroupComponent
 * tree by recursively copying the vector's path and group nodes. createVectorPainter then packs
 * the default and viewport sizes as two floats in one Long each and configures the painter. A new
 * painter is built only when composer.j reports a change for a key made from density and
 * imageVector.g(), or when composer.f() returns c_2.a.a().
 */
package app.icons.vector

import androidx.compose.runtime.c_2
import androidx.compose.runtime.e_2
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.PathComponent
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.platform.CompositionLocalsKt
import g1.d_2
import q0.l_2
import app.colorspace.p0_2

/**
 * Passes the sizes, name, color filter and mirroring flag to the painter in a fixed order. It
 * returns the same painter so the call can be chained.
 */
fun VectorPainter.configurePainter(
    defaultSize: Long,
    viewportSize: Long,
    name: String,
    intrinsicColorFilter: p0_2?,
    autoMirror: Boolean
): VectorPainter {
    apply {
        x(defaultSize)
        t(autoMirror)
        u(intrinsicColorFilter)
        y(viewportSize)
        w(name)
    }
    return this
}

// A tint color of 16L means the vector has no tint
private fun tintColorFilter(tintColor: Long, tintBlendMode: Int): p0_2? =
    if (tintColor != 16L) {
        p0_2.b.a(tintColor, tintBlendMode)
    } else {
        null
    }

/**
 * Copies the children of currentGroup into this component, keeping each child's index i. It
 * recurses into nested groups, so a whole subtree is built before its root is handed over.
 * Children that are neither PathNode nor VectorGroup are skipped.
 */
fun GroupComponent.populateGroup(currentGroup: VectorGroup): GroupComponent {
    for (i in 0 until currentGroup.B()) {
        val node = currentGroup.e(i)
        when (node) {
            is app.icons.vector.PathNode -> {
                val path = PathComponent()
                path.k(node.pathData)
                path.l(node.fillType)
                path.j(node.name)
                path.h(node.fill)
                path.i(node.fillAlpha)
                path.m(node.stroke)
                path.n(node.strokeAlpha)
                path.r(node.strokeWidth)
                path.o(node.strokeLineCap)
                path.p(node.strokeLineJoin)
                path.q(node.strokeMiter)
                path.u(node.trimPathStart)
                path.s(node.trimPathEnd)
                path.t(node.trimPathOffset)
                this.i(i, path)
            }

            is VectorGroup -> {
                val group = GroupComponent()
                group.p(node.m())
                group.s(node.t())
                group.t(node.y())
                group.u(node.z())
                group.v(node.C())
                group.w(node.E())
                group.q(node.r())
                group.r(node.s())
                group.o(node.h())
                group.populateGroup(node)
                this.i(i, group)
            }
        }
    }
    return this
}

/**
 * Derives the default size from the density, takes the viewport from it where needed, and
 * configures a new painter over the already populated root.
 */
fun createVectorPainter(
    density: d_2,
    imageVector: ImageVector,
    root: GroupComponent
): VectorPainter {
    val defaultSize =
        density.toDefaultSize(imageVector.f(), imageVector.e())

    val viewportSize =
        resolveViewport(defaultSize, imageVector.m(), imageVector.l())

    return VectorPainter(root).configurePainter(
        defaultSize,
        viewportSize,
        imageVector.h(),
        tintColorFilter(imageVector.k(), imageVector.j()),
        imageVector.d()
    )
}

// Packs the width and height bits into one size value
private fun d_2.toDefaultSize(
    defaultWidth: Float,
    defaultHeight: Float
): Long {
    val w = o1(defaultWidth)
    val h = o1(defaultHeight)
    // Width's raw float bits go in the upper 32 bits and height's in the lower. The mask stops a
    // sign-extended height from overwriting the width half.
    return l_2.d((w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 4294967295L))
}

private fun resolveViewport(
    defaultSize: Long,
    viewportWidth: Float,
    viewportHeight: Float
): Long {
    // A NaN viewport dimension falls back to the matching half of defaultSize, reinterpreted as a
    // float. So a vector with only viewportHeight NaN keeps its own viewport width and takes the
    // default height.
    val width =
        if (viewportWidth.isNaN()) Float.fromBits((defaultSize ushr 32).toInt()) else viewportWidth

    val height =
        if (viewportHeight.isNaN()) Float.fromBits((defaultSize and 4294967295L).toInt()) else viewportHeight

    return l_2.d((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 4294967295L))
}

fun rememberVectorPainter(
    imageVector: ImageVector,
    composer: c_2,
    changed: Int
): VectorPainter {

    if (e_2.M()) {
        e_2.U(
            1413834416,
            changed,
            -1,
            "androidx.compose.ui.graphics.vector.rememberVectorPainter (VectorPainter.kt:169)"
        )
    }


    val density =
        composer.D(CompositionLocalsKt.f())
    val vectorKey =
        imageVector.g()
    val densityValue =
        density.density
    // The key puts imageVector.g() in the upper 32 bits and the density in the lower, so a change
    // in either gives a different Long.
    val changedKey =
        composer.j((densityValue.toRawBits().toLong() and 4294967295L) or (vectorKey.toRawBits().toLong() shl 32))

    var painter: Any? = composer.f()
    // When neither condition holds, the earlier object from composer.f() is cast and returned
    // without rebuilding the tree.
    if (changedKey || painter === c_2.a.a()) {

        val root = GroupComponent()
        root.populateGroup(imageVector.i())

        painter = createVectorPainter(
            density,
            imageVector,
            root
        )

        composer.M(painter)
    }
    val result = painter as VectorPainter


    if (e_2.M()) {
        e_2.T()
    }

    return result
}
