/*
 * An empty Serializable type that carries no fields of its own.
 */
package com.calvanor.fanrabbit.domain.impl;

import java.io.Serializable;

public class GoodsCategoryResultBean implements Serializable {
}
