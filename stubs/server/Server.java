/* Stand-in for the backend services the master app calls (api.example, api.orders.example, … on ports 443 and 8106):
 * one HTTPS server in its own JVM that routes by Host header and path and answers in the {head, data} envelope.
 * Usage: java server.Server [data.json] [keystore.p12] [storepass] [sms-outbox.txt]; prints READY once both ports listen.
 * With -Dserver.exitWithParent=true it ends when its standard input closes. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
    public static final int[] PORTS = {443, 8106};

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String data = args.length > 0 ? args[0] : "stubs/server/data.json";
        String keystore = args.length > 1 ? args[1] : "target/server-keystore.p12";
        char[] pass = (args.length > 2 ? args[2] : "changeit").toCharArray();
        File outbox = new File(args.length > 3 ? args[3] : "target/sms-outbox.txt");
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(data), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        Backend backend = new Backend(seed, outbox);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        // One thread runs every handler, so the state needs no locks.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        for (int port : PORTS) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("backend.address", "127.0.0.1"), port), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", ex -> serve(ex, backend));
            server.setExecutor(worker);
            server.start();
        }
        System.out.println("READY");
        System.out.flush();
        if (Boolean.getBoolean("server.exitWithParent")) { // started by a test: ends when the test JVM's pipe closes
            Thread watch = new Thread(() -> {
                try {
                    while (System.in.read() != -1) {
                        // a started test never writes here
                    }
                } catch (java.io.IOException ignored) {
                    // the pipe broke: the parent is gone
                }
                System.exit(0);
            });
            watch.setDaemon(true);
            watch.start();
        }
    }

    static void serve(HttpExchange ex, Backend backend) {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            if (ex.getLocalAddress().getPort() != 443) host += ":" + ex.getLocalAddress().getPort();
            // The app's URLs hold "//" and trailing blanks; the routes are written with single slashes.
            String path = ex.getRequestURI().getPath().trim().replaceAll("/{2,}", "/");
            Backend.Req r = new Backend.Req(ex.getRequestMethod(), host, path, ex.getRequestHeaders().getFirst("token"));

            Backend.Blob blob = backend.file(r);
            if (blob != null) {
                ex.getResponseHeaders().set("Content-Type", blob.type);
                send(ex, 200, blob.bytes);
                return;
            }
            addQuery(r.p, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (type.startsWith("multipart/")) {
                readMultipart(r, body, type);
            } else if (body.length > 0) { // the app sends JSON: an object's members are parameters, a bare value is "body"
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> r.p.add(e.getKey(), e.getValue()));
                } else if (json.isJsonPrimitive()) {
                    r.p.add("body", json);
                }
            }
            JsonObject answer = backend.call(r);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            send(ex, r.notFound ? 404 : 200, Backend.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject answer = Backend.envelope(0, "SYS_500", "服务器错误: " + e, null);
            try {
                send(ex, 500, Backend.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws java.io.IOException {
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void addQuery(JsonObject p, String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!key.isEmpty()) p.addProperty(key, value);
        }
    }

    /** Splits a multipart/form-data body: its file parts go to r.files, in order. */
    private static void readMultipart(Backend.Req r, byte[] body, String type) {
        String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = head.replaceFirst("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                String ctype = head.matches("(?s).*Content-Type:\\s*([^\\r\\n]+).*")
                        ? head.replaceFirst("(?s).*Content-Type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
                String fileName = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                r.files.add(new Backend.Blob(name, fileName, ctype, content));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
