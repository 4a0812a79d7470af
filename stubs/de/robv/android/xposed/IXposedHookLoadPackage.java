// Stand-in for the Xposed framework.
package de.robv.android.xposed;

public interface IXposedHookLoadPackage {
    void handleLoadPackage(de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam loadPackageParam) throws Throwable;
}
