/* Hand-on to Volley (com.mcxiaoke.volley:library 1.0.19): Volley.newRequestQueue. */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueues {
    public static RequestQueue newQueue(Context context) {
        return Volley.newRequestQueue(context);
    }
}
