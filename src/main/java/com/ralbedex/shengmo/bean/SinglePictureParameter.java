package com.ralbedex.shengmo.bean;

/**
 * The display parameters of a dynamic's single picture, kept per list position.
 */
public class SinglePictureParameter {
}
