/* Plain stand-in for the ad service's set-up call (ad services are not rebuilt): it does nothing. */
package unnamed;

import android.content.Context;

public class AdSdk {
    public static void init(Context context, String applicationId, boolean enabled) {
    }
}
