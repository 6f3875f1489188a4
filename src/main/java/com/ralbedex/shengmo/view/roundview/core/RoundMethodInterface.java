/*
 * Declares setters for a stroke colour and width and for corner radii, set on all corners, per
 * side or per corner.
 */
package com.ralbedex.shengmo.view.roundview.core;

public interface RoundMethodInterface {
    void setStrokeColor(int color);

    void setStrokeWidth(float width);

    void setStrokeWidthColor(float width, int color);

    void setRadius(float radius);

    /**
     * Radii are taken clockwise from the top-left corner: top-left, top-right, bottom-right,
     * bottom-left.
     */
    void setRadius(float topLeftRadius, float topRightRadius,
                   float bottomRightRadius, float bottomLeftRadius);

    void setRadiusTop(float radius);

    void setRadiusBottom(float radius);

    void setRadiusLeft(float radius);

    void setRadiusRight(float radius);

    void setRadiusTopLeft(float radius);

    void setRadiusTopRight(float radius);

    void setRadiusBottomLeft(float radius);

    void setRadiusBottomRight(float radius);
}
