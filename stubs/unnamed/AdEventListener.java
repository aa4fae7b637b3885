/* Plain stand-in for the ad service's listener (ad services are not rebuilt). */
package unnamed;

public interface AdEventListener {
    void onClosed();
}
