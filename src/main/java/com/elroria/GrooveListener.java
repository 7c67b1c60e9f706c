/*
 * A callback that receives the number of a changed section.
 */
package com.elroria;

public interface GrooveListener {

	public void onGrooveChange(int sectionNumber);
}
