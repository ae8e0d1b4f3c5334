package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Arrays;
import java.util.List;

/**
 * Checks each ad type's version, read by reflection from the class named by its file name, against
 * that type's minimum code. check stops at the first type whose version is below its minimum: it
 * shows the warning toast ten times, schedules an ErrorRunnable with a 10000 ms delay, then
 * returns true. execute instead walks every type, recording readable versions as infos and
 * gathering unreadable ones into a single error entry on the root item.
 */
class AdVersionCheck extends CheckItem {

    /**
     * Holds every CheckAdType constant in declaration order, which sets the order of both the
     * check loop and the report.
     */
    private final List<CheckAdType> adTypes;

    AdVersionCheck(CheckItem parent) {
        super(parent);
        this.adTypes = Arrays.asList(CheckAdType.values());
    }

    @Override
    public boolean check(Context context) {
        for (CheckAdType adType : adTypes) {
AdVersionRegistry.VersionInfo versionInfo = readVersionInfo(adType.getFileName());
            // A null result means the class or its fields could not be read; such types never
            // block here and are only reported by execute.
            if (versionInfo != null && versionInfo.code < adType.getMinVersionCode()) {
                String message = StringDecoder.decode("") + adType.getName() + StringDecoder.decode("") + adType.getVersion();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                // The runnable throws VersionAccessError when it runs, so the failure arrives ten
                // seconds after the toasts.
                ThreadUtils.runInUIThreadDelayed(new ErrorRunnable(message), 10000L);
                for (int i = 0; i < 10; i++) {}
                return true;
            }
        }
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
        return false;
    }

    @Override
    String getName() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        return null;
    }

    @Override
    public void execute(Context context) {
        StringBuilder codeBuilder = new StringBuilder();
        for (CheckAdType type : adTypes) {
            AdVersionRegistry.VersionInfo versionInfo = readVersionInfo(type.getFileName());
            String name = type.getName() + StringDecoder.decode("");
            // An unreadable type is logged through reportInfo and also appended to codeBuilder
            // with a trailing comma; for example, two such types give "xA,xB," before the last
            // comma is trimmed.
            if (versionInfo == null) {
                reportInfo(name);
                codeBuilder.append(StringDecoder.decode(""));
                codeBuilder.append(name);
                codeBuilder.append(',');
                continue;
            }
            addInfo(name, versionInfo.getName());
        }
        // If no type is missing, the error gets code 100; otherwise the code is -1 and the value
        // is the collected list without its final comma. Both codes differ from Integer.MIN_VALUE,
        // so buildReport files them in the critical section.
        if (TextUtils.isEmpty(codeBuilder)) {
            addError(StringDecoder.decode(""), 100, StringDecoder.decode(""));
        } else {
            addError(StringDecoder.decode(""), -1,
                    codeBuilder.substring(0, codeBuilder.length() - 1));
        }
        for (int i = 0; i < 10; i++) {}
    }
}
