// Stand-in for Aliyun HttpDNS: HttpDnsService.
package com.alibaba.sdk.android.httpdns;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Resolves hosts through the system DNS on a background thread and keeps the answers. A
 * non-blocking lookup returns what is known and, for an unknown host, starts resolving it.
 */
public class HttpDnsService {
    private static final ExecutorService RESOLVER = Executors.newSingleThreadExecutor();
    private final Map<String, String[]> cache = new ConcurrentHashMap<>();

    public HTTPDNSResult getHttpDnsResultForHostSyncNonBlocking(String host, RequestIpType type) {
        String key = type + "/" + host;
        String[] ips = cache.get(key);
        if (ips == null) {
            resolve(host, type);
            ips = new String[0];
        }
        return new HTTPDNSResult(host, ips);
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        for (String host : hosts) {
            resolve(host, RequestIpType.v4);
        }
    }

    private void resolve(String host, RequestIpType type) {
        RESOLVER.execute(() -> {
            try {
                List<String> ips = new ArrayList<>();
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    boolean wanted = type == RequestIpType.both
                            || (type == RequestIpType.v4 && address instanceof Inet4Address)
                            || (type == RequestIpType.v6 && address instanceof Inet6Address);
                    if (wanted) {
                        ips.add(address.getHostAddress());
                    }
                }
                cache.put(type + "/" + host, ips.toArray(new String[0]));
            } catch (UnknownHostException ignored) {
                // Not resolvable now: the next lookup tries again.
            }
        });
    }
}
