// Stand-in for Minecraft's VillagerData.
package net.minecraft.world.entity.npc.villager;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import static net.minecraft.network.codec.ByteBufCodecs.*;

/**
 * Type and profession are plain strings, unlike Minecraft's registry types.
 */
public record VillagerData(String type, String profession, int level) {
    public static final StreamCodec<ByteBuf, VillagerData> STREAM_CODEC = StreamCodec.composite(
            STRING_UTF8, VillagerData::type, STRING_UTF8, VillagerData::profession, VAR_INT, VillagerData::level, VillagerData::new);
}
