/*
 * Stand-in for the app's backend (the real one can't be had): its socket.io server.
 * Speaks Engine.IO 4 / Socket.IO 5 over a websocket, the protocol socket.io-client 2.1 uses with the
 * "websocket" transport that SocketManager sets. It answers the handshake and the namespace connect,
 * pings, takes the app's "app-sub-symbol" emits (acknowledging any emit that asks for it), and sends
 * the events SocketManager listens to: "price-compression" ticks of the subscribed symbols as a binary
 * attachment (Brotli-encoded JSON of SocketDataBeanItem), and "order-update", "account-update",
 * "user-notify" with an ack id (SocketManager only handles those when an Ack comes as last argument).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

final class SocketIoStandIn {
    /** One socket.io client: its websocket, the token it connected with and the symbols it follows. */
    final class Client extends WebSocketListener {
        final String token;
        final String sid = UUID.randomUUID().toString();
        final Set<String> symbols = ConcurrentHashMap.newKeySet();
        volatile WebSocket ws;

        Client(String token) {
            this.token = token;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ws = webSocket;
            clients.add(this);
            webSocket.send("0{\"sid\":\"" + sid + "\",\"upgrades\":[],\"pingInterval\":" + PING_INTERVAL_MS
                    + ",\"pingTimeout\":20000,\"maxPayload\":1000000}");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (text.equals("2")) {
                webSocket.send("3");
            } else if (text.startsWith("40")) {
                webSocket.send("40{\"sid\":\"" + sid + "\"}");
            } else if (text.startsWith("41")) {
                clients.remove(this);
            } else if (text.startsWith("42")) {
                int start = text.indexOf('[');
                String ackId = text.substring(2, start);
                JsonArray packet = JsonParser.parseString(text.substring(start)).getAsJsonArray();
                onEvent(packet.get(0).getAsString(), packet.size() > 1 ? packet.get(1) : null);
                if (!ackId.isEmpty()) webSocket.send("43" + ackId + "[]");
            }
        }

        private void onEvent(String event, JsonElement arg) {
            if (event.equals("app-sub-symbol") && arg != null) {
                symbols.clear();
                for (String symbol : arg.getAsString().split(",")) {
                    if (!symbol.isEmpty()) symbols.add(symbol);
                }
                System.out.println("[backend stand-in] socket " + sid + " follows " + symbols);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            clients.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            clients.remove(this);
        }
    }

    static final int PING_INTERVAL_MS = 25000;
    final CopyOnWriteArrayList<Client> clients = new CopyOnWriteArrayList<>();
    private final AtomicInteger ackIds = new AtomicInteger();

    Client newClient(String token) {
        return new Client(token);
    }

    /** Engine.IO 4: the server pings, the client answers "3". */
    void ping() {
        for (Client c : clients) c.ws.send("2");
    }

    /** Sends one tick to every client that follows the symbol: a binary event with one attachment. */
    void tick(String symbol, String tickJson) {
        byte[] payload = brotliStored(tickJson.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        for (Client c : clients) {
            if (c.symbols.contains(symbol)) {
                c.ws.send("451-[\"price-compression\",{\"_placeholder\":true,\"num\":0}]");
                c.ws.send(ByteString.of(payload));
            }
        }
    }

    /** Sends an event with an ack id to every socket of the user whose token is given. */
    void toUser(String token, String event, JsonElement arg) {
        for (Client c : clients) {
            if (token != null && token.equals(c.token)) {
                JsonArray packet = new JsonArray();
                packet.add(event);
                packet.add(arg);
                c.ws.send("42" + ackIds.incrementAndGet() + packet);
            }
        }
    }

    /**
     * Brotli (RFC 7932) encoding of the data in stored (uncompressed) meta-blocks, which every Brotli
     * decoder reads: window bits 16, then per chunk of at most 65536 bytes a header with ISLAST=0,
     * MNIBBLES=4, MLEN-1 and ISUNCOMPRESSED=1, padded to a byte, the bytes themselves, and a last
     * empty meta-block.
     */
    static byte[] brotliStored(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int bitOffset = 1; // the stream header: one 0 bit for WBITS=16
        for (int pos = 0; pos < data.length; pos += 65536) {
            int len = Math.min(65536, data.length - pos);
            // ISLAST=0 (1 bit), MNIBBLES=0 -> 4 nibbles (2 bits), MLEN-1 (16 bits), ISUNCOMPRESSED=1 (1 bit)
            long bits = ((long) (len - 1) << 3) | (1L << 19);
            bits <<= bitOffset;
            int total = bitOffset + 20;
            for (int i = 0; i < (total + 7) / 8; i++) out.write((int) (bits >>> (8 * i)) & 0xFF);
            out.write(data, pos, len);
            bitOffset = 0;
        }
        // ISLAST=1, ISLASTEMPTY=1
        out.write(0x03 << bitOffset);
        return out.toByteArray();
    }
}
