/* Hand-on to Picasso 2.5.2, the image loader that the screens call. */
package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageLoader {
    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
