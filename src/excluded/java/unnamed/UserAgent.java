/*
 * Builds a user-agent string once from the Java version, GoogleUtils.a and the OS name and
 * version, and caches it in the static USER_AGENT. parseVersion reduces a version to its first
 * major.minor.patch triple. toString appends -graalvm to the first token when running as a GraalVM
 * native image.
 */
package unnamed;

import com.google.api.client.googleapis.GoogleUtils;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserAgent {
    public static final String USER_AGENT = new UserAgent().toString();

    public static String parseVersion(String version, String defaultValue) {
        // A null version yields null even when a default is given.
        if (version == null) {
            return null;
        }

        // find scans the whole input, so "1.8.0_292" yields "1.8.0", while "17" has no triple and
        // yields the default.
        Matcher m = Pattern.compile("(\\d+\\.\\d+\\.\\d+).*").matcher(version);
        return m.find() ? m.group(1) : defaultValue;
    }

    public final String userAgent;

    public UserAgent() {
        String javaVersion = null;
        String javaVersionFull = System.getProperty("java.version");
        if (javaVersionFull != null) {
            javaVersion = parseVersion(javaVersionFull, null);
            if (javaVersion == null) {
                // Single-number fallback: "17" or "17-ea" becomes "17.0.0".
                Matcher m = Pattern.compile("^(\\d+)[^\\d]?").matcher(javaVersionFull);
                if (m.find()) {
                    javaVersion = m.group(1) + ".0.0";
                }
            }
        }

        String osName = SystemProperty.OS_NAME.value();
        String osVersion = SystemProperty.OS_VERSION.value();
        String clientVersion = parseVersion(GoogleUtils.a, GoogleUtils.a);

        StringBuilder ua = new StringBuilder();
        // javaVersion is already a triple or null, so it passes through unchanged; null is
        // appended as the text null.
        ua.append("gl-java/").append(parseVersion(javaVersion, javaVersion));
        ua.append(" gdcl/").append(clientVersion);
        // The OS token is added only when both name and version are known; the name is lowercased
        // and other characters become hyphens, so "Mac OS X" becomes "mac-os-x".
        if (osName != null && osVersion != null) {
            ua.append(" ")
              .append(osName.toLowerCase().replaceAll("[^\\w\\d\\-]", "-"))
              .append("/").append(parseVersion(osVersion,osVersion));
        }
        userAgent = ua.toString();
    }

    @Override
    public final String toString() {
        String imageCode = System.getProperty("org.graalvm.nativeimage.imagecode");
        if (imageCode != null && imageCode.equals("runtime")) {
            // The first token gets the -graalvm suffix and the tokens are joined again through
            // Logger2 with a space separator.
            String[] tokens = userAgent.split(" ");
            if (tokens.length > 0 && tokens[0].startsWith("gl-java")) {
                tokens[0] = StringBuilders.concat(new StringBuilder(), tokens[0], "-graalvm");
                return new Logger2(" ", 3).join(Arrays.asList(tokens));
            }
        }
        return userAgent;
    }
}
