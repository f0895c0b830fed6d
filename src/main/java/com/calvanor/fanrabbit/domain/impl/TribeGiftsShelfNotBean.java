/*
 * Holds one page of gift packages, with paging values kept as strings. Each DataBean gives a
 * package's name, os, total and shelf quantities and source package id. Its game sits in a nested
 * GameBean.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class TribeGiftsShelfNotBean extends BaseBean {

    public String total;
    public String perPage;
    public String currentPage;
    public String lastPage;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String name;
        public String os;
        public String total_quantity;
        public String shelf_quantity;
        public String game_id;
        public String source_package_id;
        public GameBean game;

        public static class GameBean {

            public String id;
            public String name;
            public String icon_token;
        }
    }
}
