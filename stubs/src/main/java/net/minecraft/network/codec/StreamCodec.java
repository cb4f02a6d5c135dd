// Stand-in for Minecraft's StreamCodec.
package net.minecraft.network.codec;

import java.util.function.*;

public record StreamCodec<B, V>(BiConsumer<B, V> encoder, Function<B, V> decoder) {
    public V decode(B buffer) { return decoder.apply(buffer); }

    public void encode(B buffer, V value) { encoder.accept(buffer, value); }

    /**
     * Encoding ignores the value here, whereas Minecraft's unit codec throws if the value differs
     * from the expected one.
     */
    public static <B, V> StreamCodec<B, V> unit(V value) { return new StreamCodec<>((buffer, v) -> {}, buffer -> value); }

    public static <B, C, T1, T2, T3> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
            StreamCodec<? super B, T3> codec3, Function<C, T3> getter3, Function3<T1, T2, T3, C> factory) {
        return new StreamCodec<>((buffer, value) -> {
            codec1.encode(buffer, getter1.apply(value));
            codec2.encode(buffer, getter2.apply(value));
            codec3.encode(buffer, getter3.apply(value));
        }, buffer -> factory.apply(codec1.decode(buffer), codec2.decode(buffer), codec3.decode(buffer)));
    }

    public interface Function3<T1, T2, T3, R> { R apply(T1 first, T2 second, T3 third); }
}
