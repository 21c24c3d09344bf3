package toast;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context a MessageToast's view is given: the application context of the one passed in, so
 * the toast keeps no activity alive.
 */
public class ToastViewSetup extends ContextWrapper {
    public ToastViewSetup(Context base) {
        super(base.getApplicationContext());
    }
}
