// Stand-in for the Xposed framework.
package de.robv.android.xposed.callbacks;

public interface XC_LoadPackage {
    class LoadPackageParam {
        public String packageName;
        public ClassLoader classLoader;
    }
}
