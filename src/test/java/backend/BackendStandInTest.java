package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.brotli.dec.BrotliInputStream;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The backend stand-in over HTTPS with a plain OkHttp client and the socket.io client, as the app
 * reaches it: the domain check, registration and login with the codes it issues, orders that follow
 * the prices into the history, the items it keeps, and the socket events.
 */
public class BackendStandInTest {
    /**
     * One instance serves every test, so whatever a test creates stays in it for the rest of the
     * run.
     */
    private static BackendStandIn backend;
    private static OkHttpClient client;

    @BeforeClass
    public static void start() throws Exception {
        backend = BackendStandIn.start();
        client = new OkHttpClient();
    }

    /**
     * The same as the four-argument call, with no Device-Id header.
     */
    private static JsonObject call(String token, String path, String json) throws Exception {
        return call(token, null, path, json);
    }

    /** A call from the device [device] names in its Device-Id header. */
    private static JsonObject call(String token, String device, String path, String json) throws Exception {
        // The path has no leading slash and is appended to the base URL exactly as given.
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path);
        if (token != null) request.header("Authorization", token);
        if (device != null) request.header("Device-Id", device);
        // With no JSON the builder sends a GET. Endpoints that take only query parameters are sent
        // "{}" so that they still go out as a POST.
        if (json != null) request.post(RequestBody.create(json, MediaType.get("application/json")));
        // try-with-resources closes the response and frees its connection, even when parsing
        // fails.
        try (Response response = client.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static JsonElement data(String token, String path, String json) throws Exception {
        JsonObject answer = call(token, path, json);
        // The whole answer is the assertion message, so a failed call shows the server's error
        // code and text.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer.get("data");
    }

    private static String register(String mobile) throws Exception {
        // An unclosed JSON fragment: each use appends its own fields and the closing brace.
        String phone = "{\"areaCode\":\"44\",\"mobile\":\"" + mobile + "\"";
        data(null, "common/send/sms/code", phone + ",\"type\":\"1\"}");
        String code = backend.lastCodeSentTo("+44 " + mobile);
        return data(null, "login/code", phone + ",\"code\":\"" + code + "\"}").getAsJsonObject().get("token").getAsString();
    }

    @Test
    public void registersWithTheIssuedCodeAndLogsInWithPassword() throws Exception {
        String phone = "{\"areaCode\":\"86\",\"mobile\":\"13900000001\"";
        // The domain check has to answer 200 to a plain HttpURLConnection too, not only to OkHttp.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL("https://" + backend.domain() + "/check")
                .openConnection()).getResponseCode());
        data(null, "common/send/sms/code", phone + ",\"type\":\"1\"}");
        String code = backend.lastCodeSentTo("+86 13900000001");
        // Putting an x in front of the issued code makes it wrong, and the server rejects it with
        // 1001.
        assertEquals(1001, call(null, "login/code", phone + ",\"code\":\"x" + code + "\"}").get("code").getAsInt());
        JsonObject login = data(null, "login/code", phone + ",\"code\":\"" + code + "\"}").getAsJsonObject();
        // The first login with a code creates the user and reports this in isRegister.
        assertTrue(login.get("isRegister").getAsBoolean());
        // A used code is spent; a new one sets the password.
        assertEquals(1001, call(null, "login/code", phone + ",\"code\":\"" + code + "\"}").get("code").getAsInt());
        // A type 3 code is the one that user/forgot/pwd/mobile accepts for setting the password.
        data(null, "common/send/sms/code", phone + ",\"type\":\"3\"}");
        data(null, "user/forgot/pwd/mobile", phone + ",\"code\":\"" + backend.lastCodeSentTo("+86 13900000001")
                + "\",\"password\":\"secret1\"}");

        String byPassword = "{\"account\":\"13900000001\",\"areaCode\":\"86\",\"password\":";
        // A wrong password gets 1002, which is a different code from the 1001 for a bad SMS code.
        assertEquals(1002, call(null, "login/password", byPassword + "\"wrong\"}").get("code").getAsInt());
        String token = data(null, "login/password", byPassword + "\"secret1\"}").getAsJsonObject().get("token").getAsString();
        assertEquals("13900000001", data(token, "user/current", null).getAsJsonObject().get("mobile").getAsString());
        // Once the password has been set and the user has logged in again, the token from the code
        // login is refused with 20006.
        assertEquals(20006, call(login.get("token").getAsString(), "user/current", null).get("code").getAsInt());
    }

    @Test
    public void aPushTokenBoundBeforeLoginGoesToTheUserWhoLogsInOnThatDevice() throws Exception {
        // The token is bound to device-7 before anyone has logged in, with no Authorization
        // header.
        assertEquals(200, call(null, "device-7", "msg/push/jg/bind/token?token=reg-7", "{}").get("code").getAsInt());
        String phone = "{\"areaCode\":\"44\",\"mobile\":\"7700900004\"";
        data(null, "common/send/sms/code", phone + ",\"type\":\"1\"}");
        String code = backend.lastCodeSentTo("+44 7700900004");
        JsonObject login = call(null, "device-7", "login/code", phone + ",\"code\":\"" + code + "\"}");
        // After the login from the same device, the push token belongs to that user and carries a
        // jg: prefix.
        assertEquals("jg:reg-7", backend.pushTokenOf(login.getAsJsonObject("data").get("token").getAsString()));
    }

    @Test
    public void ordersFollowThePriceAndMoveToTheHistory() throws Exception {
        String token = register("7700900001");
        // A market order (cmdType 0) answers with its ticket as a plain string in data. cmdType 2
        // with a priceTrigger places a pending order.
        String ticket = data(token, "trade/open", "{\"symbol\":\"EURUSD\",\"cmdType\":0,\"volume\":\"0.5\"}").getAsString();
        data(token, "trade/open", "{\"symbol\":\"XAUUSD\",\"cmdType\":2,\"volume\":\"0.01\",\"priceTrigger\":\"100\"}");
        // This order is rejected with 1005 and nothing is opened.
        assertEquals(1005, call(token, "trade/open", "{\"symbol\":\"BTCUSD\",\"cmdType\":1,\"volume\":\"50\"}").get("code").getAsInt());

        // orderGroup 1 lists open positions and orderGroup 2 lists pending orders, as the XAUUSD
        // check below shows.
        JsonObject held = data(token, "order/list", "{\"orderGroup\":1}").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(ticket, held.get("orderNumber").getAsString());
        // The profit of this buy of 0.5 is the current price minus the open price, times 50000.
        // compareTo is used because BigDecimal.equals would also compare the scale.
        BigDecimal expected = new BigDecimal(held.get("price").getAsString())
                .subtract(new BigDecimal(held.get("openPrice").getAsString())).multiply(new BigDecimal("50000"));
        assertEquals(0, expected.compareTo(new BigDecimal(held.get("profit").getAsString())));
        assertEquals("XAUUSD", data(token, "order/list", "{\"orderGroup\":2}").getAsJsonArray()
                .get(0).getAsJsonObject().get("symbol").getAsString());
        // While the position is open, margin is held against the account.
        assertTrue(new BigDecimal(data(token, "account/info", null).getAsJsonObject().get("marginUsed").getAsString()).signum() > 0);

        // Closing the whole 0.5 volume removes the position completely.
        data(token, "trade/close", "{\"ticket\":\"" + ticket + "\",\"volume\":\"0.5\"}");
        assertEquals(0, data(token, "order/list", "{\"orderGroup\":1}").getAsJsonArray().size());
        JsonObject closed = data(token, "order/history/list", "{\"pageNum\":1,\"pageSize\":10}")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(ticket, closed.get("orderNumber").getAsString());
        JsonObject account = data(token, "account/info", null).getAsJsonObject();
        // A new account starts at a balance of 10000, and closing the position adds its realised
        // profit to it.
        assertEquals(0, new BigDecimal("10000").add(new BigDecimal(closed.get("profit").getAsString()))
                .compareTo(new BigDecimal(account.get("balance").getAsString())));
        JsonObject accounts = data(token, "account/list", null).getAsJsonObject();
        // account/info reports the first demo account that account/list returns.
        assertEquals(account.get("account"), accounts.getAsJsonArray("demoAccount").get(0).getAsJsonObject().get("account"));
    }

    @Test
    public void keepsPredictionsPostsAndPagesNewsAndBars() throws Exception {
        String token = register("7700900002");
        String id = data(token, "predict/save", "{\"productName\":\"XAUUSD\",\"marketPrice\":\"2350\","
                + "\"predictPrice\":\"2400\",\"expirationType\":1,\"trend\":2}").getAsString();
        // Status 1 lists predictions that are still running. The prediction saved just before
        // comes first.
        JsonArray running = data(token, "predict/details", "{\"productName\":\"\",\"status\":1,\"pageNum\":1,\"pageSize\":20}").getAsJsonArray();
        assertEquals(id, running.get(0).getAsJsonObject().get("predictId").getAsString());
        // The id goes in the query and "{}" makes the request a POST.
        data(token, "predict/delete?id=" + id, "{}");
        // After the delete, no running prediction is left for XAUUSD.
        assertEquals(0, data(token, "predict/getPredicting?productName=XAUUSD", null).getAsJsonArray().size());

        data(token, "community/add", "{\"content\":\"Long gold\",\"symbol\":\"XAUUSD\",\"msgType\":1,\"tag\":\"order\"}");
        // Posts can be read with no token at all.
        JsonObject post = data(null, "community/list", "{\"pageNum\":1,\"pageSize\":10}").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Long gold", post.get("content").getAsString());

        // Set.add returns false for an id it already holds, so an item repeated on a later page
        // fails the test.
        Set<String> seen = new HashSet<>();
        // The first request sends an empty nextPageToken. The loop ends when the server sends back
        // an empty token.
        String next = "";
        int pages = 0;
        do {
            JsonObject page = data(null, "latest-analytics/list/symbol?entityId=EURUSD&limit=2&nextPageToken=" + next, null).getAsJsonObject();
            for (JsonElement item : page.getAsJsonArray("analyticsDataRespList")) {
                assertTrue(seen.add(item.getAsJsonObject().get("id").getAsString()));
            }
            next = page.get("nextPageToken").getAsString();
            pages++;
        } while (!next.isEmpty());
        // With five items and a limit of 2 the pages hold 2, 2 and 1 items, which makes three
        // pages.
        assertEquals(5, seen.size());
        assertEquals(3, pages);

        // ctm values are in seconds, so a 15-minute period means bars 900 seconds apart.
        JsonArray bars = data(null, "kline/getKLine/page", "{\"symbol\":\"EURUSD\",\"period\":15,\"ctmEnd\":1800000000}").getAsJsonArray();
        long previous = 0;
        for (JsonElement bar : bars) {
            long ctm = bar.getAsJsonObject().get("ctm").getAsLong();
            // Bar times must rise strictly and sit on a multiple of 900 seconds, that is on a
            // 15-minute boundary.
            assertTrue(ctm > previous && ctm % 900 == 0);
            previous = ctm;
        }
    }

    @Test
    public void socketSendsBrotliTicksAndAcknowledgedOrderUpdates() throws Exception {
        String token = register("7700900003");
        IO.Options options = new IO.Options();
        // Allowing only the websocket transport stops the client from starting with HTTP
        // long-polling.
        options.transports = new String[]{"websocket"};
        options.extraHeaders = Collections.singletonMap("Authorization", List.of(token));
        // The socket source and version travel as query parameters of the handshake.
        options.query = "socketSource=1&socketVersion=1.1";
        Socket socket = IO.socket("wss://" + backend.domain() + "/", options);
        BlockingQueue<Object[]> ticks = new LinkedBlockingQueue<>();
        BlockingQueue<Object[]> orders = new LinkedBlockingQueue<>();
        // The subscription is sent from the connect handler, so it only leaves once the socket is
        // up.
        socket.on("connect", args -> socket.emit("app-sub-symbol", "ETHUSD"));
        // Listeners are registered before connect so that no early event is missed. Each event's
        // arguments are queued as a single array.
        socket.on("price-compression", ticks::add);
        socket.on("order-update", orders::add);
        socket.connect();
        try {
            // poll gives null after 10 seconds, so a missing event fails the assertNotNull instead
            // of hanging the test.
            Object[] tick = ticks.poll(10, TimeUnit.SECONDS);
            assertNotNull(tick);
            // The first argument is the raw Brotli-compressed bytes of one JSON price tick.
            byte[] compressed = (byte[]) tick[0];
            String json = new String(new BrotliInputStream(new ByteArrayInputStream(compressed)).readAllBytes(), StandardCharsets.UTF_8);
            assertEquals("ETHUSD", JsonParser.parseString(json).getAsJsonObject().get("symbol").getAsString());

            // Each order-update names the list that changed: 1 the positions, 3 a position closed,
            // 0 the pending orders and 2 the history (a pending order cancelled).
            String ticket = data(token, "trade/open", "{\"symbol\":\"ETHUSD\",\"cmdType\":1,\"volume\":\"1\"}").getAsString();
            data(token, "trade/close", "{\"ticket\":\"" + ticket + "\"}");
            String pending = data(token, "trade/open", "{\"symbol\":\"ETHUSD\",\"cmdType\":2,\"volume\":\"1\",\"priceTrigger\":\"1\"}").getAsString();
            data(token, "trade/cancel", "{\"ticket\":\"" + pending + "\"}");
            List<String> codes = new java.util.ArrayList<>();
            // The four trades give five updates: 1 for the open, 3 for the close, 0 for the
            // pending order, and then 0 and 2 for its cancellation.
            for (int i = 0; i < 5; i++) {
                Object[] update = orders.poll(10, TimeUnit.SECONDS);
                assertNotNull(update);
                // The server expects an acknowledgement, so the socket.io client passes an Ack as
                // the last argument.
                assertTrue(update[update.length - 1] instanceof Ack);
                // toString reads the list code the same way whether it arrives as a number or as a
                // string.
                codes.add(update[0].toString());
            }
            assertEquals(List.of("1", "3", "0", "0", "2"), codes);
        } finally {
            // Closing in finally frees the socket even when an assertion or a timeout ends the
            // test early.
            socket.close();
        }
    }
}
