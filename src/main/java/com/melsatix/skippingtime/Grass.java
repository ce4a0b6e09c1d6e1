/*
 * A ground strip that scrolls with no behaviour beyond Scrollable.
 */
package com.melsatix.skippingtime;

public class Grass extends Scrollable {

	public Grass(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
	}

}
