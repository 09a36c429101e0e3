/*
 * Stand-in for the hosted card page (https://airport.example/app/payment/, the payment provider's
 * page that AddCreditCardFragment shows in its WebView): the page the app's setting
 * res/values/payment.xml payment_page_url names, on localhost (JDK HttpServer, DEFAULT_PORT).
 *
 * GET /app/payment/?canSave=&callbackUrl= answers the card form (number, expiry, and "remember the
 * card" when canSave is true) with the submitPaymentForm() script the app calls. Posting the form
 * answers a redirect to the callback URL: ?token=<transient token>&storeCard=<bool> for a card that
 * passes the Luhn check and is not expired, ?error=true otherwise. The transient token is a JWT
 * whose payload names the card as the app reads it (data.number masked, data.type "001" Visa,
 * "002" Mastercard, "003" Amex, "004" Discover, data.expirationMonth/Year). The page only
 * tokenizes: whether the card pays is the gateway's answer (its approvedCards), which a test sets.
 */
package cardpage

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.time.YearMonth
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import standin.daemonThreads
import standin.parseQuery
import standin.sharedPort

/** A token the page handed out, with the card it stands for. */
data class IssuedToken(
    val token: String,
    val maskedNumber: String,
    val type: String,
    val expiry: YearMonth,
    val storeCard: Boolean,
)

class CardPageServer private constructor(private val server: HttpServer?) : AutoCloseable {

    /** A stand-in of its own on [port] (0: any free port); [start] it. */
    constructor(port: Int) : this(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0))

    /** Every token handed out, oldest first. */
    val issued: MutableList<IssuedToken> = CopyOnWriteArrayList()

    /** The month cards are checked against for expiry. */
    @Volatile var currentMonth: () -> YearMonth = { YearMonth.now() }

    val port: Int get() = server?.address?.port ?: DEFAULT_PORT

    private val handler = HttpHandler { exchange -> exchange.use { handle(it) } }

    init {
        server?.createContext("/", handler)
        server?.executor = daemonThreads("card-page-server")
    }

    fun start(): CardPageServer = apply { server?.start() }

    override fun close() {
        server?.stop(0)
    }

    fun clear() {
        issued.clear()
        currentMonth = { YearMonth.now() }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/')
        if (path != "app/payment") return reply(exchange, 404, "text/plain", "Not found")
        when (exchange.requestMethod.uppercase()) {
            "GET" -> {
                val query = parseQuery(exchange.requestURI.rawQuery)
                reply(exchange, 200, "text/html", form(query["canSave"].toBoolean(), query["callbackUrl"].orEmpty()))
            }
            "POST" -> {
                val form = parseQuery(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                val callback = form["callbackUrl"].orEmpty()
                val location = tokenize(form)?.let { issued ->
                    "$callback?token=${encode(issued.token)}&storeCard=${issued.storeCard}"
                } ?: "$callback?error=true"
                exchange.responseHeaders.add("Location", location)
                exchange.sendResponseHeaders(302, -1)
            }
            else -> reply(exchange, 405, "text/plain", "Method not allowed")
        }
    }

    /** The token for the card in [form], or null when the card is refused. */
    private fun tokenize(form: Map<String, String>): IssuedToken? {
        val number = form["number"].orEmpty().filter(Char::isDigit)
        val type = typeOf(number) ?: return null
        if (number.length !in 13..19 || !luhn(number)) return null
        val expiry = runCatching {
            YearMonth.of(form["expirationYear"].orEmpty().trim().toInt(), form["expirationMonth"].orEmpty().trim().toInt())
        }.getOrNull() ?: return null
        if (expiry.isBefore(currentMonth())) return null
        val masked = number.take(6) + "X".repeat(number.length - 10) + number.takeLast(4)
        val payload = JsonObject().apply {
            addProperty("jti", UUID.randomUUID().toString())
            add("data", JsonObject().apply {
                addProperty("number", masked)
                addProperty("type", type)
                addProperty("expirationMonth", expiry.monthValue)
                addProperty("expirationYear", expiry.year)
            })
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        // The header names alg none, yet the third part holds random bytes; an unsecured JWT as
        // RFC 7519 defines it has an empty signature part.
        val token = listOf(
            encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()),
            encoder.encodeToString(payload.toString().toByteArray()),
            encoder.encodeToString(UUID.randomUUID().toString().toByteArray()),
        ).joinToString(".")
        return IssuedToken(token, masked, type, expiry, form["storeCard"] == "true").also { issued.add(it) }
    }

    private fun typeOf(number: String): String? {
        val two = number.take(2).toIntOrNull() ?: return null
        val four = number.take(4).toIntOrNull() ?: return null
        return when {
            number.startsWith("4") -> VISA
            two in 51..55 || four in 2221..2720 -> MASTERCARD
            two == 34 || two == 37 -> AMEX
            // Discover numbers in 644 to 649 and in the 622 co-brand range fall to else and are
            // refused here.
            number.startsWith("6011") || two == 65 -> DISCOVER
            else -> null
        }
    }

    private fun luhn(number: String): Boolean = number.reversed().mapIndexed { index, c ->
        val digit = c - '0'
        if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum() % 10 == 0

    private fun form(canSave: Boolean, callbackUrl: String) = """
        <!DOCTYPE html>
        <html><body>
        <form id="payment" method="post" action="/app/payment/">
          <input type="hidden" name="callbackUrl" value="${callbackUrl.replace("\"", "&quot;")}">
          <input name="number" inputmode="numeric" autocomplete="cc-number">
          <input name="expirationMonth" inputmode="numeric" autocomplete="cc-exp-month">
          <input name="expirationYear" inputmode="numeric" autocomplete="cc-exp-year">
          ${if (canSave) """<label><input type="checkbox" name="storeCard" value="true"> Remember this card</label>""" else ""}
        </form>
        <script>function submitPaymentForm() { document.getElementById('payment').submit(); }</script>
        </body></html>
    """.trimIndent()

    private fun reply(exchange: HttpExchange, code: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    companion object {
        /** The port the app's payment_page_url setting names. */
        const val DEFAULT_PORT = 8703

        const val VISA = "001"
        const val MASTERCARD = "002"
        const val AMEX = "003"
        const val DISCOVER = "004"

        @Volatile private var shared: CardPageServer? = null

        /**
         * The stand-in the app's setting points at: DEFAULT_PORT, started on first use. One HTTP
         * server per JVM takes the port and hands each call to the latest shared stand-in, so
         * tests in other class loaders (Robolectric sandboxes) reach theirs; a test clears it
         * first.
         */
        @Synchronized
        fun shared(): CardPageServer = shared ?: CardPageServer(null).also {
            sharedPort("cardpage", DEFAULT_PORT).set(it.handler)
            shared = it
        }
    }
}
