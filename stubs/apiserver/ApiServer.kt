// Stand-in for the notes API server, whose host can't be reached from here: serves
// get_edu_chapters.php?sub_id=, get_edu_topics.php?unit_id= and get_edu_detail.php?topic_id= under
// notes/individual/ on localhost, answering {"products": [...]} from stubs/api_data.json by the id
// asked for (an unknown id gives an empty list).
package apiserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

object ApiServer {
    /** While false, each request is closed without an answer, as by a server that is down. */
    @Volatile
    var answering = true

    /** The status of each answer to a known list; an error status, such as 500, is a failing server. */
    @Volatile
    var status = 200

    /** The API's address on this machine; the server starts on first use. */
    val url: String by lazy {
        val data = Gson().fromJson(File("stubs/api_data.json").readText(), JsonObject::class.java)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/notes/individual/") {
            try {
                if (answering) {
                    val table = data.getAsJsonObject(it.requestURI.path.substringAfterLast('/'))
                    val id = it.requestURI.query?.substringAfter('=')
                    val answer = JsonObject()
                    answer.add("products", table?.getAsJsonArray(id) ?: JsonArray())
                    val body = answer.toString().toByteArray()
                    it.responseHeaders.add("Content-Type", "application/json")
                    it.sendResponseHeaders(if (table == null) 404 else status, body.size.toLong())
                    it.responseBody.write(body)
                }
            } finally {
                it.close()
            }
        }
        server.start()
        "http://127.0.0.1:${server.address.port}/notes/individual/"
    }
}
