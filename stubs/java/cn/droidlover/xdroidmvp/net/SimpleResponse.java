// Stand-in for the customised XDroidMvp response envelope of the app's backend:
// {"code": int, "msg": string, "data": T}; code 200 is success.
package cn.droidlover.xdroidmvp.net;

public class SimpleResponse<T> {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
