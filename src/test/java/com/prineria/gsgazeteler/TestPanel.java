package com.prineria.gsgazeteler;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tests' own panel on loopback, at the gsgazeteler.panel setting: each API path gives the
 * answer a test set for it, and any other path the file of that name from the stub's data folder.
 */
public class TestPanel {

    private static final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static synchronized void answer(String path, int status, String body) throws Exception {
        if (server == null) {
            URI base = URI.create(System.getProperty("gsgazeteler.panel"));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
            server.createContext(base.getPath(), exchange -> {
                String file = exchange.getRequestURI().getPath().substring(base.getPath().length());
                Object[] answer = answers.get(file);
                byte[] bytes = answer != null ? ((String) answer[1]).getBytes(StandardCharsets.UTF_8)
                        : Files.readAllBytes(Paths.get("stubs/panel/data", file));
                exchange.sendResponseHeaders(answer != null ? (Integer) answer[0] : 200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
        }
        answers.put(path, new Object[]{status, body});
    }
}
