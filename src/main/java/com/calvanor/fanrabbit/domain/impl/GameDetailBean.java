package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * A game row of GameListAdapter; no field of it is read yet.
 */
public class GameDetailBean extends BaseBean {

}
