/*
 * Mutable 2D float point drawn from a shared ObjectPool, so callers can reuse instances instead of
 * allocating new ones. getInstance and copyInstance take a pooled object and set its coordinates,
 * and recycleInstance gives it back. Parcel support rebuilds a point from two floats read in x, y
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pooled floating-point point.
 */
public class MPPointF extends ObjectPool.Poolable {

    public float x;
    public float y;

    /**
     * The pool is created with the size argument 32 and a zero point as its prototype.
     */
    private static ObjectPool<MPPointF> pool = ObjectPool.create(32, new MPPointF(0, 0));

    static {
        pool.setReplenishPercentage(0.5f);
    }

    public MPPointF() {

    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance() {
        return pool.get();
    }

    public static MPPointF getInstance(float x, float y) {
        MPPointF result = pool.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static MPPointF copyInstance(MPPointF obj) {
        MPPointF result = pool.get();
        result.x = obj.x;
        result.y = obj.y;
        return result;
    }

    /**
     * A recycled point can be handed out again by getInstance, so callers must stop using it after
     * this call.
     */
    public static void recycleInstance(MPPointF instance) {
        pool.recycle(instance);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new MPPointF(0, 0);
    }

    public static final Parcelable.Creator<MPPointF> CREATOR = new Parcelable.Creator<MPPointF>() {

        @Override
        public MPPointF createFromParcel(Parcel source) {
            MPPointF r = new MPPointF(0, 0);
            r.readFromParcel(source);
            return r;
        }

        @Override
        public MPPointF[] newArray(int size) {
            return new MPPointF[size];
        }
    };

    /**
     * Reads x before y, so whatever writes the parcel must write the two floats in that order.
     */
    public void readFromParcel(Parcel source) {
        x = source.readFloat();
        y = source.readFloat();
    }
}
