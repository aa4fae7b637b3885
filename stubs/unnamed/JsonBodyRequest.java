/* Hand-on to Volley (com.mcxiaoke.volley:library 1.0.19): a JsonObjectRequest with a JSON body. */
package unnamed;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class JsonBodyRequest extends JsonObjectRequest {
    public JsonBodyRequest(int method, String url, JSONObject body,
            final ResponseCallbacks.Success<JSONObject> success, final ResponseCallbacks.Failure failure) {
        super(method, url, body, response -> success.onSuccess(response),
                error -> failure.onFailure(new RequestError(error)));
    }

    public void setRetry(RetryConfig retry) {
        setRetryPolicy(retry);
    }
}
