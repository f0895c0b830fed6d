// Stand-in for XDroidMvp's Kits helpers (the app uses a customised copy of that library, which is not
// served): a small working replacement written from the app's callers, with only the members they use.
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public class Kits {

    public static class Empty {
        /** True for null, an empty text, collection, map or array. */
        public static boolean check(Object obj) {
            if (obj == null) return true;
            if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
            if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
            if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
            if (obj.getClass().isArray()) return java.lang.reflect.Array.getLength(obj) == 0;
            return false;
        }

        /** Like check, and shows msg as a toast when the value is empty. */
        public static boolean checkShow(Context context, Object obj, String msg) {
            if (!check(obj)) return false;
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return true;
        }

        /** Like checkShow, and also rejects a value that reads as the number zero. */
        public static boolean checkZeroShow(Context context, Object obj, String msg) {
            boolean zero = check(obj);
            if (!zero) {
                try {
                    zero = Double.parseDouble(obj.toString().trim()) == 0;
                } catch (NumberFormatException ignored) {
                }
            }
            if (zero) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return zero;
        }
    }

    public static class Date {
        private static final String YMD = "yyyy-MM-dd";
        private static final String YMD_DOT = "yyyy.MM.dd";
        private static final String YMD_CN = "yyyy年MM月dd日";
        private static final String YMDHM = "yyyy-MM-dd HH:mm";
        private static final String YMDHM_CN = "yyyy年MM月dd日 HH:mm";
        private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

        public static String getYmd(long timeInMillis) {
            return format(YMD, timeInMillis);
        }

        public static String getYmd(java.util.Date date) {
            return format(YMD, date.getTime());
        }

        public static String getYmdDot(long timeInMillis) {
            return format(YMD_DOT, timeInMillis);
        }

        public static String getYmdDot(java.util.Date date) {
            return format(YMD_DOT, date.getTime());
        }

        public static String getYmdCn(long timeInMillis) {
            return format(YMD_CN, timeInMillis);
        }

        public static String getYmdhm(long timeInMillis) {
            return format(YMDHM, timeInMillis);
        }

        public static String getYmdhmCn(long timeInMillis) {
            return format(YMDHM_CN, timeInMillis);
        }

        /** Milliseconds of "yyyy-MM-dd HH:mm:ss", or 0 when the text does not parse. */
        public static long parseYmdhms(String text) {
            return parse(YMDHMS, text);
        }

        /** Milliseconds of "yyyy.MM.dd", or 0 when the text does not parse. */
        public static long parseYmdDot(String text) {
            return parse(YMD_DOT, text);
        }

        /** The date as whole seconds since the epoch, the form PHP servers take. */
        public static String timeStampForPHP(java.util.Date date) {
            return String.valueOf(date.getTime() / 1000L);
        }

        private static String format(String pattern, long timeInMillis) {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new java.util.Date(timeInMillis));
        }

        private static long parse(String pattern, String text) {
            if (TextUtils.isEmpty(text)) return 0;
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
            } catch (ParseException e) {
                return 0;
            }
        }
    }

    public static class Package {
        /** Opens the system installer for the APK at path, shared through the FileProvider authority. */
        public static void installNormal(Context context, String authority, String path) {
            java.io.File file = new java.io.File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uriForFile(context, authority, file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }

        public static boolean checkApkExist(Context context, String packageName) {
            if (TextUtils.isEmpty(packageName)) return false;
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /** Starts the launcher activity of another installed app, handing it extras when given. */
        public static void openOtherApp(Context context, String packageName, Bundle extras) {
            Intent intent = TextUtils.isEmpty(packageName) ? null
                    : context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) return;
            if (extras != null) intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public static int getVersionCode(Context context) {
            PackageInfo info = packageInfo(context);
            return info == null ? 0 : info.versionCode;
        }

        public static String getVersionName(Context context) {
            PackageInfo info = packageInfo(context);
            return info == null ? "" : info.versionName;
        }

        private static PackageInfo packageInfo(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    public static class File {
        public static boolean isFileExist(String path) {
            return !TextUtils.isEmpty(path) && new java.io.File(path).exists();
        }
    }

    public static class Regular {
        /** A mainland China mobile number: 11 digits starting with 13 to 19. */
        public static boolean isPhoneNumber(String text) {
            return text != null && text.matches("1[3-9]\\d{9}");
        }

        /** Any 11 digits starting with 1. */
        public static boolean isMobileSimple(String text) {
            return text != null && text.matches("1\\d{10}");
        }

        /** 6 to 16 letters or digits. */
        public static boolean isValidatePassWord(String text) {
            return text != null && text.matches("[A-Za-z0-9]{6,16}");
        }
    }

    public static class PHOTO {
        /**
         * Starts the camera writing to a new file in the app's pictures folder and returns that
         * file as a file:// URI string, so Uri.parse(result).getPath() is the photo's path.
         */
        public static String takePhoto(Activity activity, String authority, int requestCode) {
            java.io.File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = activity.getFilesDir();
            dir.mkdirs();
            java.io.File file = new java.io.File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile(activity, authority, file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
            return Uri.fromFile(file).toString();
        }

        /** Opens the picture picker; the chosen image comes back as the result's data URI. */
        public static void getImageFromAlbum(Activity activity, int requestCode) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static class PhoneUtils {
        public static void copy(Context context, String text) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static class Calculation {
        /** A byte count as text, e.g. 1536 -> "1.50KB". */
        public static String calculaSize(long bytes) {
            String[] units = {"B", "KB", "MB", "GB"};
            double size = bytes;
            int unit = 0;
            while (size >= 1024 && unit < units.length - 1) {
                size /= 1024;
                unit++;
            }
            return unit == 0 ? bytes + units[0] : String.format(Locale.US, "%.2f%s", size, units[unit]);
        }
    }

    private static Uri uriForFile(Context context, String authority, java.io.File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, authority, file) : Uri.fromFile(file);
    }
}
