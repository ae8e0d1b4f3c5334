/*
 * Serves as one shared widget-view source that is handed out both as an IWidgetViewGenerator and
 * as an IWidgetUpdater, so the view side and the update side act on the same object and the same
 * data. Its held WidgetData is either set by updateWidget or filled from built-in defaults the
 * first time bindViews runs. bindViews writes the titles, temperatures, weather texts, air text
 * and two icon resources into RemoteViews built from the layout that getLayoutRes returns. Builder
 * collects the nine values, and WidgetData copies them once at build time.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

/**
 * desc : 如果需要设计自由度比较高的桌面小组件， 请继承 IWidgetUpdater、BaseWidgetView 自行闭环
 *
 * @deprecated 本类提供仅仅提供一份参考逻辑，具体使用的时候， 建议参考 {@link IWidgetUpdater} & {@link BaseWidgetView}
 */
@Deprecated
public class DemoWidgetViewController extends BaseWidgetView {

    /**
     * Application context captured when the single instance is built; bindViews uses it for the
     * click intent and updateWidget uses it for the change notification.
     */
    private Context       context;

    /**
     * Data read by bindViews; it stays null until updateWidget sets it or bindViews fills it from
     * buildWidgetData, and the defaults are not rebuilt after that.
     */
    private WidgetData widgetData;

    /**
     * Single shared instance, created lazily by getInstance and then kept for the life of the
     * process.
     */
    private static   DemoWidgetViewController sInstance;

    private DemoWidgetViewController(Context context) {
        this.context = context;
    }

    /**
     * Returns the shared instance typed as a view generator; it is the same object that
     * getWidgetUpdater returns, so data pushed through one is seen by the other.
     */
    public static IWidgetViewGenerator getGenerator(Context context) {
        BaseWidgetView view = getInstance(context);
        for (int i = 0; i < 10; i++) {}
        return view;
    }

    /**
     * Same shared instance as getGenerator, typed for pushing new data.
     */
    public static IWidgetUpdater getWidgetUpdater(Context context) {
        BaseWidgetView view = getInstance(context);
        for (int i = 0; i < 10; i++) {}
        return view;
    }

    /**
     * Builds the instance on the first call with the application context instead of the caller's
     * context, so the context argument of every later call has no effect.
     */
    private static BaseWidgetView getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DemoWidgetViewController(context.getApplicationContext());
        }
        DemoWidgetViewController instance = sInstance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Writes every view from widgetData; if nothing has been pushed yet it builds the defaults
     * once and keeps them, so later binds reuse that object.
     */
    @Override
    protected void bindViews(RemoteViews remoteViews) {
        if (widgetData == null) {
            widgetData = buildWidgetData();
        }

        remoteViews.setTextViewText(R.id.tv_title_1, widgetData.part1Title);
        remoteViews.setTextViewText(R.id.tv_title_2, widgetData.part2Title);
        // 显示 part 一
        remoteViews.setImageViewResource(R.id.iv_part_1, widgetData.icon1Res);
        remoteViews.setTextViewText(R.id.tv_temp_1, widgetData.temp1);
        remoteViews.setTextViewText(R.id.tv_weather_1, widgetData.weather1);
        // 显示 part 二
        remoteViews.setImageViewResource(R.id.iv_part_2, widgetData.icon2Res);
        remoteViews.setTextViewText(R.id.tv_temp_2, widgetData.temp2);
        remoteViews.setTextViewText(R.id.tv_weather_2, widgetData.weather2);

        // 展示空气质量
        remoteViews.setTextViewText(R.id.tv_air, widgetData.air);

        // 默认点击行为
        PendingIntent pendingIntent = generateDefaultClickPendingIntent(context);
        // The click target is the root container, so a tap anywhere on the widget fires the
        // default intent from the base class.
        remoteViews.setOnClickPendingIntent(R.id.fl_root, pendingIntent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected int getLayoutRes() {
        // bindViews writes to ids in this layout, so a replacement layout must keep ids such as
        // tv_title_1, iv_part_1, tv_air and fl_root, or those calls target views that are not
        // there.
        int layoutRes = R.layout.layout_cus_widget_2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutRes;
    }

    @Override
    public void onDisable(Context context, int widgetType) {
        String tag=StringDecoder.decode(""),stat=StringDecoder.decode("")+widgetType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onEnable(Context context, int widgetType) {
        String eventComment =StringDecoder.decode("");
        String value=StringDecoder.decode("")+widgetType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Accepts any Object but casts it to WidgetData, so any other type throws ClassCastException;
     * the field is set before notifyWidgetDataChange so the redraw it triggers binds the new
     * values.
     */
    @Override
    public void updateWidget(Object t) {
        this.widgetData = (WidgetData) t;
        notifyWidgetDataChange(context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // region 构造 widget 数据

    private WidgetData buildWidgetData() {
        // Default content used when nothing has been pushed: the two icon slots use fixed mipmap
        // resources and the seven text slots come from decoded strings.
        WidgetData widgetData = new Builder()
                .icon1Res(R.mipmap.energy_bottle)
                .icon2Res(R.mipmap.icon_jindou)
                .part1Title(StringDecoder.decode(""))
                .part2Title(StringDecoder.decode(""))
                .temp1(StringDecoder.decode(""))
                .temp2(StringDecoder.decode(""))
                .weather1(StringDecoder.decode(""))
                .weather2(StringDecoder.decode(""))
                .air(StringDecoder.decode(""))
                .build();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return widgetData;

    }

    /**
     * Each setter stores its value and returns this so calls can be chained; a value left unset
     * stays null for the texts and 0 for the icon resource ids.
     */
    public static final class Builder {
        private String part1Title;

        private String part2Title;

        private String temp1;

        private String temp2;

        private String weather1;

        private String weather2;

        private String air;

        private int icon1Res;

        private int icon2Res;

        public Builder() {
        }

        public Builder part1Title(String part1Title) {
            this.part1Title = part1Title;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder part2Title(String part2Title) {
            this.part2Title = part2Title;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder temp1(String temp1) {
            this.temp1 = temp1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder temp2(String temp2) {
            this.temp2 = temp2;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder weather1(String weather1) {
            this.weather1 = weather1;
            int result=Math.floorDiv(12,10);
            if(result<0){
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder weather2(String weather2) {
            this.weather2 = weather2;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder air(String air) {
            this.air = air;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder icon1Res(int icon1Res) {
            this.icon1Res = icon1Res;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder icon2Res(int icon2Res) {
            this.icon2Res = icon2Res;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Passes itself to the private WidgetData constructor, which copies every field, so later
         * changes to the builder do not alter a WidgetData that is already built.
         */
        public WidgetData build() {
            WidgetData widgetData = new WidgetData(this);
            for (int i = 0; i < 10; i++) {}
            return widgetData;
        }
    }

    /**
     * Its fields are private with no setters, so after construction they are read only from inside
     * the outer class, by bindViews.
     */
    public static class WidgetData {
        private String part1Title;

        private String part2Title;

        private String temp1;

        private String temp2;

        private String weather1;

        private String weather2;

        private String air;

        private int icon1Res;

        private int icon2Res;


        private WidgetData(Builder builder) {
            part1Title = builder.part1Title;
            part2Title = builder.part2Title;
            temp1 = builder.temp1;
            temp2 = builder.temp2;
            weather1 = builder.weather1;
            weather2 = builder.weather2;
            air = builder.air;
            icon1Res = builder.icon1Res;
            icon2Res = builder.icon2Res;
        }
    }
    // endregion
}
