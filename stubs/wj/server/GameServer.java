// Stand-in for the game's push server: keeps each regId posted to /register, answers 200.
package wj.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Vector;

public class GameServer {
	public final List<String> regIds = new Vector<>();
	public final String url;

	public GameServer() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/register", exchange -> {
			regIds.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes()).substring(6), "UTF-8"));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}
}
