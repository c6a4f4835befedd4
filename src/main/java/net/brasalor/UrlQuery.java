/*
 * Converts between query strings and maps of string pairs, encoding and decoding both keys and
 * values as UTF-8.
 */
package net.brasalor;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class UrlQuery {
    public static Map parseQuery(String query) {
        Map output = new HashMap();
        String[] pairs = query.split("&");

        for (String pair : pairs) {
            // Only parts[1] is kept, so "a=b=c" yields the value b, while "a" or "a=" yields an
            // empty value. For duplicate keys the last one wins.
            String[] parts = pair.split("=");
            String key = URLDecoder.decode(parts[0], StandardCharsets.UTF_8);
            String value = (parts.length > 1) ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
            output.put(key, value);
        }
        return output;
    }

    public static String buildQuery(Map params) {
        StringBuilder query = new StringBuilder();
        // Pairs are written in the map's iteration order, and URLEncoder writes spaces as '+'.
        for (Object item : params.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (query.length() > 0) {
                query.append("&");
            }
            query.append(URLEncoder.encode((String) entry.getKey(), StandardCharsets.UTF_8));
            query.append("=");
            query.append(URLEncoder.encode((String) entry.getValue(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }
}
