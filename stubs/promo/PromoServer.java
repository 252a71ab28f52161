package promo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the promotion server, which can't be had: serves the files of one folder (by
 * default stubs/promo: apps.txt, the promoted-app list that R.string.promo_url names, and
 * app1-4.png, the images it lists) over HTTP on localhost.
 * Run from the project folder: java stubs/promo/PromoServer.java [port, 8765] [folder]
 */
public class PromoServer {

	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			File f = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
			if (f.isFile()) {
				byte[] body = Files.readAllBytes(f.toPath());
				exchange.getResponseHeaders().set("Content-Type", f.getName().endsWith(".png") ? "image/png" : "text/plain; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream os = exchange.getResponseBody();
				os.write(body);
				os.close();
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		File folder = new File(args.length > 1 ? args[1] : "stubs/promo");
		start(port, folder);
		System.out.println("Promotion stand-in serving " + folder + " on http://localhost:" + port + "/");
	}
}
