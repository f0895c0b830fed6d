// Stand-in for XDroidMvp's NetProvider: the app's hook into every Retrofit client XApi builds.
package cn.droidlover.xdroidmvp.net;

import okhttp3.Interceptor;

public interface NetProvider {
    /**
     * The only hook here; XDroidMvp's NetProvider also supplies timeouts, logging and error
     * handling.
     */
    Interceptor[] configInterceptors();
}
