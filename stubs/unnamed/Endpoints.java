/*
 * Stand-in: the app's server bases are hidden strings and stay so; they are left empty here, and
 * KeyDecoder answers the stand-in server's base instead. The paths are the stand-in server's.
 */
package unnamed;

public class Endpoints {
    public static final String appsBase = "";
    public static final String videosBase = "";
    public static final String appsPath = "/apps";
    public static final String videosPath = "/videos";
}
