/* Stand-in for the support library's alert dialog: hands on to android.app.AlertDialog.Builder. */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
