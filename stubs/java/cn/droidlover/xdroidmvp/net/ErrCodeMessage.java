// Stand-in for the customised XDroidMvp error codes: maps the backend's envelope codes to
// NetError types.
package cn.droidlover.xdroidmvp.net;

public class ErrCodeMessage {
    /** Backend code (and NetError type) for "the user already belongs to a tribe". */
    public static int hasTribeCode = 1001;
    /** Backend code for a missing or expired token. */
    public static final int CODE_UNAUTHORIZED = 401;

    public static int typeOf(int code) {
        if (code == CODE_UNAUTHORIZED) return NetError.AuthError;
        if (code == hasTribeCode) return hasTribeCode;
        return NetError.BusinessError;
    }
}
