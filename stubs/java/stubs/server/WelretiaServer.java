// Stands in for the Welretia server: answers from the data files of its folder (stubs/server).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /files/NAME serves files/NAME. GET /PATH?package=P[&channel=C] answers PATH/P[_C].json, and
 * GET /PATH without a package PATH.json, with "{base}" replaced by the server's address, or the
 * text "package no exits" when there is no such file.
 */
public class WelretiaServer {

    public static HttpServer start(int port, final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
                }
                int status = 200;
                byte[] answer;
                if (path.startsWith("/files/")) {
                    File file = new File(dir, path);
                    status = file.isFile() ? 200 : 404;
                    answer = file.isFile() ? Files.readAllBytes(file.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
                } else {
                    String name = !query.containsKey("package") ? path
                            : path + "/" + query.get("package") + (query.containsKey("channel") ? "_" + query.get("channel") : "");
                    File file = new File(dir, name + ".json");
                    String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                    answer = (file.isFile() ? Files.readString(file.toPath()).replace("{base}", base) : "package no exits")
                            .getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(status, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** Arguments: port [data folder, default stubs/server]. */
    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 1 ? args[1] : "stubs/server");
        start(Integer.parseInt(args[0]), dir);
        System.out.println("Welretia stand-in server on http://127.0.0.1:" + args[0] + "/ serving " + dir);
    }
}
