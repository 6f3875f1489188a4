/*
 * Declares a public class with no fields, constructors or methods defined.
 */
package com.ralbedex.shengmo.tim.helper;

public class LiveAnchorUIController {
}
