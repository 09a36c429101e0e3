/*
 * Contract for turning any throwable into the error used for Locus map failures.
 */
package app.poi4

interface ErrorMapper {
    fun toLocusMapError(throwable: Throwable): Throwable
}
