/*
 * Loads the module class named in src/main/assets/xposed_init, runs its startup and WeChat package
 * hooks against the stub Xposed and WeChat classes under Robolectric, and then reads a script
 * through the hooked reader. Each test writes a small sample script into target, so it can check
 * the returned text, the copies saved under target/cache, how the stored preferences change the
 * output and the log line written after a settings broadcast.
 */
package top.elrevik.wejumpp;

import static org.junit.Assert.*;

import android.content.Intent;

import com.tencent.mm.plugin.appbrand.appcache.ai;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.nio.file.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    static final String GAME = "this.score+=t;this.score+=t";

    static String load(String dir, String name) throws Throwable {
        // The class name is trimmed because the asset file may end in a newline, and each call
        // builds a fresh module, so its hooks are registered again.
        main module = (main) Class.forName(Files.readString(Path.of("src/main/assets/xposed_init")).trim())
                .getDeclaredConstructor().newInstance();
        module.initZygote(new main.StartupParam());
        var param = new XC_LoadPackage.LoadPackageParam();
        param.packageName = "com.tencent.mm";
        param.classLoader = MainTest.class.getClassLoader();
        module.handleLoadPackage(param);
        // Goes through the stub's invoke so that the module's after-hook can replace the text the
        // stub reader returned.
        return (String) XposedBridge.invoke(ai.class.getMethod("a", String.class, String.class), dir, name);
    }

    static String game(String name) throws Throwable {
        // The file is rewritten before every load, so the result does not depend on what an
        // earlier test left in target.
        Files.writeString(Path.of("target", name), GAME);
        return load("target", name);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Example {
        @Test
        public void run() throws Throwable {
            System.out.println(load(System.getProperty("game"), "game.js"));
        }
    }

    @Test
    public void rewritesEachScoreStepOfGameJsOnly() throws Throwable {
        // With no preferences stored, each "+=t" gains "+=10", while a script named main.js comes
        // back unchanged.
        assertEquals("this.score+=t+=10;this.score+=t+=10", game("game.js"));
        assertEquals(GAME, game("main.js"));
    }

    @Test
    public void savesTheScriptBeforeAndAfter() throws Throwable {
        // Java evaluates the arguments left to right, so game() writes both cache files before
        // readString opens them.
        assertEquals(game("game.js"), Files.readString(Path.of("target/cache/gamefixed.txt")));
        assertEquals(GAME, Files.readString(Path.of("target/cache/game.txt")));
    }

    @Test
    public void readsPreferencesOnEachCall() throws Throwable {
        var preferences = RuntimeEnvironment.getApplication().getSharedPreferences("pref_mine", 0);
        // The stub XSharedPreferences reads this same application store, so the value takes effect
        // on the next load.
        preferences.edit().putString("magnification", "3").commit();
        assertEquals("this.score+=t+=3;this.score+=t+=3", game("game.js"));
        preferences.edit().putBoolean("switch", false).commit();
        assertEquals(GAME, game("game.js"));
    }

    @Test
    public void takesSettingsByBroadcast() throws Throwable {
        game("game.js");
        // The first broadcast carries no extras, and the later one must still be handled and
        // logged with magnification 7.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("top.elrevik.wejumpp.SETTING_CHANGED"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("top.elrevik.wejumpp.SETTING_CHANGED")
                .putExtra("switch", false).putExtra("magnification", "7"));
        // Broadcast receivers only run once the main looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("Xposed").toString().contains("onReceive 7"));
    }
}
