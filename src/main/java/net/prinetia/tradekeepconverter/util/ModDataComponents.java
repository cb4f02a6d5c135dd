/*
 * Declares the converter's two integer item components, charges and stored XP, in a deferred
 * register under the mod id. Both come from the same private factory.
 */
package net.prinetia.tradekeepconverter.util;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The converter's data components, saved with the item and synced to clients.
 */
public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "tradekeepconverter");

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> CHARGES = DATA_COMPONENTS.register("charges", ModDataComponents::savedAndSynced);

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> STORED_XP = DATA_COMPONENTS.register("stored_xp", ModDataComponents::savedAndSynced);

    /**
     * Both holders pass this method as their supplier, so the two components are built the same
     * way. The deferred register calls it when its registry event fires, and each call builds a
     * separate type object.
     */
    private static DataComponentType<Integer> savedAndSynced() {
        return DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build();
    }
}
