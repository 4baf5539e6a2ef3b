// Stand-in for the plugin's two web services, the update check and the registration: not the real services.
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

/**
 * On localhost: a request to /register is answered with a new id; any other request with the version of the
 * resource whose id ends its address. Each request is printed with what it was sent.
 */
public final class WebServices {
    public static HttpServer start(int port, Map<String, String> versions) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        AtomicInteger lastId = new AtomicInteger();
        server.createContext("/", exchange -> {
            String address = exchange.getRequestURI().toString();
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            System.out.println("[web] " + exchange.getRequestMethod() + " " + address + (body.hasNext() ? " " + body.next() : ""));
            String answer = address.startsWith("/register")
                    ? String.valueOf(lastId.incrementAndGet())
                    : versions.get(address.replaceAll(".*?(\\d*)$", "$1"));
            byte[] bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** Arguments: the port, then RESOURCE=VERSION for each resource, for example 8765 72760=1.2. */
    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new ConcurrentHashMap<>();
        for (int i = 1; i < args.length; i++) {
            versions.put(args[i].split("=")[0], args[i].split("=")[1]);
        }
        start(Integer.parseInt(args[0]), versions);
        System.out.println("[web] listening on localhost:" + args[0]);
    }
}
