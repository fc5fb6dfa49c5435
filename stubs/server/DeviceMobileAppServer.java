/*
 * Runs an in-memory HTTP endpoint on loopback: each POST body is parsed as a JSON object, given a
 * string id counting up from 1, kept in records(), and echoed back with 201, while other methods
 * get 405 with no body.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Replacement for the app's server, on this machine's loopback: POST
 * commonservice/api/device-mobile-apps takes a DeviceMobileApp as JSON, stores it with a new id,
 * prints it and answers the stored record as JSON. Run: DeviceMobileAppServer PORT.
 */
public class DeviceMobileAppServer {
    private final Gson gson = new Gson();
    private final AtomicLong nextId = new AtomicLong(1);
    private final List<JsonObject> records = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public DeviceMobileAppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/commonservice/api/device-mobile-apps", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/commonservice/";
    }

    public List<JsonObject> records() {
        return records;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        JsonObject record = gson.fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        record.addProperty("id", String.valueOf(nextId.getAndIncrement()));
        records.add(record);
        System.out.println("stored " + record);
        byte[] body = record.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(201, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        DeviceMobileAppServer server = new DeviceMobileAppServer(Integer.parseInt(args[0]));
        System.out.println("listening at " + server.baseUrl());
    }
}
