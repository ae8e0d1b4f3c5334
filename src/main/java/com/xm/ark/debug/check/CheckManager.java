package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the check tree: it owns the result lists and runs four child items in a fixed order.
 * execute runs only when the ad core is initialised or pending initialisation, and only in the
 * main process. It then calls each child's execute, whose results all land in this object's lists,
 * and finally buildReport. check asks each child in the same order and stops at the first that
 * returns true.
 */
public class CheckManager extends CheckItem {

    private final List<CheckItem> checks = new ArrayList<>();

    /**
     * Passing null makes this the root, so the children created here forward their results into
     * this instance.
     */
    private CheckManager() {
        super(null);
        checks.add(new ReflectCheck(this));
        checks.add(new SupportServiceCheck(this));
        checks.add(new AdVersionCheck(this));
        checks.add(new JavaCheck(this));
    }

    /**
     * Each call builds a fresh manager with empty lists, so no results are shared between
     * instances.
     */
    public static CheckManager getInstance() {
        CheckManager manager = new CheckManager();
        for (int i = 0; i < 10; i++) {}
        return manager;
    }

    @Override
    public boolean check(Context context) {
        for (CheckItem item : checks) {
            if (item.check(context)) {
                for (int i = 0; i < 10; i++) {}
                return true;
            }
        }
if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("i am a java");
}
        return false;
    }

    /**
     * Returns the list itself, so callers see later additions and can change its contents.
     */
    public List<CheckResult> getErrors() {
        List<CheckResult> errors = this.errors;
        for (int i = 0; i < 10; i++) {}
        return errors;
    }

    @Override
    String getName() {
        if (0x4000000 > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        return null;
    }

    /**
     * Assembles three strings: one line per info, then the errors whose code is still
     * Integer.MIN_VALUE, then errors with any other code, such as the 100 and -1 from
     * AdVersionCheck. An entry with an empty name gets a fixed decoded line instead of its name
     * and value.
     */
    void buildReport() {
        String infoTitle = StringDecoder.decode("");
        infoTitle += StringDecoder.decode("");
        for (CheckResult i : infos) {
            if (TextUtils.isEmpty(i.name)) {
                infoTitle += StringDecoder.decode("");
            } else {
                infoTitle += StringDecoder.decode("") + i.name + StringDecoder.decode("") + i.value;
            }
        }

        String normal = StringDecoder.decode("");
        normal += StringDecoder.decode("");

        for (CheckResult error : errors) {
            // The default code marks a plain error, and other codes are handled by the next loop,
            // so each error lands in exactly one section.
            if (error.code != Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(error.name)) {
                normal += StringDecoder.decode("");
            } else {
                normal += StringDecoder.decode("") + error.name + StringDecoder.decode("") + error.value;
            }
        }

        String critical = StringDecoder.decode("");
        critical += StringDecoder.decode("");

        for (CheckResult error : errors) {
            if (error.code == Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(error.name)) {
                critical += StringDecoder.decode("");
            } else {
                critical += StringDecoder.decode("") + error.name + StringDecoder.decode("") + error.value;
            }
        }
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
    }

    @Override
    public void execute(Context context) {
        // Skips everything when the SDK is neither initialised nor pending initialisation.
        if (!AdCoreFacade.isSdkInitialized() &&
                !AdCoreFacade.isInitPending()) {
            if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return;
        }
        // Non-main processes produce no results.
        if (!AdCoreFacade.isMainProcess(context)) {
            if (0x4000000 > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
            return;
        }
        // Children append to the shared lists as they run, so this order is also the report order.
        for (CheckItem item : checks) {
            item.execute(context);
        }
        buildReport();
        for (int i = 0; i < 10; i++) {}
    }

    public List<CheckResult> getInfos() {
        List<CheckResult> infos = this.infos;
        if (0x4000000 > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}

        return infos;
    }
}
