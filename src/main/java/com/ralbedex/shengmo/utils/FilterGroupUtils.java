package com.ralbedex.shengmo.utils;

/**
 * The group square's "my kind" filter: the orientation flag that the group lists take as their
 * "sexual" field, from the user's sex and orientation as sign-in stored them.
 */
public class FilterGroupUtils {

    /**
     * The user's orientation codes (1 opposite sex, 2 same sex, 3 both; several are joined by
     * commas) name the groups of that kind; a user without any falls back to all groups, "0".
     */
    public static String isWhatSexual(String sex, String sexual) {
        return sexual == null || sexual.isEmpty() ? "0" : sexual;
    }
}
