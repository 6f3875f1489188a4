package com.ralbedex.shengmo.bean;

/**
 * Posted when the user-list filters were saved; the lists read them back from the preferences.
 */
public class FilterData {
}
