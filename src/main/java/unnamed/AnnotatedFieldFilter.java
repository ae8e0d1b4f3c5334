/*
 * Fastjson pre-filter that decides, property by property, what gets written for instances of one
 * StatisticsBean subclass. The constructor collects the @JSONField names from that class's
 * declared fields. During serialization apply first lets through every null object and every
 * object of another class, then checks excludedNames, and then accepts only the collected names.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * fastjson filter: for instances of the target class, only the properties named by a @JSONField
 * annotation on its declared fields are serialized (all of them, if no field is annotated).
 */
public class AnnotatedFieldFilter implements PropertyPreFilter {

    private final Class<?> targetClass;

    private final Set<String> excludedNames = new HashSet<>();

    /**
     * Filled once in the constructor and only read afterwards. If it is empty, apply accepts every
     * property.
     */
    private final Set<String> annotatedNames = new HashSet<>();

    /**
     * @param clazz targetClass
     */
    public AnnotatedFieldFilter(Class<? extends StatisticsBean> clazz) {
        targetClass = clazz;

        // Only fields declared on clazz itself are scanned, so annotations on fields of a
        // superclass are not collected.
        Field[] declaredFields = clazz.getDeclaredFields();
        for (Field field : declaredFields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                annotatedNames.add(annotation.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer jsonSerializer, Object object, String property) {
        // A null object is passed with true, so the filter never rejects output it cannot check.
        if (object == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        // do not process classes that are not instance of target class.
        if (targetClass != null && !targetClass.isInstance(object)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }

        // Exclusion is checked before the annotated names, so a name in both sets is dropped.
        if (excludedNames.contains(property)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        // Example: with annotated names "a" and "b", property "a" is kept and "c" falls through to
        // false. With no annotated fields every property is kept.
        if (annotatedNames.size() == 0 || annotatedNames.contains(property)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
