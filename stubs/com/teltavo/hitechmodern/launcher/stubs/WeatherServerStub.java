package com.teltavo.hitechmodern.launcher.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Locale;

/**
 * STAND-IN for the current-weather service the app calls (the OpenWeatherMap "data/2.5/weather"
 * shape): a small local HTTP server on 127.0.0.1, for runs and tests where no real weather server
 * can be reached. It is not the real service and knows only the cities in its own table.
 *
 * GET /data/2.5/weather?q=CITY[,COUNTRY]&appid=ANY&units=metric (answers in degrees Celsius)
 * answers {"name", "weather":[{"main"}], "main":{"temp","temp_min","temp_max"}, "cod":200}, the
 * values worked out from the city's climate, the day of the year and the city's local hour.
 * Unknown city: 404 {"cod":"404","message":"city not found"}. Any key is accepted.
 *
 * Start: java -cp target/classes com.teltavo.hitechmodern.launcher.stubs.WeatherServerStub [port]
 * (after a build; port 8080 by default), then point LauncherConstants.WEATHER_API_URL at
 * http://127.0.0.1:PORT/data/2.5/weather.
 */
public class WeatherServerStub implements HttpHandler {
    public static final String PATH = "/data/2.5/weather";

    /** name, latitude, UTC offset in hours, yearly mean °C, half the yearly swing, daily swing, wet days in ten. */
    static final Object[][] CITIES = {
            {"New York", 40.7, -5, 13.0, 12.0, 8.0, 4},
            {"London", 51.5, 0, 11.5, 7.0, 7.0, 6},
            {"Paris", 48.9, 1, 12.5, 8.0, 8.0, 5},
            {"Tokyo", 35.7, 9, 16.0, 10.5, 7.0, 4},
            {"Sydney", -33.9, 10, 18.0, 5.5, 8.0, 3},
            {"Cairo", 30.0, 2, 22.0, 7.5, 12.0, 0},
            {"Moscow", 55.8, 3, 6.0, 14.0, 7.0, 5},
            {"Mumbai", 19.1, 5, 27.0, 2.5, 6.0, 4},
            {"Reykjavik", 64.1, 0, 5.0, 6.0, 4.0, 7},
            {"Singapore", 1.3, 8, 27.5, 0.8, 6.0, 6},
    };

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, new WeatherServerStub());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Weather stand-in on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String city = param(query, "q");
        String wanted = city == null ? "" : city.split(",")[0].trim();
        for (Object[] row : CITIES) {
            if (((String) row[0]).equalsIgnoreCase(wanted)) {
                reply(exchange, 200, weather(row, ZonedDateTime.now(ZoneOffset.UTC)));
                return;
            }
        }
        reply(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
    }

    /** The city's weather at this moment: a seasonal curve plus a daily one peaking mid-afternoon. */
    static String weather(Object[] row, ZonedDateTime utc) {
        double latitude = (Double) row[1];
        ZonedDateTime local = utc.withZoneSameInstant(ZoneOffset.ofHours((Integer) row[2]));
        // The northern summer peaks near day 200; the southern one half a year later.
        double season = Math.cos(2 * Math.PI * (local.getDayOfYear() - (latitude >= 0 ? 200 : 17)) / 365.0);
        double dayMean = (Double) row[3] + (Double) row[4] * season;
        double halfSwing = (Double) row[5] / 2;
        double hour = local.getHour() + local.getMinute() / 60.0;
        double temp = dayMean + halfSwing * Math.cos(2 * Math.PI * (hour - 15) / 24.0);
        // Whether the day is wet follows from the date, so every call that day agrees.
        boolean wet = (local.getDayOfYear() * 7 + local.getYear()) % 10 < (Integer) row[6];
        String condition = wet ? (dayMean < 1 ? "Snow" : "Rain") : (hour >= 6 && hour < 18 ? "Clear" : "Clouds");
        return String.format(Locale.ROOT,
                "{\"name\":\"%s\",\"weather\":[{\"main\":\"%s\"}],\"main\":{\"temp\":%.2f,\"temp_min\":%.2f,\"temp_max\":%.2f},\"cod\":200}",
                row[0], condition, temp, dayMean - halfSwing, dayMean + halfSwing);
    }

    static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
