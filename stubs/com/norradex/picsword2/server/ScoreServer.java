// Stand-in for the game's score server behind HttpRestClient.BASE_URL, which can't be had here.
// It keeps the latest score posted by each player for the day and answers the day's board as JSON,
// highest first. Start it by hand with `java ScoreServer PORT`; it listens on the loopback address only.
package com.norradex.picsword2.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

    record Score(String name, int province, int max) {
    }

    private final Map<String, Score> scores = new HashMap<>();
    private LocalDate day = LocalDate.now();

    public static HttpServer start(int port) throws IOException {
        ScoreServer board = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/score_submit", board::submit);
        server.createContext("/score_daily", board::daily);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("score server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    // a new day starts an empty board
    private void today() {
        if (!day.equals(LocalDate.now())) {
            scores.clear();
            day = LocalDate.now();
        }
    }

    // POST p_id, p_name, p_province, p_max as a form
    private synchronized void submit(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String id = form.get("p_id");
        try {
            Score score = new Score(form.getOrDefault("p_name", ""), Integer.parseInt(form.get("p_province")),
                    Integer.parseInt(form.get("p_max")));
            if (id != null) {
                today();
                scores.put(id, score);
                send(exchange, 200, "{\"result\":\"OK\"}");
                return;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        send(exchange, 400, "{\"result\":\"bad score\"}");
    }

    // GET the day's board: sc_number is the rank
    private synchronized void daily(HttpExchange exchange) throws IOException {
        today();
        List<Score> board = new ArrayList<>(scores.values());
        board.sort(Comparator.comparingInt(Score::max).reversed());
        StringBuilder json = new StringBuilder("[");
        for (int rank = 1; rank <= board.size(); rank++) {
            Score score = board.get(rank - 1);
            json.append(rank > 1 ? "," : "").append("{\"sc_number\":\"").append(rank)
                    .append("\",\"sc_name\":\"").append(escape(score.name()))
                    .append("\",\"sc_province\":").append(score.province())
                    .append(",\"sc_sum_score\":").append(score.max()).append('}');
        }
        send(exchange, 200, json.append(']').toString());
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
