/*
 * Keeps OkHttp cookies in memory for the life of the jar, in an insertion-ordered set guarded by
 * the jar's lock. saveFromResponse replaces matching cookies and appends new ones. loadForRequest
 * returns the unexpired cookies that match a URL and prunes expired ones as it goes. removeCookie
 * drops a single cookie. Nothing is written to disk, so the cookies last only as long as the
 * instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class InMemoryCookieJar implements CookieJar {

    public final LinkedHashSet cookies;

    /**
     * Both branches build the same empty set, so the variant has no effect on behaviour.
     */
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
    public synchronized List loadForRequest(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ArrayList matching = new ArrayList();
        Iterator iterator = this.cookies.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            Cookie cookie = (Cookie)next;
            // The clock is read for each cookie. A cookie whose expiry equals the current time is
            // kept.
            long now = System.currentTimeMillis();
            // Expired cookies are dropped from the store
            if (cookie.expiresAt() < now) {
                iterator.remove();
                continue;
            }
            // Domain, path and https must match the request.
            if (!cookie.matches(url)) continue;
            matching.add(cookie);
        }
        return matching;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List list) {
        Intrinsics.checkNotNullParameter(url, "url");
        // A stored cookie with the same name, domain and path is replaced by the new one.
        for (Object o : list) {
            Cookie c = (Cookie)o;
            Iterator it = this.cookies.iterator();
            while (it.hasNext()) {
                Cookie old = (Cookie)it.next();
                if (old.name().equals(c.name()) && old.domain().equals(c.domain()) && old.path().equals(c.path())) {
                    it.remove();
                }
            }
        }
        // New cookies go to the end of the set, so iteration order follows when each cookie was
        // saved.
        this.cookies.addAll((Collection)list);
    }

    public synchronized void removeCookie(Cookie entry) {
        this.cookies.remove(entry);
    }
}
