/*
 * Stand-in: decodes nothing. It answers the stand-in server's base URL from the system property
 * "standin.server" (by default on this machine), whatever key and value it is given.
 */
package unnamed;

public class KeyDecoder {
    public static String decode(String key, String value) {
        return System.getProperty("standin.server", "http://localhost:8080");
    }
}
