// Stand-in for the Xposed framework.
package de.robv.android.xposed;

public class XposedHelpers {
    public static Class<?> findClass(String className, ClassLoader classLoader) throws Exception {
        return Class.forName(className, true, classLoader == null ? XposedHelpers.class.getClassLoader() : classLoader);
    }

    /**
     * Public no-argument methods only; Xposed also reaches non-public ones.
     */
    public static Object callStaticMethod(Class<?> clazz, String methodName) throws Exception {
        return clazz.getMethod(methodName).invoke(null);
    }

    public static Object callMethod(Object obj, String methodName) throws Exception {
        return obj.getClass().getMethod(methodName).invoke(obj);
    }
}
