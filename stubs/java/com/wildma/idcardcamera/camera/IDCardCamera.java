// Stand-in for the IDCardCamera library (not served; it drives the device camera): a plain stand-in.
// openCamera asks the system camera for a photo (ACTION_IMAGE_CAPTURE) with the side as the request
// code; a result with RESULT_CODE carries the picture's path under IMAGE_PATH.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class IDCardCamera {
    public static final int RESULT_CODE = 0x14;
    public static final String IMAGE_PATH = "image_path";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCamera(int type) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), type);
    }

    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
