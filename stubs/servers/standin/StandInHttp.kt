/*
 * The plumbing the stand-in servers share (JDK HttpServer on localhost): decoding a query or form,
 * calls routed by path templates, daemon threads, and the one server per JVM on a port that hands
 * each call to the latest stand-in of its kind.
 */
package standin

import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

/** The parameters of a query string or form body (a=1&b=2), decoded. */
fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    val (key, value) = (it.split('=', limit = 2) + "").take(2)
    URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
}

/** Threads for a server's calls that don't keep the JVM alive. */
fun daemonThreads(name: String): ExecutorService =
    Executors.newCachedThreadPool { r -> Thread(r, name).apply { isDaemon = true } }

/**
 * A server's calls by method and path template, whose segments in braces name parameters, e.g.
 * "weather/{iata}"; a later route for the same method and path wins over an earlier one.
 */
class Routes<H> {
    private class Route<H>(val method: String, val segments: List<String>, val handler: H)

    private val routes = CopyOnWriteArrayList<Route<H>>()

    fun route(method: String, template: String, handler: H) {
        routes.add(0, Route(method.uppercase(), template.trim('/').split('/'), handler))
    }

    /** The handler for a call to [rawPath] and the path's parameters, or null when no route fits. */
    fun match(method: String, rawPath: String): Pair<H, Map<String, String>>? {
        val path = rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        return routes.firstNotNullOfOrNull { route ->
            if (route.method != method || route.segments.size != path.size) return@firstNotNullOfOrNull null
            val params = mutableMapOf<String, String>()
            route.segments.zip(path).forEach { (part, segment) ->
                when {
                    part.startsWith("{") && part.endsWith("}") -> params[part.trim('{', '}')] = segment
                    part != segment -> return@firstNotNullOfOrNull null
                }
            }
            route.handler to params
        }
    }
}

/**
 * One HTTP server per JVM for [name] on each port asked for (0: any free port), each handing its
 * calls to the handler last set in the returned reference, so tests in other class loaders
 * (Robolectric sandboxes) reach their own stand-in. The first port stays for the JVM
 * ([sharedPortOf]); a later call naming another fixed port is served there too.
 */
@Suppress("UNCHECKED_CAST")
fun sharedPort(name: String, port: Int): AtomicReference<HttpHandler> = synchronized(System.getProperties()) {
    val properties = System.getProperties()
    val current = properties.getOrPut("$name.stand-in.handler") { AtomicReference<HttpHandler>() } as AtomicReference<HttpHandler>
    val ports = properties.getOrPut("$name.stand-in.ports") { LinkedHashSet<Int>() } as MutableSet<Int>
    if (ports.isEmpty() || (port != 0 && port !in ports)) {
        ports += HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> current.get().handle(exchange) }
            executor = daemonThreads("$name-server")
            start()
        }.address.port
    }
    current
}

/** The first port [sharedPort] took for [name]. */
fun sharedPortOf(name: String): Int = (System.getProperties()["$name.stand-in.ports"] as Set<*>).first() as Int
