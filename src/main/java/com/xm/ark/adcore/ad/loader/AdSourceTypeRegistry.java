/*
 * Maps an ad source's type string and a numeric ad type to an AdSourceType category through a
 * two-level lookup table. The static initializer builds one inner table per source-type key, from
 * ad-type number to category, and registers it in sourceTypeTables. resolveAdSourceType takes a
 * loader, reads its source's type string and its ad type, and looks both up in turn. Any missing
 * piece on that path ends in AdSourceType.OTHER, so callers never receive null: no source, an
 * EmptyAdSource, an unregistered source type or an unlisted ad type.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.EmptyAdSource;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源类型登记处
 * 按广告源类型和广告类型编号查找对应的 {@link AdSourceType}
 */
public class AdSourceTypeRegistry {
    /**
     * The outer key is the string an AdSource reports from getSourceType(), and the inner key is
     * the loader's ad-type number. The map is filled once in the static initializer, which the JVM
     * finishes before any other code can use the class, and nothing shown changes it afterwards.
     * Each registration uses put, so a later table registered under an equal key would replace an
     * earlier one rather than merge with it.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeTables = new HashMap<>();

    static {
        {
            // Each brace-enclosed group creates its own inner table so the local name can be
            // reused. The table is registered before its entries are added. This works because the
            // outer map holds a reference to this same object, so later puts are visible through
            // it.
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            // Several numbers can share one category here: 3, 5 and 7 all resolve to FEED, while 9
            // and 11 both resolve to INTERACTION. A number missing from this group, such as 4,
            // resolves to OTHER.
            sourceTypeTable.put(3,
                    AdSourceType.FEED);
            sourceTypeTable.put(5,
                    AdSourceType.FEED);
            sourceTypeTable.put(6,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(7,
                    AdSourceType.FEED);
            sourceTypeTable.put(8,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(9,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(10,
                    AdSourceType.BANNER);
            sourceTypeTable.put(11,
                    AdSourceType.INTERACTION);
            // Worked example: a loader whose source type selects this table and whose ad type is
            // 12 resolves to FULL_VIDEO.
            sourceTypeTable.put(12,
                    AdSourceType.FULL_VIDEO);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            // The same number means different things in different tables. Here 6 is INTERACTION,
            // whereas the previous table maps 6 to REWARD_VIDEO, so an ad type only has a meaning
            // together with its source type.
            sourceTypeTable.put(1,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(2,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(4,
                    AdSourceType.FEED);
            sourceTypeTable.put(5,
                    AdSourceType.FULL_VIDEO);
            sourceTypeTable.put(6,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(7,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(8,
                    AdSourceType.FEED);
            sourceTypeTable.put(12,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(15,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(16,
                    AdSourceType.FEED);
            sourceTypeTable.put(17,
                    AdSourceType.FEED);
            // Three numbers, 20, 21 and 23, all map to BANNER; 22 is absent and therefore resolves
            // to OTHER.
            sourceTypeTable.put(20,
                    AdSourceType.BANNER);
            sourceTypeTable.put(21,
                    AdSourceType.BANNER);
            sourceTypeTable.put(23,
                    AdSourceType.BANNER);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            // This table starts at 2 and has no entry for 1, so ad type 1 under this source type
            // resolves to OTHER.
            sourceTypeTable.put(2,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(3,
                    AdSourceType.FEED);
            // Entries need not be in numeric order: 9 is added before 4, and a HashMap ignores
            // insertion order, so lookups are unaffected.
            sourceTypeTable.put(9,
                    AdSourceType.FEED);
            sourceTypeTable.put(4,
                    AdSourceType.FEED);
            sourceTypeTable.put(5,
                    AdSourceType.FEED);
            sourceTypeTable.put(6,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(7,
                    AdSourceType.BANNER);
            sourceTypeTable.put(8,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(10,
                    AdSourceType.INTERACTION);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            // Every number from 1 through 7 has an entry here, and 3 and 7 both give INTERACTION.
            sourceTypeTable.put(1,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(2,
                    AdSourceType.FEED);
            sourceTypeTable.put(3,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(4,
                    AdSourceType.BANNER);
            sourceTypeTable.put(5,
                    AdSourceType.FULL_VIDEO);
            sourceTypeTable.put(6,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(7,
                    AdSourceType.INTERACTION);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            // Single-entry table: only ad type 1 resolves to a real category, and every other
            // number falls back to OTHER.
            sourceTypeTable.put(1,
                    AdSourceType.FEED);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.INTERACTION);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.BANNER);
            sourceTypeTable.put(2,
                    AdSourceType.FEED);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.REWARD_VIDEO);
            // OTHER is stored explicitly for 2. resolveAdSourceType also returns OTHER for absent
            // numbers, so through that method 2 and an unlisted number such as 4 look the same.
            // Only code that reads sourceTypeTables directly sees the difference.
            sourceTypeTable.put(2,
                    AdSourceType.OTHER);
            sourceTypeTable.put(3,
                    AdSourceType.FEED);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            // Both 1 and 6 give REWARD_VIDEO, and both 2 and 5 give OTHER.
            sourceTypeTable.put(1,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(2,
                    AdSourceType.OTHER);
            sourceTypeTable.put(3,
                    AdSourceType.FEED);
            sourceTypeTable.put(4,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(5,
                    AdSourceType.OTHER);
            sourceTypeTable.put(6,
                    AdSourceType.REWARD_VIDEO);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            // 1 and 3 both map to FEED.
            sourceTypeTable.put(1,
                    AdSourceType.FEED);
            sourceTypeTable.put(2,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(3,
                    AdSourceType.FEED);
            sourceTypeTable.put(4,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(5,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(6,
                    AdSourceType.FULL_VIDEO);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(2,
                    AdSourceType.FEED);
            sourceTypeTable.put(3,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(4,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(5,
                    AdSourceType.FEED);
            // 7 is inserted before 6; as in the other tables, insertion order has no effect on
            // lookups.
            sourceTypeTable.put(7,
                    AdSourceType.BANNER);
            sourceTypeTable.put(6,
                    AdSourceType.SPLASH);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(2,
                    AdSourceType.FULL_VIDEO);
            sourceTypeTable.put(3,
                    AdSourceType.FEED);
            sourceTypeTable.put(4,
                    AdSourceType.FEED);
            sourceTypeTable.put(5,
                    AdSourceType.FEED);
            // Another explicit OTHER mapping, for ad type 6, which resolves the same as an
            // unlisted number.
            sourceTypeTable.put(6,
                    AdSourceType.OTHER);
            sourceTypeTable.put(7,
                    AdSourceType.SPLASH);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(2,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(3,
                    AdSourceType.FEED);
            sourceTypeTable.put(4,
                    AdSourceType.INTERACTION);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.BANNER);
            sourceTypeTable.put(2,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(3,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(4,
                    AdSourceType.FEED);
            sourceTypeTable.put(5,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(6,
                    AdSourceType.FULL_VIDEO);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            // 4 is added before 3, with no effect on lookups.
            sourceTypeTable.put(1,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(2,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(4,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(3,
                    AdSourceType.FEED);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(2,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(3,
                    AdSourceType.FULL_VIDEO);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.FEED);
            sourceTypeTable.put(2,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(3,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(4,
                    AdSourceType.SPLASH);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.REWARD_VIDEO);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.SPLASH);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(2,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(3,
                    AdSourceType.FULL_VIDEO);
            sourceTypeTable.put(4,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(5,
                    AdSourceType.BANNER);
            sourceTypeTable.put(6,
                    AdSourceType.FEED);
            sourceTypeTable.put(7,
                    AdSourceType.INTERACTION);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.REWARD_VIDEO);
            // Only 1, 6 and 8 are listed; 6 and 8 both give FEED, and 2 through 5 and 7 resolve to
            // OTHER.
            sourceTypeTable.put(8,
                    AdSourceType.FEED);
            sourceTypeTable.put(6,
                    AdSourceType.FEED);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            sourceTypeTable.put(1,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(2,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(4,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(5,
                    AdSourceType.BANNER);
            sourceTypeTable.put(8,
                    AdSourceType.FEED);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            // Maps 1, 2, 4 and 8 the same way as the previous table, lacks its 5, and adds 9 as a
            // second FEED code and 12 as a second INTERACTION code.
            sourceTypeTable.put(1,
                    AdSourceType.SPLASH);
            sourceTypeTable.put(2,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(4,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(8,
                    AdSourceType.FEED);
            sourceTypeTable.put(9,
                    AdSourceType.FEED);
            sourceTypeTable.put(12,
                    AdSourceType.INTERACTION);
        }
        {
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
            // 2 and 4 are added before 1.
            sourceTypeTable.put(2,
                    AdSourceType.REWARD_VIDEO);
            sourceTypeTable.put(4,
                    AdSourceType.INTERACTION);
            sourceTypeTable.put(1,
                    AdSourceType.SPLASH);
        }
        {
            // This source type is registered with an empty table, so every ad type under it
            // resolves to OTHER, the same result as for a source type that was never registered.
            final Map<Integer, AdSourceType> sourceTypeTable =
                    new HashMap<>();
            sourceTypeTables.put(StringDecoder.decode(""),
                    sourceTypeTable);
        }
    }

    /**
     * Resolves the category for the given loader. adLoader must not be null, since getSource() is
     * called on it directly. Every failed step leaves ret null, and the return substitutes OTHER.
     */
    public static AdSourceType resolveAdSourceType(AdLoader adLoader) {
        final AdSource source = adLoader.getSource();
        AdSourceType ret = null;
        // An EmptyAdSource is treated like a missing source and skips the lookup entirely, so it
        // always yields OTHER.
        if (source != null && !(source instanceof EmptyAdSource)) {
            // First-level lookup by the source's type string; an unregistered type gives null and
            // leaves ret null.
            final Map<Integer, AdSourceType> sourceTypeMap =
                    sourceTypeTables.get(adLoader.getSource().getSourceType());
            if (sourceTypeMap != null) {
                // Second-level lookup by ad type; a number not listed for this source type also
                // returns null.
                ret = sourceTypeMap.get(adLoader.getAdType());
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Turns every null outcome into OTHER, so the method never returns null.
        return ret != null ? ret : AdSourceType.OTHER;
    }
}
