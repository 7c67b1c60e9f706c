/*
 * Checks the radius the wheel paths return at given angles.
 */
package com.elroria;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WheelPathTest {

    @Test
    public void circleRadiusIsOneAtEveryAngle() {
        CircleWheelPath circle = new CircleWheelPath();
        // The steps 0, 0.5, …, 6.0 give thirteen angles below 2π, and a delta of 0 demands exactly
        // 1 at each.
        for (double angle = 0; angle < 2 * Math.PI; angle += 0.5) {
            assertEquals(1, circle.getRadiusAtRadians(angle), 0);
        }
    }

    @Test
    public void ovalRadiusIsItsScaledSemiAxisAtZeroAndHalfPi() {
        OvalWheelPath oval = new OvalWheelPath(3, 4);
        // With arguments 3 and 4, the radius is 15 at angle 0 and 20 at π/2, so both semi-axes are
        // scaled by the same factor of 5.
        assertEquals(15, oval.getRadiusAtRadians(0), 1e-9);
        assertEquals(20, oval.getRadiusAtRadians(Math.PI / 2), 1e-9);
    }
}
