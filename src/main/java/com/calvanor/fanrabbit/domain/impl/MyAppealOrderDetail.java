/*
 * Carries one ticket's full record as Gson fills it from the detail reply. There are no setters,
 * so every value comes from that parse and stays as sent. No field has an annotation, so each one
 * reads the JSON key spelled like its name, and renaming a field silently stops it being filled.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * One support ticket in full.
 */
public class MyAppealOrderDetail extends BaseBean {

    private String work_no;
    private String work_no_status;
    private String type_name;
    private String time;
    private String game_account;
    private String zone;
    private String game_username;
    private String qq;
    private String detail;
    private String customer_reply;
    /**
     * Score and price arrive as text, not numbers. A caller must parse them and handle null when
     * the key is missing.
     */
    private String score;
    private String price;
    private String register_time;
    private String register_location;
    private String login_time;
    private String login_location;
    private String line;
    /**
     * Image addresses for the ticket. The list is null rather than empty when the reply leaves out
     * the key, so check for null before looping.
     */
    private List<String> img_list;

    public String getWork_no() {
        return work_no;
    }

    public String getWork_no_status() {
        return work_no_status;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTime() {
        return time;
    }

    public String getGame_account() {
        return game_account;
    }

    public String getZone() {
        return zone;
    }

    public String getGame_username() {
        return game_username;
    }

    public String getQq() {
        return qq;
    }

    public String getDetail() {
        return detail;
    }

    public String getCustomer_reply() {
        return customer_reply;
    }

    public String getScore() {
        return score;
    }

    public String getPrice() {
        return price;
    }

    public String getRegister_time() {
        return register_time;
    }

    public String getRegister_location() {
        return register_location;
    }

    public String getLogin_time() {
        return login_time;
    }

    public String getLogin_location() {
        return login_location;
    }

    public String getLine() {
        return line;
    }

    public List<String> getImg_list() {
        return img_list;
    }
}
