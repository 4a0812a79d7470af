package top.elrevik.wejumpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.io.File;
import java.io.FileOutputStream;

public class main implements IXposedHookLoadPackage, IXposedHookZygoteInit {

    private static final String WEXIN="com.tencent.mm";
    private static boolean kaiguan=true;
    private static XSharedPreferences sharedPreferences;
    private static String mag;

    @Override
    public void handleLoadPackage(final XC_LoadPackage.LoadPackageParam loadPackageParam) throws Throwable {

        if (!loadPackageParam.packageName.equals(WEXIN))
            return;

        final Class<?> ActivityThread = XposedHelpers.findClass(
                "android.app.ActivityThread", null);
        final Object mActivityThread = XposedHelpers.callStaticMethod(
                ActivityThread, "currentActivityThread");
        final Context context = (Context) XposedHelpers.callMethod(mActivityThread,
                "getSystemContext");

        IntentFilter intentFilter = new IntentFilter();
        String SETTING_CHANGED = "top.elrevik.wejumpp.SETTING_CHANGED";
        intentFilter.addAction(SETTING_CHANGED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                kaiguan=intent.getBooleanExtra("switch", true);
                mag=java.util.Objects.toString(intent.getStringExtra("magnification"),"10");
                XposedBridge.log("onReceive " + mag);
            }
        }, intentFilter);

        Class<?> cljump = XposedHelpers.findClass("com.tencent.mm.plugin.appbrand.appcache.ai", loadPackageParam.classLoader);

        XposedBridge.hookAllMethods(cljump, "a", new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
            }

            @Override
            protected void afterHookedMethod(MethodHookParam param) throws Throwable {

                readPreferences();

                if (param.args.length >= 2) {
                    if ("game.js".equals(param.args[1])) {
                        String ret = (String) param.getResult();
                        saveFile(ret,"game.txt");
                        XposedBridge.log(ret);
                        XposedBridge.log("before fix " + mag);
                        // Add the configured amount to every score increment of the game script
                        if (kaiguan) {
                            ret=ret.replace("this.score+=t","this.score+=t+="+mag);
                            saveFile(ret,"gamefixed.txt");
                        }
                        param.setResult(ret);
                    }
                }
            }
        });
    }

    @Override
    public void initZygote(StartupParam startupParam) throws Throwable {

        if(sharedPreferences == null){
            sharedPreferences = new XSharedPreferences(main.class.getPackage().getName(),"pref_mine");
            sharedPreferences.makeWorldReadable();
        }else{
            sharedPreferences.reload();
        }

    }

    public static void saveFile(String str,String name) {
        boolean sdCardExist= Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        String path;
        if(sdCardExist){
            path= Environment.getExternalStorageDirectory().toString()+File.separator+name;
        }else{
            path= Environment.getDownloadCacheDirectory().toString()+File.separator+name;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                outStream.write(str.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readPreferences() {
        sharedPreferences.reload();
        kaiguan = sharedPreferences.getBoolean("switch", true);
        mag = sharedPreferences.getString("magnification", "10");
    }
}
