/*
 * Stand-in for the device's GPU (see README.md): a Robolectric shadow of GLES20 that hands out
 * fresh shader, program and texture ids and reports every compile and link as done. GLES20's other natives
 * do nothing under Robolectric.
 */
package com.melsatix.skippingtime.device;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.opengl.GLES20;

@Implements(GLES20.class)
public class ShadowGLES20 {
	private static int names;

	@Implementation
	protected static String glGetString(int name) {
		return "";
	}

	@Implementation
	protected static int glCreateShader(int type) {
		return ++names;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ++names;
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset) {
		for (int i = 0; i < n; i++) {
			textures[offset + i] = ++names;
		}
	}

	/**
	 * Every query but the compile status reads 0 here, unlike real GLES20.
	 */
	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}
}
