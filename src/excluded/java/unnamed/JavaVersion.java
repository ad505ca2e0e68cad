/*
 * Works out the running Java major version once, when the class loads, from the java.version
 * system property.
 */
package unnamed;

public abstract class JavaVersion {

    // Falls back to 6 when the version can't be parsed
    public static final int MAJOR_VERSION;

    static {
        int version;
        String property = System.getProperty("java.version");
        resolved: {
            checkFallback: {
                try {
                    // Splits into at most three parts on dots or underscores. 1.8.0_292 gives a
                    // first part of 1, so the second part, 8, is used instead; 11.0.2 gives 11
                    // directly.
                    String[] parts = property.split("[._]", 3);
                    version = Integer.parseInt(parts[0]);
                    if (version != 1) break checkFallback;
                    // Old "1.x" scheme
                    version = parts.length > 1 ? Integer.parseInt(parts[1]) : version;
                    break resolved;
                }
                catch (NumberFormatException e) {
                    version = -1;
                }
            }
            // When the first part fails to parse, the leading digits are used, so 17-ea gives 17.
            // With no leading digits, parsing the empty string fails and the result falls back to
            // 6.
            if (version != -1) break resolved;
            try {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < property.length(); ++i) {
                    char ch = property.charAt(i);
                    if (Character.isDigit(ch)) {
                        stringBuilder.append(ch);
                        continue;
                    }
                    break;
                }
                version = Integer.parseInt(stringBuilder.toString());
            }
            catch (NumberFormatException e) {
                version = -1;
            }
        }
        MAJOR_VERSION = version == -1 ? 6 : version;
    }
}
