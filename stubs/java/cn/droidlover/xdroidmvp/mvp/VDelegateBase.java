// Stand-in for XDroidMvp's default view delegate: shows toasts through Android's Toast.
package cn.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class VDelegateBase implements VDelegate {
    private final Context context;

    private VDelegateBase(Context context) {
        this.context = context;
    }

    public static VDelegate create(Context context) {
        return new VDelegateBase(context);
    }

    @Override
    public void toastShort(String msg) {
        // Skips empty or null messages; Toast.makeText alone would show an empty toast.
        if (!TextUtils.isEmpty(msg)) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(String msg) {
        if (!TextUtils.isEmpty(msg)) Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
