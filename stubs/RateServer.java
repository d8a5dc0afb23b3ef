// Stand-in for the exchange-rate server that the app's currency converter asks for its USD rates
// (the server named in CurrencyConverterFragment is gone). It answers the app's POST: it reads the
// pairs from the request's own query (pair in ("USDEUR", ...)), looks each up in the rates file
// beside it (stubs/rates, one "PAIR ASK" a line) and returns the JSON that RateFetchTask reads,
// with "created" the current UTC time. A pair missing from the file is missing from the answer.
// Run: java stubs/RateServer.java PORT [RATES_FILE]   (listens on 127.0.0.1 only)

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RateServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path ratesFile = Path.of(args.length > 1 ? args[1] : "stubs/rates");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> asks = new HashMap<>();
            for (String line : Files.readAllLines(ratesFile)) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2) asks.put(parts[0], parts[1]);
            }
            String query = exchange.getRequestURI().getRawQuery();
            query = query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8);
            StringBuilder rates = new StringBuilder();
            Matcher in = Pattern.compile("pair in \\(([^)]*)\\)").matcher(query);
            if (in.find()) {
                Matcher pair = Pattern.compile("\"(\\w+)\"").matcher(in.group(1));
                while (pair.find()) {
                    String ask = asks.get(pair.group(1));
                    if (ask == null) continue;
                    if (rates.length() > 0) rates.append(',');
                    rates.append("{\"id\":\"").append(pair.group(1)).append("\",\"Ask\":\"").append(ask).append("\"}");
                }
            }
            String created = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
            byte[] body = ("{\"query\":{\"created\":\"" + created + "\",\"results\":{\"rate\":[" + rates + "]}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("RateServer listening on 127.0.0.1:" + port);
    }
}
