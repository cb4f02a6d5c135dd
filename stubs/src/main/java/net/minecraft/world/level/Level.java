// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * isClientSide comes from the class, so any level that is not a ServerLevel counts as client side;
 * Minecraft reads a flag instead.
 */
public class Level {
    public final Map<Integer, Entity> entities = new HashMap<>();
    public long gameTime;
    public boolean isClientSide() { return !(this instanceof ServerLevel); }

    public long getGameTime() { return gameTime; }

    public Entity getEntity(int id) { return entities.get(id); }

    public boolean addFreshEntity(Entity entity) { return entities.putIfAbsent(entity.getId(), entity) == null; }
}
