/* Plain stand-in for the session tracking service (not rebuilt): resume and pause do nothing. */
package unnamed;

import android.content.Context;

public class SessionTracker {
    public SessionTracker(Context context) {
    }

    public void resume() {
    }

    public void pause() {
    }
}
