// Stand-in for Minecraft's Villager; its AI is not rebuilt.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
    public VillagerData villagerData;
    public int villagerXp;
    public int age;
    public MerchantOffers offers;
    public CompoundTag gossips;

    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

    public void setVillagerData(VillagerData data) { villagerData = data; }

    public void setVillagerXp(int xp) { villagerXp = xp; }

    public void setAge(int age) { this.age = age; }

    /**
     * Does nothing in this stub, unlike Minecraft, where it rebuilds the villager's brain.
     */
    public void refreshBrain(ServerLevel level) {}

    public void setOffers(MerchantOffers offers) { this.offers = offers; }

    public void setGossips(CompoundTag gossips) { this.gossips = gossips; }
}
