/*
 * The base type for wheel shapes: it gives a radius for each angle.
 */
package com.elroria;

public abstract class CustomWheelPath {

	public abstract double getRadiusAtRadians(double radians);
	
	/**
	 * The default is true; subclasses override it to report otherwise.
	 */
	public boolean sizeBasedOnRadius(){
		return true;
	}
}
