/*
 * Holds a support-ticket reply as Gson parses it, in one of two shapes: the paged form fills total
 * and data, and the other fills typeList and orderList, with both lists using the same item type.
 * Fields missing from a reply stay null, or 0 for total, so callers check the list they expect
 * before reading it.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * Support tickets: the ticket types and the user's tickets, or one page of tickets.
 */
public class MyAppealOrderBean extends BaseBean {

    /**
     * Count of all tickets across pages. The field is public and has no annotation, so the JSON
     * key must match the field name exactly.
     */
    public int total;
    public List<AppealOrderList> data;
    @SerializedName("type_list")
    private List<AppealOrderType> typeList;
    @SerializedName("order_list")
    private List<AppealOrderList> orderList;

    public List<AppealOrderType> getTypeList() {
        return typeList;
    }

    public List<AppealOrderList> getOrderList() {
        return orderList;
    }

    public static class AppealOrderType extends BaseBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class AppealOrderList extends BaseBean {

        private int id;
        private String work_no;
        private String type_name;
        private String time;
        private String status_name;
        private int status_id;

        public int getId() {
            return id;
        }

        public String getWork_no() {
            return work_no;
        }

        public String getType_name() {
            return type_name;
        }

        public String getTime() {
            return time;
        }

        public String getStatus_name() {
            return status_name;
        }

        public int getStatus_id() {
            return status_id;
        }
    }
}
