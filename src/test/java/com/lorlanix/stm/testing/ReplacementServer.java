package com.lorlanix.stm.testing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the replacement server (stubs/server/server.py) once for the test JVM and points the app
 * at it: for every host it answers, the system property stm.url.&lt;host&gt; that
 * com.lorlanix.stm.common.util.ServerSettings reads. The app keeps services built from those URLs
 * in static fields, so the server stays up, on one port, until the JVM ends; call start() in each
 * test class that needs it.
 */
public final class ReplacementServer {
    public static final List<String> HOSTS = Arrays.asList(
            "api.montevideo.gub.uy", "www.montevideo.gub.uy", "www.cutcsa.com.uy", "www.come.com.uy",
            "www.ucot.net", "api.bus-schedules.example", "maps.googleapis.com", "api.uptimerobot.com",
            "www.googleapis.com");

    private static Process process;
    private static String root;

    private ReplacementServer() {
    }

    /** Starts the server unless it runs already; returns its root URL, http://127.0.0.1:PORT. */
    public static synchronized String start() throws IOException {
        if (process == null) {
            Process started = new ProcessBuilder("python3", "stubs/server/server.py", "0")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            String port = new BufferedReader(new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (port == null) {
                started.destroy();
                throw new IOException("the replacement server did not start");
            }
            process = started;
            root = "http://127.0.0.1:" + port.trim();
            Runtime.getRuntime().addShutdownHook(new Thread(ReplacementServer::stop));
        }
        for (String host : HOSTS) {
            System.setProperty("stm.url." + host, root + "/" + host);
        }
        return root;
    }

    /** Stops the server and points the app back at the URLs the code names. */
    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
        for (String host : HOSTS) {
            System.clearProperty("stm.url." + host);
        }
    }

    /** POSTs JSON to one of the server's test hooks, e.g. control("clock", "{\"time\": ...}"). */
    public static void control(String hook, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(start() + "/_control/" + hook).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("control " + hook + ": HTTP " + connection.getResponseCode());
        }
        connection.disconnect();
    }
}
