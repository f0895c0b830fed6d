// Stand-in for PictureSelector (com.luck.picture.lib, not served; its own gallery, camera and
// preview screens are not rebuilt): a plain picker stand-in written from the app's callers.
// openGallery/openCamera ask the system for images (ACTION_GET_CONTENT, or the camera);
// obtainMultipleResult reads the chosen media back from the result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /** A result that already holds LocalMedia (a serialized ArrayList) carries it under this key. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false, mimeType);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true, mimeType);
    }

    /** The preview screen's look; the system viewer has none to set. */
    public PictureSelector themeStyle(int themeId) {
        return this;
    }

    /** Shows the picture at position in the system viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type));
    }

    /** The media chosen: the LocalMedia list of the result, else each returned image uri. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable selection = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        if (selection != null) {
            result.addAll((List<LocalMedia>) selection);
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(media(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            result.add(media(data.getData()));
        }
        return result;
    }

    private static LocalMedia media(Uri uri) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        // Every picked item is typed image/jpeg, whatever the file really is; the library records
        // each file's real mime type.
        return new LocalMedia(path, "image/jpeg");
    }

    /** The options of one pick; only the count and the request code reach the system picker. */
    public static class PictureSelectionModel {
        private final Activity activity;
        private final boolean camera;
        private final int mimeType;
        private int maxSelectNum = 9;

        PictureSelectionModel(Activity activity, boolean camera, int mimeType) {
            this.activity = activity;
            this.camera = camera;
            this.mimeType = mimeType;
        }

        public PictureSelectionModel theme(int themeId) {
            return this;
        }

        public PictureSelectionModel maxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public PictureSelectionModel minSelectNum(int minSelectNum) {
            return this;
        }

        public PictureSelectionModel imageSpanCount(int count) {
            return this;
        }

        public PictureSelectionModel selectionMode(int mode) {
            if (mode == com.luck.picture.lib.config.PictureConfig.SINGLE) {
                maxSelectNum = 1;
            }
            return this;
        }

        /**
         * This and the options near it return without effect, while the library applies them to
         * its own gallery screen.
         */
        public PictureSelectionModel isZoomAnim(boolean zoom) {
            return this;
        }

        public PictureSelectionModel synOrAsy(boolean sync) {
            return this;
        }

        public PictureSelectionModel glideOverride(int width, int height) {
            return this;
        }

        /** The media chosen before; the system picker has no preselection. */
        public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
            return this;
        }

        public PictureSelectionModel previewEggs(boolean previewEggs) {
            return this;
        }

        /**
         * Nothing compresses here, so getCompressPath stays null on every result; the library
         * fills it when compression is on.
         */
        public PictureSelectionModel minimumCompressSize(int kb) {
            return this;
        }

        public void forResult(int requestCode) {
            Intent intent;
            if (camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT)
                        .setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
