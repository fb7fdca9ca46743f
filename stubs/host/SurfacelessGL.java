// Stand-in for the device's OpenGL ES driver: under Robolectric the GL thread gets no surface, so
// the start and the tests hand this GL10 to GameRenderer. It draws nothing: glGenTextures hands
// out new texture names, and every other call is taken and answers zero.
package host;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class SurfacelessGL {
    private SurfacelessGL() {
    }

    public static GL10 create() {
        int[] last = {0};
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGenTextures")) {
                        int[] names = (int[]) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++)
                            names[(Integer) args[2] + i] = ++last[0];
                    }
                    Class<?> type = method.getReturnType();
                    return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
                });
    }
}
