// Stand-in for WeChat's class that reads a mini game's files.
package com.tencent.mm.plugin.appbrand.appcache;

import java.nio.file.Files;
import java.nio.file.Path;

public class ai {
    public static String a(String dir, String name) throws Exception {
        return Files.readString(Path.of(dir, name));
    }
}
