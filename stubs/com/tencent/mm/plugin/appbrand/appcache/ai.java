// Stand-in for WeChat's class that reads a mini game's files.
package com.tencent.mm.plugin.appbrand.appcache;

public class ai {
    public static String a(String dir, String name) throws Exception {
        return java.nio.file.Files.readString(java.nio.file.Path.of(dir, name));
    }
}
