package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in for the EGL driver, which the JVM has not got: placed before android-all, it
 * hands out an EGL10 that reports one config and succeeds at every call, so libGDX's host starts.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					// The count says one config, but no config is written, unlike real EGL.
					if (method.getName().equals("eglChooseConfig") && args[4] != null) {
						((int[]) args[4])[0] = 1;
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return true;
					}
					return type == int.class ? 0 : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
