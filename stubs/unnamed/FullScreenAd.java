/*
 * Plain stand-in for an interstitial ad (ad services are not rebuilt): load makes it loaded at once,
 * and show, as if the ad were shown and dismissed, makes it not loaded and calls onClosed.
 */
package unnamed;

import android.content.Context;

public class FullScreenAd {
    private AdEventListener listener;
    private boolean loaded;

    public FullScreenAd(Context context) {
    }

    public void setUnitId(String unitId) {
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void load(AdParams params) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onClosed();
        }
    }
}
