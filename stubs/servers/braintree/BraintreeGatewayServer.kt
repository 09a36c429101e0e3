/*
 * Stand-in for the Braintree card gateway that the ordering SDK's card payment goes through (the
 * real Braintree client library, com.braintreepayments.api:card, tokenizes the card against the
 * gateway named by the client token the ordering back end hands out). The gateway can't be had;
 * this plain billing stand-in runs on localhost (JDK HttpServer) and answers the two calls the
 * library makes: the client configuration and the card tokenization.
 *
 * It answers unpaid: every card is declined unless a test's own call sets [paid]. An accepted
 * card gets a nonce, which the ordering stand-in charges once ([charge]) when it saves the order.
 */
package braintree

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import standin.daemonThreads

/** A tokenized card, as the gateway keeps it. */
data class TokenizedCard(val nonce: String, val lastFour: String, val cardType: String, var chargedAmount: Double? = null)

class BraintreeGatewayServer(port: Int = 0) : AutoCloseable {

    /** Whether cards are accepted. False (unpaid) unless a test sets it. */
    @Volatile
    var paid: Boolean = false

    /** Tokenized cards by nonce. */
    val cards: MutableMap<String, TokenizedCard> = ConcurrentHashMap()

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val merchantId = "grab"
    private val gson = Gson()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"
    private val clientApiUrl: String get() = "$baseUrl/merchants/$merchantId/client_api"

    init {
        // Every path is answered without checking the client token's authorizationFingerprint,
        // unlike the Braintree gateway, which refuses client API calls that lack valid
        // authorization.
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = daemonThreads("braintree-gateway")
    }

    fun start(): BraintreeGatewayServer = apply { server.start() }

    override fun close() = server.stop(0)

    /** A client token (base64 JSON) naming this gateway's configuration, for one cart. */
    fun newClientToken(): String {
        val token = JsonObject().apply {
            addProperty("version", 2)
            addProperty("configUrl", "$clientApiUrl/v1/configuration")
            addProperty("authorizationFingerprint", UUID.randomUUID().toString().replace("-", ""))
        }
        return Base64.getEncoder().encodeToString(gson.toJson(token).toByteArray())
    }

    /** Charges a tokenized card once; false for an unknown or already charged nonce. */
    @Synchronized
    fun charge(nonce: String?, amount: Double): Boolean {
        val card = cards[nonce ?: return false] ?: return false
        if (card.chargedAmount != null) return false
        card.chargedAmount = amount
        return true
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimEnd('/')
        val method = exchange.requestMethod.uppercase()
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val (code, reply) = when {
            method == "GET" && path == "/merchants/$merchantId/client_api/v1/configuration" -> 200 to configuration()
            method == "POST" && path == "/merchants/$merchantId/client_api/v1/payment_methods/credit_cards" -> tokenize(body)
            else -> 404 to error("No such call: $method $path")
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun configuration() = JsonObject().apply {
        addProperty("clientApiUrl", clientApiUrl)
        addProperty("assetsUrl", baseUrl)
        addProperty("environment", "development")
        addProperty("merchantId", merchantId)
        add("challenges", gson.toJsonTree(listOf("cvv", "postal_code")))
        add("creditCards", JsonObject().apply {
            add("supportedCardTypes", gson.toJsonTree(listOf("Visa", "MasterCard", "Discover", "American Express")))
        })
    }

    private fun tokenize(body: String): Pair<Int, JsonObject> {
        if (!paid) return 422 to error("Credit card was declined.")
        val card = runCatching { JsonParser.parseString(body).asJsonObject.getAsJsonObject("creditCard") }.getOrNull()
            ?: return 422 to error("Credit card is invalid.")
        val number = card.get("number")?.asString.orEmpty().filter { it.isDigit() }
        if (number.length < 12) return 422 to error("Credit card number is invalid.")
        val type = when {
            number.startsWith("4") -> "Visa"
            // Any number starting with 2 counts as MasterCard here, although MasterCard's 2-series
            // covers only 2221 to 2720.
            number.startsWith("5") || number.startsWith("2") -> "MasterCard"
            number.startsWith("34") || number.startsWith("37") -> "American Express"
            // Any number starting with 6 counts as Discover here, although Discover's ranges are
            // 6011, 644 to 649, 65 and part of 622.
            number.startsWith("6") -> "Discover"
            else -> "Unknown"
        }
        val tokenized = TokenizedCard("tokencc_" + UUID.randomUUID().toString().replace("-", ""), number.takeLast(4), type)
        cards[tokenized.nonce] = tokenized
        val nonce = JsonObject().apply {
            addProperty("type", "CreditCard")
            addProperty("nonce", tokenized.nonce)
            addProperty("description", "ending in ${number.takeLast(2)}")
            addProperty("isDefault", false)
            add("details", JsonObject().apply {
                addProperty("cardType", type)
                addProperty("lastTwo", number.takeLast(2))
                addProperty("lastFour", tokenized.lastFour)
                addProperty("bin", number.take(6))
            })
        }
        return 201 to JsonObject().apply { add("creditCards", gson.toJsonTree(listOf(nonce))) }
    }

    private fun error(message: String) = JsonObject().apply {
        add("error", JsonObject().apply { addProperty("message", message) })
        add("fieldErrors", gson.toJsonTree(emptyList<Any>()))
    }
}
