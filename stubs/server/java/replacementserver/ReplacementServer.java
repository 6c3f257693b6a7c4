/*
 * Stand-in: the replacement server for the content API and the Trice API, written for this project.
 * The app's two outside servers can't be had here; this one answers the app's calls from the data files in
 * stubs/server/data, over https on localhost:8443 with the certificate that the build makes with keytool.
 */
package replacementserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the server: {@link #ensureStarted()} once per JVM (tests, the start command), or {@link #main} alone.
 * Paths: /api/ (content API), /trice/ (Trice API), /media/image|audio|video|document/... (one placeholder per kind),
 * /tickets/buy (the buy tickets page).
 */
public final class ReplacementServer {

    public static final int PORT = 8443;
    public static final String ROOT = "https://localhost:" + PORT + "/";
    static final Path DATA = Paths.get("stubs", "server", "data");
    static final String KEYSTORE = "target/localhost.p12";
    static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    /** A ping the Trice API received: its path (zones/ping, triggers/ping, beacons/ping) and its form fields. */
    record Ping(String path, Map<String, String> fields) {
    }

    private static final List<Ping> PINGS = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private static HttpsServer server;

    private ReplacementServer() {
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        Thread.currentThread().join();
    }

    /**
     * Robolectric loads the test class path anew in each of its sandboxes: the JVM's one server is the one of the
     * system class loader's copy of this class.
     */
    private static Class<?> home() throws ClassNotFoundException {
        return Class.forName(ReplacementServer.class.getName(), true, ClassLoader.getSystemClassLoader());
    }

    /** Starts the server on localhost:8443 unless this JVM already did. */
    public static void ensureStarted() throws Exception {
        if (home() != ReplacementServer.class) {
            home().getMethod("ensureStarted").invoke(null);
        } else {
            start();
        }
    }

    private static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "replacement-server");
            thread.setDaemon(true);
            return thread;
        }));
        https.createContext("/api/", new ContentApi());
        https.createContext("/trice/", new TriceApi());
        https.createContext("/media/", ReplacementServer::media);
        https.createContext("/tickets/buy", exchange -> send(exchange, 200, "text/html; charset=utf-8",
                read("tickets.html").getBytes(StandardCharsets.UTF_8)));
        https.start();
        server = https;
        log("listening on " + ROOT);
    }

    /** The form fields of each ping received so far on one path (e.g. "zones/ping"), oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> pings(String path) throws Exception {
        if (home() != ReplacementServer.class) {
            return (List<Map<String, String>>) home().getMethod("pings", String.class).invoke(null, path);
        }
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (PINGS) {
            for (Ping ping : PINGS) {
                if (ping.path().equals(path)) {
                    found.add(ping.fields());
                }
            }
        }
        return found;
    }

    /** How many requests the server has answered so far. */
    public static int requests() throws Exception {
        if (home() != ReplacementServer.class) {
            return (Integer) home().getMethod("requests").invoke(null);
        }
        return REQUESTS.get();
    }

    static void record(Ping ping) {
        PINGS.add(ping);
        log("recorded " + ping.path() + " " + ping.fields());
    }

    /**
     * One placeholder per kind: a 1x1 PNG of the image's own colour, a second of silent WAV, an MP4 header (no
     * frames), a one-page PDF.
     */
    static void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/media/image/")) {
            // One solid colour an image, its hue from the file name: the markers' icons dark and strong, the floor
            // plans and the other pictures light, so that a marker stands out on its plan.
            String name = path.substring(path.lastIndexOf('/') + 1);
            boolean marker = name.startsWith("marker");
            BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, Color.HSBtoRGB(Math.floorMod(name.hashCode(), 360) / 360f, marker ? 0.9f : 0.35f,
                    marker ? 0.5f : 0.85f));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else if (path.startsWith("/media/audio/")) {
            send(exchange, 200, "audio/wav", silentWav(8000));
        } else if (path.startsWith("/media/video/")) {
            byte[] ftyp = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
            send(exchange, 200, "video/mp4", ftyp);
        } else if (path.startsWith("/media/document/")) {
            send(exchange, 200, "application/pdf", read("placeholder.pdf").getBytes(StandardCharsets.US_ASCII));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] silentWav(int samples) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 36 + samples);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, 16);
        out.write(1); out.write(0);          // PCM
        out.write(1); out.write(0);          // mono
        writeInt(out, 8000);                 // sample rate
        writeInt(out, 8000);                 // byte rate
        out.write(1); out.write(0);          // block align
        out.write(8); out.write(0);          // bits per sample
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeInt(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write(128);
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write(value >> (8 * i));
        }
    }

    static String read(String dataFile) throws IOException {
        return Files.readString(DATA.resolve(dataFile));
    }

    static JsonElement readJson(String dataFile) throws IOException {
        return JsonParser.parseString(read(dataFile));
    }

    /** The form fields of a POST body, decoded. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Decodes "a=1&b=2" (a form body or a query string). */
    static Map<String, String> decode(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(body);
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        REQUESTS.incrementAndGet();
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void log(String message) {
        System.out.println("[replacement server] " + message);
    }
}
