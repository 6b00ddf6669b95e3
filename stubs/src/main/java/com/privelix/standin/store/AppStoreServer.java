/*
 * Stand-in for the app store's receipt check (verifyReceipt), a billing service that is not among
 * the parts and cannot be reached from here. It listens on its port ("port" in store.properties,
 * or the first argument) and answers every receipt it is posted with a status that is not 0 (the
 * receipt is not authenticated), so no purchase is ever taken as paid. The world's settings
 * "appleverifyurl" and "applesandboxurl" point at it.
 */
package com.privelix.standin.store;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppStoreServer {

	/** the answer to every receipt: not authenticated, so unpaid */
	static final String UNPAID = "{\"status\":21003}";

	public static HttpServer start(int port) throws Exception {
		// Unlike the public receipt service, it listens on loopback only, reachable just from the
		// same host.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				in.readAllBytes();
			}
			byte[] body = UNPAID.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		Properties settings = new Properties();
		try (InputStream in = AppStoreServer.class.getResourceAsStream("/store.properties")) {
			settings.load(in);
		}
		int port = Integer.parseInt(args.length > 0 ? args[0] : settings.getProperty("port"));
		start(port);
		System.out.println("app store stand-in on port " + port + ": every receipt is answered unpaid");
	}
}
