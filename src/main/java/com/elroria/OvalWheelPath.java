/*
 * An elliptical wheel path whose semi-axes come from A and B.
 */
package com.elroria;

public class OvalWheelPath extends CustomWheelPath {

	double A=1;
	double B=1;
	
	public OvalWheelPath(double A,double B){
		this.A=A;
		this.B=B;
	}
	
	
	@Override
	public double getRadiusAtRadians(double radians) {
		// Both axes are scaled by sqrt(A²+B²); A=B=1 gives a=b=√2.
		double scale = Math.sqrt(Math.pow(A, 2)+Math.pow(B, 2));
		double a = A * scale;
		double b = B * scale;
		// Polar radius of the ellipse: a at angle 0, b at π/2.
		return ((a*b)/Math.sqrt(Math.pow(b*Math.cos(radians), 2) + Math.pow(a*Math.sin(radians), 2)));
	}

	
	@Override
	public boolean sizeBasedOnRadius() {
		return false;
	}
}
