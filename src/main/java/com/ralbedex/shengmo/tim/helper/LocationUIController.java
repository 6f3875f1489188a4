/*
 * Declares a public class in the helper package with no members.
 */
package com.ralbedex.shengmo.tim.helper;

public class LocationUIController {
}
