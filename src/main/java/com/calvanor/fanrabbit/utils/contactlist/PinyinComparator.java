/*
 * Compares the upper-cased letters of two friends, treating null or empty as "#", which sorts
 * after everything else. Other values compare as strings, so "b" comes after "A".
 */
package com.calvanor.fanrabbit.utils.contactlist;

import java.util.Comparator;

/**
 * Orders friends by their group letter, A to Z, with "#" (names that start with no letter) last.
 * Friends of one letter keep their order.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = letterOf(o1);
        String l2 = letterOf(o2);
        // Equal letters return 0, which a stable sort such as Collections.sort uses to keep their
        // order.
        if (l1.equals(l2)) {
            return 0;
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }

    private static String letterOf(SortModel model) {
        String letters = model.getLetters();
        return letters == null || letters.isEmpty() ? "#" : letters.toUpperCase();
    }
}
