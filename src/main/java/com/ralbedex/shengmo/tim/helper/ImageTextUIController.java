/*
 * Declares a package-private class with no members, visible only inside this package.
 */
package com.ralbedex.shengmo.tim.helper;

class ImageTextUIController {
}
