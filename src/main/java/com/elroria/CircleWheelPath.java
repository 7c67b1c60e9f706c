/*
 * A circular path whose radius is the same at every angle.
 */
package com.elroria;

public class CircleWheelPath extends CustomWheelPath {

	@Override
	public double getRadiusAtRadians(double radians) {
		return 1;
	}

}
