/*
 * Empty Serializable base type with a public no-argument constructor, so any class extending it
 * becomes Serializable.
 */
package com.calvanor.fanrabbit.domain;

import java.io.Serializable;

public class BaseBean implements Serializable{
    public BaseBean(){}
}
