// Stand-in for multi-image-selector (not served; its own gallery screen is not rebuilt): a plain
// picker stand-in. start() asks the system for images (ACTION_GET_CONTENT, several when multi());
// the chosen paths come back as a string list under EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";

    private boolean multi = true;
    private int count = 9;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** The system picker offers no camera tile. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /**
     * The count only decides at start() whether several images may be picked; the system picker
     * sets no upper limit, while the library's own screen stops at count.
     */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector single() {
        multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    /** The images chosen before; the system picker has no preselection, so they are not passed on. */
    public MultiImageSelector origin(ArrayList<String> images) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi && count > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
