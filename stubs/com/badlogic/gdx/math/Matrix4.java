package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX 0.9.x: a 4 by 4 matrix in column-major order.
 */
public class Matrix4 {
	public final float[] val = new float[16];

	/** An orthographic projection of the box left..right, bottom..top, near..far. */
	public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
		for (int i = 0; i < 16; i++) val[i] = 0;
		val[0] = 2 / (right - left);
		val[5] = 2 / (top - bottom);
		val[10] = -2 / (far - near);
		val[12] = -(right + left) / (right - left);
		val[13] = -(top + bottom) / (top - bottom);
		val[14] = -(far + near) / (far - near);
		val[15] = 1;
		return this;
	}
}
