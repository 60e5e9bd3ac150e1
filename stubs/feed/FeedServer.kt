// Feed server stand-in; see README.
package feed

import com.sun.net.httpserver.*
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import javax.net.ssl.SSLContext

object FeedServer {
    fun start(): HttpsServer = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
        httpsConfigurator = HttpsConfigurator(SSLContext.getDefault())
        createContext("/") { exchange ->
            val query = exchange.requestURI.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val answer = JSONObject(File(System.getProperty("feed.data", "stubs/feed.json")).readText())
                .optJSONObject("${query["app_id"]}")?.optJSONObject("${query["fungsi"]}")
            val body = "${answer ?: "not found"}".toByteArray()
            exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
}
