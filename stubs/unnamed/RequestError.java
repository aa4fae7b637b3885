/* Hand-on to Volley (com.mcxiaoke.volley:library 1.0.19): a failed request's error. */
package unnamed;

import com.android.volley.VolleyError;

public class RequestError extends VolleyError {
    public RequestError(VolleyError cause) {
        super(cause);
    }
}
