package com.torlanex.jlongg.crashhandler;

import com.jz.airbag.ICrashHandler;
import com.jz.basic.log.LogProxy;
import com.torlanex.jlongg.main.application.UclientApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Writes each crash to the app's files (crash/&lt;time&gt;.txt) and to the log. */
public class JgjCatchCrashExceptionHandler implements ICrashHandler {

    @Override
    public void onCrash(String type, String stack) {
        LogProxy.instance().e("crash", type + "\n" + stack);
        File dir = new File(UclientApplication.getInstance().getFilesDir(), "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) return;
        try (FileWriter out = new FileWriter(new File(dir, System.currentTimeMillis() + ".txt"))) {
            out.write(type + "\n" + stack);
        } catch (IOException ignored) {
            // the process is ending; nothing else to do with the crash
        }
    }
}
