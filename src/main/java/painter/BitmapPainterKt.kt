package painter

import g1.n_2
import g1.r_2
import app.colorspace.C0_2
import app.colorspace.y0_2

/**
 * filterQuality is not a constructor parameter, so it is applied after construction; the same size
 * checks still run.
 */
fun createBitmapPainter(
    image: C0_2,
    srcOffset: Long = n_2.b.b(),
    srcSize: Long = r_2.c(image.f().toLong() and 0xFFFFFFFFL or (image.g().toLong() shl 32)),
    filterQuality: Int = y0_2.a.a(),
): BitmapPainter {
    return BitmapPainter(image, srcOffset, srcSize).apply {
        setFilterQuality(filterQuality)
    }
}
