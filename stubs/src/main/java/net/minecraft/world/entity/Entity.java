// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    private static int lastId;

    public int id = ++lastId;
    public double x, y, z;
    private final Level level;
    private Component customName;
    private boolean customNameVisible;

    /**
     * The type argument is ignored in this stub, unlike Minecraft, where the entity keeps it and
     * getType returns it.
     */
    public Entity(EntityType<?> type, Level level) { this.level = level; }

    public int getId() { return id; }

    public Level level() { return level; }

    public void copyPosition(Entity other) { x = other.x; y = other.y; z = other.z; }

    public double distanceToSqr(Entity other) { return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z); }

    public void discard() { level.entities.remove(id, this); }

    public boolean hasCustomName() { return customName != null; }

    public Component getCustomName() { return customName; }

    public void setCustomName(Component name) { customName = name; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
}
