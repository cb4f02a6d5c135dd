// Stand-in for Minecraft's ZombieVillager; tradeOffers and gossips are public, as the mod's access transformer makes them.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class ZombieVillager extends LivingEntity {
    public MerchantOffers tradeOffers;
    public CompoundTag gossips;
    public VillagerData villagerData;
    public int villagerXp;
    public boolean baby;

    public ZombieVillager(Level level) { super(null, level); }

    public VillagerData getVillagerData() { return villagerData; }

    public int getVillagerXp() { return villagerXp; }

    public boolean isBaby() { return baby; }
}
