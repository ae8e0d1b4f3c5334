package unnamed;

import android.view.animation.Interpolator;

public abstract class Keyframe implements Cloneable {
    /**
     * The time at which the value will hold true.
     */
    float fraction;
    /**
     * The type of the value in this Keyframe. This type is determined at construction time.
     */
    Class valueType;
    /**
     * The optional time interpolator for the interval preceding this keyframe.
     */
    private Interpolator interpolator = null;
    /**
     * Flag to indicate whether this keyframe has a valid value.
     */
    boolean valueSet = false;

    /**
     * Constructs a Keyframe object with the given time and no value. The time defines the
     * time, as a proportion of an overall animation's duration, at which the value will hold true
     * for the animation.
     *
     * @param fraction The time, expressed as a value between 0 and 1, representing the fraction
     *                 of time elapsed of the overall animation duration.
     */
    public static Keyframe ofInt(float fraction) {
        return new IntKeyframe(fraction);
    }

    public static Keyframe ofFloat(float fraction, float value) {
        return new FloatKeyframe(fraction, value);
    }

    public static Keyframe ofInt(float fraction, int value) {
        return new IntKeyframe(fraction, value);
    }

    public static Keyframe ofFloat(float fraction) {
        return new FloatKeyframe(fraction);
    }



    /**
     * Sets the time interpolator for the interval preceding this keyframe.
     *
     * @param interpolator The time interpolator used in the interval preceding this keyframe.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Gets the value for this Keyframe.
     *
     * @return The value for this Keyframe.
     */
    public abstract Object getValue();

    /**
     * Sets the value for this Keyframe.
     *
     * @param value value for this Keyframe.
     */
    public abstract void setValue(Object value);
    /**
     * Gets the time for this keyframe, as a fraction of the overall animation duration.
     *
     * @return The time associated with this keyframe, as a fraction of the overall animation
     * duration. This should be a value between 0 and 1.
     */
    public float getFraction() {
        return fraction;
    }

    /**
     * Gets the optional interpolator for the interval preceding this keyframe.
     *
     * @return The optional interpolator for this interval.
     */
    public Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * Returns true if this keyframe has a valid value.
     *
     * @return boolean Returns true if this Keyframe has a valid value, false if it does not.
     */
    public boolean hasValue() {
        return valueSet;
    }

    @Override
    public abstract Keyframe clone();

    /**
     * This internal subclass is used for float values.
     */
    static class FloatKeyframe extends Keyframe {

        /**
         * The value of the animation at the time fraction.
         */
        float value;

        /**
         * Constructs a Keyframe object with the given time and value. The time defines the
         * time, as a proportion of an overall animation's duration, at which the value will hold true
         * for the animation.
         *
         * @param fraction The time, expressed as a fraction between 0 and 1, representing the fraction
         *                 of time elapsed of the overall animation duration, at which the value will hold true for
         *                 the animation.
         * @param value The value that the object will animate to as the animation time approaches
         * the time in this keyframe, and the the value animated from as the time passes the time in
         * this keyframe.
         */
        FloatKeyframe(float fraction, float value) {
            this.fraction = fraction;
            this.value = value;
            valueType = float.class;
            valueSet = true;
        }

        FloatKeyframe(float fraction) {
            this.fraction = fraction;
            valueType = float.class;
        }

        /**
         * Gets the value for this Keyframe.
         *
         * @return The value of this Keyframe.
         */
        @Override
        public Object getValue() {
            return value;
        }

        /**
         * Sets the value of this Keyframe.
         *
         * @param value value of this Keyframe.
         */
        @Override
        public void setValue(Object value) {
            if (value != null && value.getClass() == Float.class) {
                this.value = (float) value;
                valueSet = true;
            }
        }

        /**
         * Gets the value of this Keyframe.
         *
         * @return The value of this Keyframe.
         */
        public float getFloatValue() {
            return value;
        }

        @Override
        public FloatKeyframe clone() {
            FloatKeyframe kfClone = valueSet ? new FloatKeyframe(getFraction(), value) : new FloatKeyframe(getFraction());
            kfClone.setInterpolator(getInterpolator());
            return kfClone;
        }

    }

    /**
     * This internal subclass is used for int values.
     */
    static class IntKeyframe extends Keyframe {

        /**
         * The value of the animation at the time fraction.
         */
        int value;

        IntKeyframe(float fraction) {
            this.fraction = fraction;
            valueType = int.class;
        }

        IntKeyframe(float fraction, int value) {
            this.fraction = fraction;
            this.value = value;
            valueType = int.class;
            valueSet = true;
        }

        /**
         * Gets the value for this Keyframe.
         *
         * @return The value of this keyframe.
         */
        @Override
        public Object getValue() {
            return value;
        }

        /**
         * Sets the value of this Keyframe.
         *
         * @param value value of this Keyframe.
         */
        @Override
        public void setValue(Object value) {
            if (value != null && value.getClass() == Integer.class) {
                this.value = (int) value;
                valueSet = true;
            }
        }

        /**
         * Gets the value for this Keyframe.
         *
         * @return The value of this Keyframe.
         */
        public int getIntValue() {
            return value;
        }

        @Override
        public IntKeyframe clone() {
            IntKeyframe kfClone = valueSet ? new IntKeyframe(getFraction(), value) : new IntKeyframe(getFraction());
            kfClone.setInterpolator(getInterpolator());
            return kfClone;
        }

    }

}
