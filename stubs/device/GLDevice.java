package device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * Device stand-in for the GPU and its GL thread: gives the started libGDX host a surface and a GL
 * that accepts every call, then draws frames when asked, as the GL thread of a device would.
 */
public class GLDevice {
	private static final GL10 GL = (GL10) proxy(GL10.class);

	/** Creates the surface (800x480), which makes the host call the game's create() and resize(). */
	public static void createSurface() {
		AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
		graphics.onSurfaceCreated(GL, null);
		GL20 gl20 = (GL20) proxy(GL20.class);
		Gdx.gl = gl20;
		Gdx.gl20 = gl20;
		graphics.setGL20(gl20);
		graphics.onSurfaceChanged(GL, 800, 480);
	}

	/** Draws one frame: runs posted runnables and input, then the game's render(). */
	public static void frame() {
		((AndroidGraphics) Gdx.graphics).onDrawFrame(GL);
	}

	private static Object proxy(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (name.equals("glGetString")) {
					return "OpenGL ES 2.0 device stand-in";
				}
				// Any pname reads 4096; a real driver answers per pname.
				if (name.equals("glGetIntegerv")) {
					((IntBuffer) args[1]).put(0, 4096);
				}
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					// Shaders compile and link; they report no attributes or uniforms.
					int pname = (Integer) args[1];
					((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				}
				Class<?> result = method.getReturnType();
				if (result == int.class) {
					// glGen and glCreate always give 1; real GL gives distinct names.
					return name.startsWith("glGen") || name.startsWith("glCreate") ? 1 : 0;
				}
				return result == boolean.class ? true : null;
			}
		});
	}
}
