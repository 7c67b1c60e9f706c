/*
 * A callback with no arguments that asks for a redraw.
 */
package com.elroria;

public interface RedrawListener {

	public void redraw();
}
