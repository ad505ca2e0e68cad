package com.lorlanix.stm.common.util;

import java.net.URI;

/**
 * The setting that points a server URL named in the code at another host. For a URL whose host is
 * h, the system property "stm.url." + h, when set, replaces the scheme and host, and the path and
 * query are kept after it: with stm.url.api.montevideo.gub.uy=http://127.0.0.1:8080/api, the URL
 * https://api.montevideo.gub.uy/transporteRest/ becomes http://127.0.0.1:8080/api/transporteRest/.
 * Unset, the URL stays as the code names it.
 */
public final class ServerSettings {
    private ServerSettings() {}

    public static String url(String named) {
        URI uri = URI.create(named);
        String base = System.getProperty("stm.url." + uri.getHost());
        if (base == null) {
            return named;
        }
        String rest = named.substring(named.indexOf(uri.getRawAuthority()) + uri.getRawAuthority().length());
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }
}
