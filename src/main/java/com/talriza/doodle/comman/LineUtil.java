/*
 * Tests scene2d actors as rectangles rotated about their (x, y) position. isWidgetIn checks
 * whether one actor's position falls inside another's rotated bounding box, and isWidgetIntersect
 * checks whether the edges of two scaled, rotated rectangles cross. isWidgetIntersect builds four
 * corners per rectangle from width, height and rotation in degrees. It then passes edge pairs to
 * linesIntersect, which decides using the orientation signs relativeCCW returns for each endpoint.
 */
package com.talriza.doodle.comman;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talriza.doodle.ui.scene.Scene;

public class LineUtil {

    //是否在矩形里面
    public static boolean isWidgetIn(Actor widget, Actor widget2) {
        // Corners of widget2 rotated about its own (x, y): p1 lies along the height edge, p3 along
        // the width edge, and p2 opposite. Example: a widget 10 wide and 20 high at (0,0), rotated
        // 90 degrees, gives sin 1 and cos 0, so the corners are (-20,0), (-20,10) and (0,10).
        float sin = MathUtils.sin(widget2.getRotation() * MathUtils.degreesToRadians);
        float cos = MathUtils.cos(widget2.getRotation() * MathUtils.degreesToRadians);
        float pX = widget2.getX();
        float pY = widget2.getY();
        float pX1 = pX - widget2.getHeight() * sin;
        float pY1 = pY + widget2.getHeight() * cos;
        float pX2 = pX1 + widget2.getWidth() * cos;
        float pY2 = pY1 + widget2.getWidth() * sin;
        float pX3 = pX + widget2.getWidth() * cos;
        float pY3 = pY + widget2.getWidth() * sin;
        // The test uses the axis-aligned box around those corners, so for a rotated widget2 a
        // point in a box corner outside the rectangle still counts. Comparisons are strict, so a
        // point on the box edge is outside. Only widget's (x, y) is checked, not its size.
        float minX = Math.min(Math.min(pX, pX1), Math.min(pX2, pX3));
        float minY = Math.min(Math.min(pY, pY1), Math.min(pY2, pY3));
        float maxX = Math.max(Math.max(pX, pX1), Math.max(pX2, pX3));
        float maxY = Math.max(Math.max(pY, pY1), Math.max(pY2, pY3));
        return (widget.getX() > minX && widget.getX() < maxX && widget.getY() > minY && widget.getY() < maxY);
    }

    //是否矩形相交
    public static boolean isWidgetIntersect(Actor widget, Actor widget2, float scale) {
        // Both rectangles are scaled by the same factor before their corners are built; rotation
        // is taken from each actor separately.
        float sin = MathUtils.sin(widget.getRotation() * MathUtils.degreesToRadians);
        float cos = MathUtils.cos(widget.getRotation() * MathUtils.degreesToRadians);

        float sin2 = MathUtils.sin(widget2.getRotation() * MathUtils.degreesToRadians);
        float cos2 = MathUtils.cos(widget2.getRotation() * MathUtils.degreesToRadians);

        // A-B and C-D are widget's width edges, A-C and B-D its height edges.
        float AX = widget.getX();
        float AY = widget.getY();
        float BX = widget.getX() + widget.getWidth() * scale * cos;
        float BY = widget.getY() + widget.getWidth() * scale * sin;
        float CX = widget.getX() - widget.getHeight() * scale * sin;
        float CY = widget.getY() + widget.getHeight() * scale * cos;
        float DX = CX + widget.getWidth() * scale * cos;
        float DY = CY + widget.getWidth() * scale * sin;

        // widget2's position is shifted by its parent's position unless the parent's class is
        // exactly Scene, so only one level of parent offset is added. widget2 must have a parent.
        // widget's own position is used as given.
        float x2 = (widget2.getParent().getClass() == Scene.class) ? widget2.getX() : (widget2.getX() + widget2.getParent().getX());
        float y2 = (widget2.getParent().getClass() == Scene.class) ? widget2.getY() : (widget2.getY() + widget2.getParent().getY());
        // widget2's corners: (x2, y2), a along the width, b along the height, and c opposite (x2,
        // y2).
        float aX = x2 + widget2.getWidth() * scale * cos2;
        float aY = y2 + widget2.getWidth() * scale * sin2;
        float bX = x2 - widget2.getHeight() * scale * sin2;
        float bY = y2 + widget2.getHeight() * scale * cos2;
        float cX = bX + widget2.getWidth() * scale * cos2;
        float cY = bY + widget2.getWidth() * scale * sin2;

        // The sixteen calls pair each of widget's four edges with each of widget2's four edges.
        // Only crossing or touching edges count, so a rectangle lying wholly inside the other
        // without edge contact gives false.
        return linesIntersect(AX, AY, BX, BY, x2, y2, bX, bY) ||
                linesIntersect(AX, AY, BX, BY, aX, aY, cX, cY) ||
                linesIntersect(CX, CY, DX, DY, x2, y2, bX, bY) ||
                linesIntersect(CX, CY, DX, DY, aX, aY, cX, cY) ||
                linesIntersect(AX, AY, CX, CY, x2, y2, aX, aY) ||
                linesIntersect(AX, AY, CX, CY, bX, bY, cX, cY) ||
                linesIntersect(BX, BY, DX, DY, x2, y2, aX, aY) ||
                linesIntersect(BX, BY, DX, DY, bX, bY, cX, cY) ||
                linesIntersect(AX, AY, BX, BY, x2, y2, aX, aY) ||
                linesIntersect(AX, AY, BX, BY, bX, bY, cX, cY) ||
                linesIntersect(CX, CY, DX, DY, x2, y2, aX, aY) ||
                linesIntersect(CX, CY, DX, DY, bX, bY, cX, cY) ||
                linesIntersect(AX, AY, CX, CY, x2, y2, bX, bY) ||
                linesIntersect(AX, AY, CX, CY, aX, aY, cX, cY) ||
                linesIntersect(BX, BY, DX, DY, x2, y2, bX, bY) ||
                linesIntersect(BX, BY, DX, DY, aX, aY, cX, cY)
                ;
    }

    public static boolean linesIntersect(double x1, double y1, double x2, double y2,
                                         double x3, double y3, double x4, double y4) {
        // Segments meet when each one's endpoints lie on opposite sides of, or on, the other's
        // line, so a product of signs at or below 0 counts. Example: (0,0)-(2,2) against
        // (0,2)-(2,0) gives signs -1 and 1 both ways, products -1, so true. A shared endpoint
        // gives 0 and also counts.
        return ((relativeCCW(x1, y1, x2, y2, x3, y3) *
                relativeCCW(x1, y1, x2, y2, x4, y4) <= 0)
                && (relativeCCW(x3, y3, x4, y4, x1, y1) *
                relativeCCW(x3, y3, x4, y4, x2, y2) <= 0));
    }

    public static int relativeCCW(double x1, double y1, double x2, double y2,
                                  double x, double y) {
        x2 -= x1;
        y2 -= y1;
        x -= x1;
        y -= y1;
        // Cross product of the segment direction and the point, both taken relative to (x1, y1);
        // its sign tells which side of the line the point is on.
        double ccw = x * y2 - y * x2;
        if (ccw == 0.0) {
            // The point is possibly colinear.  Check to see if the point lies on the line segment.
            ccw = x * x2 + y * y2;
            // For a collinear point, the dot product with the direction is negative behind the
            // start, giving -1, and 0 at the start. Example on (0,0)-(4,0): (-1,0) gives -4, so
            // -1; (2,0) gives 8, then -8 relative to the end, clamped to 0; (6,0) gives 8 both
            // times, so 1.
            if (ccw > 0.0) {
                // Positive if the point lies beyond the far end of the segment.
                x -= x2;
                y -= y2;
                ccw = x * x2 + y * y2;
                // A negative value here means the point lies between the two ends, which counts as
                // on the segment and yields 0.
                if (ccw < 0.0) {
                    ccw = 0.0;
                }
            }
        }
        // Reduced to -1, 0 or 1, so linesIntersect multiplies only signs.
        return (ccw < 0.0) ? -1 : ((ccw > 0.0) ? 1 : 0);
    }
}
