package com.melsatix.skippingtime;

// The float that GameRenderer tweens for its fade.
public class Value {
	/**
	 * Starts at 1.
	 */
	private float val = 1;

	public float getValue() {
		return val;
	}

	public void setValue(float newVal) {
		val = newVal;
	}

}
