package com.garnotix.tweenaccessors;

/**
 * The Class Value.
 */
public class Value {
	
	/** The val. */
	private float val = 1.0f;
	
	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public float getValue() {
		// Starts at 1.0 until setValue stores a new value.
		return val;
	}
	
	/**
	 * Sets the value.
	 *
	 * @param newVal the new value
	 */
	public void setValue(float newVal) {
		val = newVal;
	}
}
