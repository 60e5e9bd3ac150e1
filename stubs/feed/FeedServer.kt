// Stand-in for the feed server https://api.picture-feed.example/: HTTPS on port 443 of this machine, keyed by
// javax.net.ssl.keyStore. It answers ?app_id=..&fungsi=.. from the JSON file named by the system property feed.data
// (default stubs/feed.json), read on each request, and refuses with 404 what that file does not hold.
package feed

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer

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
