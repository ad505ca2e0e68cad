package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * In-memory cookie store kept in insertion order. Both variants start with the same empty set.
 */
public final class InMemoryCookieJar implements CookieStorage {

    public final LinkedHashSet cookies;

    public InMemoryCookieJar(int variant) {
        switch (variant) {
            default: {
                this.cookies = new LinkedHashSet();
                break;
            }
            case 1: {
                this.cookies = new LinkedHashSet();
                break;
            }
        }
    }

    @Override
    public List loadForRequest(RequestUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ArrayList matching = new ArrayList();
        Iterator iterator = this.cookies.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            StoredCookie cookie = (StoredCookie)next;
            long now = System.currentTimeMillis();
            // Expired cookies are dropped from the store
            if (cookie.expiresAt < now) {
                iterator.remove();
                continue;
            }
            String domain = cookie.domain;
            String host = url.host;
            // Host-only cookies need the exact host. Other cookies go through domainMatch.
            boolean domainMatches = cookie.hostOnly ? host.equals(domain) : StoredCookie.domainMatch(host, domain);
            if (!domainMatches) continue;
            String path = url.encodedPath();
            String cookiePath = cookie.path;
            // A path matches when it equals the cookie path, or when the cookie path is a prefix
            // ending at a '/' boundary. For example, "/a" matches "/a/b" but not "/ab".
            boolean pathMatches = path.equals(cookiePath) || path.startsWith(cookiePath) && (cookiePath.endsWith("/") || path.charAt(cookiePath.length()) == '/');
            if (!pathMatches || cookie.secure && !url.scheme.equals("https")) continue;
            matching.add(cookie);
        }
        return matching;
    }

    @Override
    public void saveFromResponse(RequestUrl url, List list) {
        Intrinsics.checkNotNullParameter(url, "url");
        // addAll keeps an existing equal cookie rather than replacing it.
        this.cookies.addAll((Collection)list);
    }

    public synchronized void removeCookie(CookieEntry entry) {
        this.cookies.remove(entry);
    }
}
