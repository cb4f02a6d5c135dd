// Stand-in for Minecraft's MerchantOffers.
package net.minecraft.world.item.trading;

import java.util.ArrayList;
import net.minecraft.world.item.ItemStack;

public class MerchantOffers extends ArrayList<ItemStack> {
    /**
     * Shallow here; Minecraft copies each offer.
     */
    public MerchantOffers copy() { return (MerchantOffers) clone(); }
}
