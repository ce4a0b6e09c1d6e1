/*
 * Stand-in for the device's EGL context (see README.md): a plain subclass of the stand-in
 * EGLContext, so that EGL10's constants do not load the native GL implementation.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long context) {
		mEGLContext = context;
	}

	/**
	 * Gives null here; Android's class returns its GL object.
	 */
	@Override
	public GL getGL() {
		return null;
	}
}
