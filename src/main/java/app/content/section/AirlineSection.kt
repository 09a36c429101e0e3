/*
 * ContentSection that lists Airline models under an optional title.
 */
package app.content.section

import com.jalsanix.dap.core.domain.airline.model.Airline

data class AirlineSection(
    val title: String?,
    val airlines: List<Airline>,
) : ContentSection
