/* Hand-on to Volley (com.mcxiaoke.volley:library 1.0.19): a request's answer and failure callbacks. */
package unnamed;

public class ResponseCallbacks {
    public interface Success<T> {
        void onSuccess(T response);
    }

    public interface Failure {
        void onFailure(RequestError error);
    }
}
