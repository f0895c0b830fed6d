/*
 * Holds three public strings, status, code and message, with no behaviour; unlike BaseBean it is
 * not Serializable, and each field stays null until assigned.
 */
package com.calvanor.fanrabbit.domain;

public class TribeMineWholeDataBean {

public String status;
public String code;
public String message;

}
