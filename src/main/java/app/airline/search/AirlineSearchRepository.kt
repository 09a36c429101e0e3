/*
 * Reads airlines from the Contentful vault under the current locale's language tag and maps them
 * to domain values. getAirlines streams the whole list as Airline objects; searchAirlines runs one
 * query and turns each match into an AIRLINE search suggestion; getSearchState exposes the vault's
 * sync. Logos go through imageMapper.
 */
package app.airline.search

import app.airline.data.AirlineRepository
import app.contentful.ContentfulVault
import app.parking.locale.LocaleProvider
import app.search.config.SearchConfig
import app.vault.allAsFlowable
import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage
import com.jalsanix.dap.core.domain.search.model.SearchType
import com.contentful.vault.Asset
import com.selnolin.cltdata.contentful.ImageMapper
import com.selnolin.cltdata.contentful.SearchQueryBuilder
import com.selnolin.cltdata.contentful.model.AirlineResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import search.model.SearchQuery

/**
 * The airlines of the content space (Contentful's "airline" entries), in the current locale, like
 * AirportSearchRepository's airports.
 */
class AirlineSearchRepository(
    private val contentfulVault: ContentfulVault,
    private val localeProvider: LocaleProvider,
    private val imageMapper: ImageMapper,
    private val searchConfig: SearchConfig,
) : AirlineRepository {

    override fun getAirlines(): Flowable<List<Airline>> =
        contentfulVault.allAsFlowable(AirlineResponse::class.java, localeProvider.currentLocale().toLanguageTag())
            .map { airlines -> airlines.map(::toAirline) }

    /**
     * Airlines whose IATA or ICAO code or name contains the query; each shows the code the query
     * matched, or its IATA code, with its name.
     */
    override fun searchAirlines(query: String): Flowable<List<SearchQuery>> =
        Flowable.fromCallable {
            // Each field gets its own %query% argument, in this order, for the clause the builder
            // makes from the field names.
            val fields = listOf("iata", "icao", "name")
            // Runs when the Flowable is subscribed and emits one list, sorted by name.
            contentfulVault.fetch(AirlineResponse::class.java)
                .where(SearchQueryBuilder.buildSearchClause(fields), *Array(fields.size) { "%$query%" })
                .order("name ASC")
                .all(localeProvider.currentLocale().toLanguageTag())
        }.map { airlines ->
            airlines.map { airline ->
                val code = airline.icao.takeIf { !it.isNullOrEmpty() && query.contains(it, true) } ?: airline.iata
                // The ICAO code is shown only when it is non-empty and appears in the query,
                // ignoring case, and otherwise the IATA code: with icao XYZ and iata XY, the query
                // "xyz" shows XYZ and the query "air" shows XY. query always holds the IATA code.
                SearchQuery(
                    type = SearchType.AIRLINE,
                    query = airline.iata.orEmpty(),
                    display = String.format(searchConfig.airlineSuggestionFormat, code, airline.name),
                    image = airline.squareLogo?.let(::toImage),
                )
            }
        }

    /** Brings the stored airlines up to date with the content space. */
    override fun getSearchState(): Completable = contentfulVault.syncCompletable

    /**
     * Missing iata, icao or name become empty strings; the other fields stay nullable.
     */
    private fun toAirline(response: AirlineResponse) = Airline(
        iata = response.iata.orEmpty(),
        icao = response.icao.orEmpty(),
        name = response.name.orEmpty(),
        websiteUrl = response.website,
        checkInUrl = response.checkinPage,
        phoneNumber = response.phoneNumber,
        description = response.description,
        logoUrl = response.logo?.let(::toImage),
        squareLogoUrl = response.squareLogo?.let(::toImage),
    )

    /**
     * Null when buildImageUrl gives no URL, and the airline then has no logo.
     */
    private fun toImage(asset: Asset): GenericImage? =
        imageMapper.buildImageUrl(asset.url())?.let { GenericImage(it, asset.title(), asset.description()) }
}
