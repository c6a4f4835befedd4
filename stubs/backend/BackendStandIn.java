/*
 * Stand-in for the app's backend (the real one can't be had), run on this machine's loopback by the
 * start and the tests. One HTTPS port (OkHttp's MockWebServer with a certificate made here by the JDK's
 * keytool) answers the domain check GET /check, the app's API under /app/ (the paths of app.api.* and
 * app.network.HttpService, in the BaseResult envelope {code, message, data}) and the socket.io websocket
 * (SocketIoStandIn). State is kept in memory (BackendState) and every answer is computed from it and
 * from the request; prices move each second (Market).
 *
 * The app reaches it through the domain list it caches in AppCacheStore ("domain_urls"): put
 * domainListJson() there before the app starts, and every domain type (API, socket, H5, fallback)
 * names this server. trustCertificate() makes this JVM's TLS (HttpsURLConnection and OkHttp's
 * default trust) trust the certificate.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class BackendStandIn {
    private static final String PASSWORD = "stand-in";
    private static BackendStandIn running;
    /** MockWebServer logs every request it answers; the stand-in logs only the codes it sends. */
    private static final java.util.logging.Logger SERVER_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-stand-in-clock");
        t.setDaemon(true);
        return t;
    });
    final Market market = new Market();
    final SocketIoStandIn sockets = new SocketIoStandIn();
    final BackendState state = new BackendState(market, sockets);

    /** Starts the stand-in once per JVM and class loader (later calls return the running one) and trusts its certificate. */
    public static synchronized BackendStandIn start() throws IOException {
        if (running != null) return running;
        File keyStore = makeCertificate();
        SSLContext ssl = sslContext(keyStore);
        BackendStandIn backend = new BackendStandIn();
        trustCertificate(keyStore, ssl);
        SERVER_LOG.setLevel(java.util.logging.Level.WARNING);
        backend.server.useHttps(ssl.getSocketFactory(), false);
        backend.server.setDispatcher(backend.new Routes());
        backend.server.start();
        backend.state.domain = backend.domain();
        backend.clock.scheduleAtFixedRate(backend::tick, 1, 1, TimeUnit.SECONDS);
        backend.clock.scheduleAtFixedRate(backend.sockets::ping, SocketIoStandIn.PING_INTERVAL_MS,
                SocketIoStandIn.PING_INTERVAL_MS, TimeUnit.MILLISECONDS);
        System.out.println("[backend stand-in] serving https://" + backend.domain() + "/");
        running = backend;
        return backend;
    }

    /** The host and port the app's domain list names, e.g. "localhost:41234". */
    public String domain() {
        return server.getHostName() + ":" + server.getPort();
    }

    /** The app's API base URL on this server. */
    public String baseUrl() {
        return "https://" + domain() + "/app/";
    }

    /**
     * The JSON of the domain list the app caches in AppCacheStore.domainUrls (DomainListItem:
     * domainName, type): API (1), socket (2), H5 (3) and fallback (4) all name this server.
     */
    public String domainListJson() {
        return state.domainList().toString();
    }

    /** The last code "sent" to a phone ("+areaCode mobile") or an e-mail address, as the log shows it. */
    public String lastCodeSentTo(String receiver) {
        return state.sentCodes.get(receiver);
    }

    /** The push token the app bound for the user logged in with this token ("channel:token"), or null. */
    public String pushTokenOf(String userToken) {
        return state.pushTokens.get(userToken);
    }

    /** Puts a new app version in the store; the version check then offers it (forced or optional). */
    public void publishVersion(String version, boolean forced) {
        state.publishVersion(version, forced);
    }

    /** Publishes a translation of {@code key} in a language's pack; language/list then hands the pack out. */
    public void publishTranslation(String language, String key, String text) {
        state.publishTranslation(language, key, text);
    }

    /** Archives the demo accounts of the user logged in with this token (status 4, as when they expire). */
    public void archiveDemoAccounts(String userToken) {
        state.archiveDemoAccounts(userToken);
    }

    /** Ends the running predictions of the user logged in with this token, as when their time is up, and scores them. */
    public void settlePredictions(String userToken) {
        state.settlePredictions(userToken);
    }

    /** The last feedback a user sent, as feedback/save got it. */
    public JsonObject lastFeedback() {
        return state.lastFeedback();
    }

    /** A deposit arriving on a live account (its number): the account's balance rises by {@code amount}. */
    public void deposit(String account, double amount) {
        state.deposit(account, amount);
    }

    /** Posts an announcement to every user: kept as an unread notice and sent over their sockets. */
    public void announce(String title, String content, String routeCode) {
        state.announce(title, content, routeCode);
    }

    private void tick() {
        try {
            market.move();
            state.onPrices();
            for (Market.Symbol s : market.symbols.values()) {
                sockets.tick(s.name, market.tick(s).toString());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Makes a self-signed certificate for localhost and 127.0.0.1 with the JDK's keytool. */
    private static File makeCertificate() throws IOException {
        File file = File.createTempFile("backend-stand-in", ".p12");
        file.delete();
        file.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        try {
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return file;
    }

    private static KeyStore load(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD.toCharArray());
            return ks;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static SSLContext sslContext(File file) throws IOException {
        try {
            KeyStore ks = load(file);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            // Sets up the JDK's TLS now: once Robolectric puts Conscrypt first among the security
            // providers, the JDK's TLS classes can no longer initialise (Conscrypt's EC parameters
            // lack the binary curves they list).
            ctx.createSSLEngine();
            return ctx;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Makes this JVM trust the certificate: the default SSL context and HttpsURLConnection (the
     * domain check), and the trust store OkHttp's default trust manager reads (the API and socket
     * clients). Only loopback is served here, so the certificate stands alone in that store.
     */
    private static void trustCertificate(File keyStore, SSLContext ssl) {
        System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        SSLContext.setDefault(ssl);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    /** Sends each request to the domain check, the socket.io endpoint or the API. */
    private final class Routes extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            okhttp3.HttpUrl url = request.getRequestUrl();
            String path = url == null ? "" : url.encodedPath();
            String token = request.getHeader("Authorization");
            if (path.equals("/check")) {
                return new MockResponse().setBody("ok");
            }
            if (path.endsWith("/socket.io/")) {
                if (!"websocket".equals(url.queryParameter("transport"))) {
                    return new MockResponse().setResponseCode(400).setBody("websocket only");
                }
                return new MockResponse().withWebSocketUpgrade(sockets.newClient(token));
            }
            if (path.startsWith("/files/")) {
                byte[] file = state.file(path.substring("/files/".length()));
                return file == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new okio.Buffer().write(file));
            }
            if (!path.startsWith("/app/")) {
                return new MockResponse().setResponseCode(404);
            }
            okio.Buffer raw = request.getBody().clone();
            String body = request.getBody().readUtf8();
            String contentType = request.getHeader("Content-Type");
            JsonObject params;
            try {
                params = BackendState.params(body, contentType);
            } catch (RuntimeException e) {
                return answer(BackendState.error(BackendState.BAD_REQUEST, "Malformed request body"));
            }
            for (String name : url.queryParameterNames()) {
                params.addProperty(name, url.queryParameter(name));
            }
            params.addProperty("_language", request.getHeader("Language-Type"));
            params.addProperty("_version", request.getHeader("Version-Num"));
            params.addProperty("_device", request.getHeader("Device-Id"));
            if (contentType != null && contentType.startsWith("multipart/")) {
                params.addProperty("_parts", body.split("Content-Disposition:", -1).length - 1);
                params.add("_files", keepFiles(raw, contentType));
            }
            String route = path.substring("/app/".length());
            return answer(state.handle(request.getMethod(), route, params, token));
        }

        /** Keeps the file parts of a multipart body; answers their ids. */
        private JsonArray keepFiles(okio.Buffer raw, String contentType) {
            JsonArray ids = new JsonArray();
            try (MultipartReader reader = new MultipartReader(raw, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    if (String.valueOf(part.headers().get("Content-Disposition")).contains("filename=")) {
                        ids.add(state.keepFile(part.body().readByteArray()));
                    }
                }
            } catch (IOException e) {
                // A malformed body keeps no files.
            }
            return ids;
        }

        private MockResponse answer(JsonObject envelope) {
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(envelope.toString());
        }
    }

    /** Runs the stand-in on its own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        BackendStandIn backend = start();
        System.out.println("[backend stand-in] domain list for AppCacheStore.domainUrls: " + backend.domainListJson());
        Thread.currentThread().join();
    }
}
