/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralbedex.shengmo.utils;

public class PhotoLarge {
}
