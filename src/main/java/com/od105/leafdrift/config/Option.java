/*
 * One setting in a ConfigFile: a key and a value, at first the default; a change tells the file's
 * listeners. The kinds are Bool, Int and Decimal, the last two with bounds for the sliders.
 */
package com.od105.leafdrift.config;

public abstract class Option<T> {
    private final String key;
    private T value;
    /** Set by ConfigFile.add. */
    ConfigFile file;

    private Option(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String key() { return key; }

    public T get() { return value; }

    /** Setting the same value again tells nobody. */
    public void set(T value) {
        if (this.value.equals(value)) return;
        this.value = value;
        file.changed();
    }

    /** The stored text as a value; null if out of bounds, NumberFormatException if no number. */
    abstract T parse(String text);

    /** Takes a stored text for load, telling nobody; a bad text keeps the value as it was. */
    void read(String text) {
        try {
            T v = parse(text);
            if (v != null) value = v;
        } catch (NumberFormatException e) { /* does not parse: keep the value */ }
    }

    public static final class Bool extends Option<Boolean> {
        public Bool(String key, boolean value) { super(key, value); }

        @Override Boolean parse(String text) {
            return text.equals("true") || text.equals("false") ? Boolean.valueOf(text) : null;
        }
    }

    public static final class Int extends Option<Integer> {
        public final int min, max;

        public Int(String key, int value, int min, int max) {
            super(key, value); this.min = min; this.max = max;
        }

        @Override Integer parse(String text) {
            int v = Integer.parseInt(text);
            return v >= min && v <= max ? v : null;
        }
    }

    public static final class Decimal extends Option<Double> {
        public final double min, max;

        public Decimal(String key, double value, double min, double max) {
            super(key, value); this.min = min; this.max = max;
        }

        @Override Double parse(String text) {
            double v = Double.parseDouble(text);
            // Written this way round so NaN fails too.
            return v >= min && v <= max ? v : null;
        }
    }
}
