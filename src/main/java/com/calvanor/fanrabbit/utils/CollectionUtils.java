/*
 * Treats a null collection the same as an empty one, so callers need no separate null check.
 */
package com.calvanor.fanrabbit.utils;

import java.util.Collection;

/**
 * Null-safe checks of collections.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
