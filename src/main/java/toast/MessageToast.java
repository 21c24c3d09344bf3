package toast;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * A Toast that hands every call to the platform toast it wraps. setContext gives a toast's view
 * a context of its own (a ToastViewSetup), so the view does not hold the caller's.
 */
public class MessageToast extends Toast {
    /**
     * The Android version (7.1) whose toast windows fail when their token has gone.
     */
    public static final int FLAG = Build.VERSION_CODES.N_MR1;

    private final Toast base;

    public MessageToast(Context context, Toast base) {
        super(context);
        this.base = base;
    }

    /**
     * Points the view at the given context. A view that is null, or a platform that hides the
     * field, keeps its own.
     */
    public static void setContext(View view, Context context) {
        if (view == null) {
            return;
        }
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // the view keeps the context it was made with
        }
    }

    @Override
    public void show() {
        base.show();
    }

    @Override
    public void cancel() {
        base.cancel();
    }

    @Override
    public void setView(View view) {
        base.setView(view);
    }

    @Override
    public View getView() {
        return base.getView();
    }

    @Override
    public void setDuration(int duration) {
        base.setDuration(duration);
    }

    @Override
    public int getDuration() {
        return base.getDuration();
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        base.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setText(int resId) {
        base.setText(resId);
    }

    @Override
    public void setText(CharSequence s) {
        base.setText(s);
    }
}
