// Stand-in for the newspaper panel that Constants.BASE_URL names, which can't be had here: a
// single-file program on the JDK's HTTP server, on loopback. Run: java stubs/panel/PanelServer.java
// It answers from data/newspapers.tsv (a newspaper a line: id, its day relative to the day the
// server starts, name, cover, its pages comma-separated) and serves the other files of data/.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class PanelServer {

    static final String BASE_PATH = "/apps/panel/";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18321;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/panel/data");
        LocalDate today = LocalDate.now();
        List<String[]> newspapers = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve("newspapers.tsv"))) {
            if (!line.isEmpty() && !line.startsWith("#")) newspapers.add(line.split("\t"));
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE_PATH, exchange -> {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            Map<String, String> query = query(exchange.getRequestURI().getQuery());
            Path file = data.resolve(path);
            try {
                if (path.equals("api/arsiv")) {
                    // Newspapers dated from date up to, not including, date2.
                    LocalDate from = LocalDate.parse(query.get("date"));
                    LocalDate to = LocalDate.parse(query.get("date2"));
                    StringJoiner json = new StringJoiner(",", "[", "]");
                    for (String[] n : newspapers) {
                        LocalDate day = today.plusDays(Integer.parseInt(n[1]));
                        if (!day.isBefore(from) && day.isBefore(to)) {
                            String at = day + " 07:00:00";
                            json.add(String.format("{\"id\":%s,\"gazete\":\"%s\",\"kapak\":\"%s\",\"created_at\":\"%s\","
                                    + "\"updated_at\":\"%s\",\"to_galeri\":%d}", n[0], n[2], n[3], at, at, n[4].split(",").length));
                        }
                    }
                    send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("api/articlegallery")) {
                    StringJoiner json = new StringJoiner(",", "[", "]");
                    for (String[] n : newspapers) {
                        if (n[0].equals(query.get("article_id"))) {
                            for (String page : n[4].split(",")) json.add("{\"resim\":\"" + page + "\"}");
                        }
                    }
                    send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
                } else if (Files.isRegularFile(file)) {
                    send(exchange, 200, Files.probeContentType(file), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            } catch (RuntimeException e) {
                send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("Panel on http://127.0.0.1:" + port + BASE_PATH + ", today " + today);
    }

    static Map<String, String> query(String query) {
        Map<String, String> values = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
