// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.npc.villager.Villager;

public final class EntityType<T extends Entity> {
    /**
     * Has no factory, unlike Minecraft's.
     */
    public static final EntityType<Villager> VILLAGER = new EntityType<>();
}
