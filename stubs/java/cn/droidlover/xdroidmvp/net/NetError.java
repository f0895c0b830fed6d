// Stand-in for XDroidMvp's NetError: a failed request, with a type telling what failed. Business
// failures reported by the backend carry a type from ErrCodeMessage.typeOf(code).
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;

    public NetError(String msg, int type) {
        super(msg);
        this.type = type;
    }

    public NetError(Throwable cause, int type) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
