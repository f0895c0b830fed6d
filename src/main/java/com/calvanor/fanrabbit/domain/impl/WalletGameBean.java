/*
 * Holds a game's package name and download path as public strings.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class WalletGameBean extends BaseBean {

    public String package_name;
    public String download_path;
}
