// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import static java.nio.charset.StandardCharsets.UTF_8;
import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    // Four bytes here; the variable-length form is not rebuilt.
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>(ByteBuf::writeInt, ByteBuf::readInt);

    /**
     * No length limit is checked here, unlike Minecraft's 32767-character cap.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>((buffer, value) -> {
        VAR_INT.encode(buffer, value.getBytes(UTF_8).length);
        buffer.writeBytes(value.getBytes(UTF_8));
    }, buffer -> buffer.readCharSequence(VAR_INT.decode(buffer), UTF_8).toString());
}
