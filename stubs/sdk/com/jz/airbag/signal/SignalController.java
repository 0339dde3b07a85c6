// Stand-in for the airbag library's native signal catcher (SIGQUIT/SIGABRT/SIGSEGV need its
// native code, which is not part of this build): only the member the app calls. No signal is
// caught; Java crashes still reach CrashExceptionManager.
package com.jz.airbag.signal;

import android.app.Application;

import com.jz.airbag.ICrashHandler;

public class SignalController {

    public static void initSignal(Application application, int[] signals, ICrashHandler handler) {
    }
}
