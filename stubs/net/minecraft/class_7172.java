// Stand-in for Minecraft 1.21.4, not the game's code: SimpleOption: a value kept valid by its callbacks, a change
// callback, and the caption and value text a control would show.
package net.minecraft;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public final class class_7172<T> {
    public final class_2561 field_38280;
    public final class_7277<T> field_37863;
    public final Function<T, class_2561> field_37864;
    public final class_7178<T> field_37865;
    private final T field_37866;
    private final Consumer<T> field_37867;
    private T field_37868;

    public class_7172(String key, class_7277<T> tooltipFactory, class_7303<T> valueTextGetter, class_7178<T> callbacks, T defaultValue, Consumer<T> changeCallback) {
        field_38280 = class_2561.method_43471(key);
        field_37863 = tooltipFactory;
        field_37864 = value -> valueTextGetter.toString(field_38280, value);
        field_37865 = callbacks;
        field_37866 = field_37868 = defaultValue;
        field_37867 = changeCallback;
    }

    public static class_7172<Boolean> method_41750(String key, class_7277<Boolean> tooltipFactory, boolean defaultValue, Consumer<Boolean> changeCallback) {
        return new class_7172<>(key, tooltipFactory, (caption, value) -> class_315.method_41783(caption, class_2561.method_43470(value ? "ON" : "OFF")),
                Optional::of, defaultValue, changeCallback);
    }

    public static <T> class_7277<T> method_42717(class_2561 text) { return value -> text; }

    public T method_41753() { return field_37868; }

    /** An invalid value falls back to the default; a real change reaches the change callback. */
    public void method_41748(T value) {
        T valid = field_37865.method_41758(value).orElse(field_37866);
        if (!Objects.equals(field_37868, valid)) {
            field_37868 = valid;
            field_37867.accept(valid);
        }
    }

    /** TooltipFactory; the game's gives a Tooltip, this one the tooltip's text. */
    public interface class_7277<T> {
        class_2561 apply(T value);
    }

    /** ValueTextGetter. */
    public interface class_7303<T> {
        class_2561 toString(class_2561 optionText, T value);
    }

    /** Callbacks, as far as validating a value. */
    public interface class_7178<T> {
        Optional<T> method_41758(T value);
    }

    /** ValidatingIntSliderCallbacks: whole numbers from min to max, both included. */
    public record class_7174(int comp_593, int comp_594, boolean comp_2661) implements class_7178<Integer> {
        public class_7174(int min, int max) { this(min, max, true); }

        @Override public Optional<Integer> method_41758(Integer value) {
            return value >= comp_593 && value <= comp_594 ? Optional.of(value) : Optional.empty();
        }
    }
}
