/*
 * Stand-in for the device (see README.md): does the GL thread's part for AndroidLauncher under
 * Robolectric. It creates the surface, draws frames and turns taps into MotionEvents on the view.
 */
package com.melsatix.skippingtime.device;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.melsatix.skippingtime.android.AndroidLauncher;

public class Device {
	/**
	 * Every call but glGetString does nothing and returns null, unlike a real GL10.
	 */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	private final AndroidGraphics graphics;
	private final float scale;

	/** Starts AndroidLauncher on a screen of width by height pixels and draws its first frame. */
	public Device(int width, int height) {
		Robolectric.buildActivity(AndroidLauncher.class).setup();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, width, height);
		scale = width / 136f;
		frame();
	}

	public void frame() {
		graphics.onDrawFrame(GL);
	}

	/** A finger down and up at x, y in game units, each handed on by the frame after it. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void touch(int action, float x, float y) {
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * scale, y * scale, 0));
		frame();
	}
}
