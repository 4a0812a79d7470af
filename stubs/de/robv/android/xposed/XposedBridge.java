// Stand-in for the Xposed framework.
package de.robv.android.xposed;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;

public class XposedBridge {
    private static final HashMap<Method, XC_MethodHook> hooks = new HashMap<>();

    public static void log(String text) {
        Log.i("Xposed", text);
    }

    /**
     * Keeps only the last callback per method; Xposed chains them all.
     */
    public static void hookAllMethods(Class<?> hookClass, String methodName, XC_MethodHook callback) {
        for (Method method : hookClass.getDeclaredMethods())
            if (method.getName().equals(methodName))
                hooks.put(method, callback);
    }

    public static Object invoke(Method method, Object... args) throws Throwable {
        var param = new XC_MethodHook.MethodHookParam();
        param.args = args;
        param.setResult(method.invoke(null, args));
        hooks.get(method).afterHookedMethod(param);
        return param.getResult();
    }
}
