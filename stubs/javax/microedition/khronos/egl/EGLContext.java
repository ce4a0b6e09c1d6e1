/*
 * Stand-in for the device's EGL (see README.md). Robolectric's parent class loader loads
 * javax.microedition.khronos, so the real class would reach for native code. getEGL() gives an EGL10
 * that succeeds at everything and reports one config from eglChooseConfig.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) ((int[]) args[4])[0] = 1;
				// Object-returning calls such as eglGetDisplay give null here, unlike real EGL,
				// which returns handles.
				return method.getReturnType() == boolean.class ? true : method.getReturnType() == int.class ? 0 : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
