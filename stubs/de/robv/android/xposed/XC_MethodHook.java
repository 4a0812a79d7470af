// Stand-in for the Xposed framework.
package de.robv.android.xposed;

public abstract class XC_MethodHook {
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    public static class MethodHookParam {
        public Object[] args;
        private Object result;

        public Object getResult() {
            return result;
        }

        /**
         * Unlike Xposed, setting a result sets no early-return flag.
         */
        public void setResult(Object result) {
            this.result = result;
        }
    }
}
