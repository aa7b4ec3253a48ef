// Stand-in for Toasty: plain Toasts (Toast.makeText) for error, success and warning messages; the caller shows them.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

public final class Toasty {

    private Toasty() {
    }

    public static Toast error(@NonNull Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(@NonNull Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(@NonNull Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
