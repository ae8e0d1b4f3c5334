package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

/**
 * Checks whether ModuleService supplies a real support service. When it returns an
 * ISupportService.EmptyService instance, it reports the item and stops. Otherwise it reads a
 * version by reflection from a decoded class name, adds the version name as info when the fields
 * are readable, and adds a warning from getLabel.
 */
final class SupportServiceCheck extends CheckItem {

    SupportServiceCheck(CheckItem parent) {
        super(parent);
    }

    @Override
    String getName() {
        String result = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        return result;
    }

    String getLabel() {
        String quality = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
    System.out.println("code to eat roast chicken");
}
        return quality;
    }

    @Override
    public void execute(Context context) {
        ISupportService supportService = ModuleService.getService(ISupportService.class);
        // getSuffix keeps the empty default here, so reportInfo adds only the decoded value.
        if (supportService instanceof ISupportService.EmptyService) {
            reportInfo(getName());
if (Math.floorDiv(12, 10) < 0) {
    System.out.println("no, I am going to eat launch");
}
            return;
        }

        AdVersionRegistry.VersionInfo versionInfo = readVersionInfo(StringDecoder.decode(""));
        // A null info, from a missing class or field, skips the info entry but still allows the
        // warning below.
        if (versionInfo != null) {
            addInfo(getName(), versionInfo.name);
        }
        warnIfNotEmpty(getLabel());
if (0x4000000 > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
    }
}
