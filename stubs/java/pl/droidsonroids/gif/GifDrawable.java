// Stand-in for android-gif-drawable's GifDrawable: the served library decodes GIFs in native code for
// devices only, which does not load under Robolectric. This one shows the GIF's first frame, decoded
// by the platform, and keeps the loop count it is given (there is no animation to loop).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    private int loopCount;

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        // Any image format the platform decodes passes here, while the served library accepts only
        // GIF data.
        Bitmap frame = BitmapFactory.decodeResource(res, id);
        if (frame == null) {
            throw new IOException("not a GIF: resource " + id);
        }
        return frame;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }
}
