/* Hand-on to Volley (com.mcxiaoke.volley:library 1.0.19): its DefaultRetryPolicy. */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

public class RetryConfig extends DefaultRetryPolicy {
    public RetryConfig(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
