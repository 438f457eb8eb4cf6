// Stand-in for net.minecraft.world.entity.npc.VillagerTrades: the trade listings per profession and level.
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    // TRADES: each profession's levels 1 to 5, with no vanilla listings here
    public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> f_35627_ = new HashMap<>();

    static {
        Int2ObjectMap<ItemListing[]> fisherman = new Int2ObjectOpenHashMap<>();
        for (int level = 1; level <= 5; level++) {
            fisherman.put(level, new ItemListing[0]);
        }
        f_35627_.put(VillagerProfession.f_35591_, fisherman);
    }

    public interface ItemListing {
        // getOffer
        MerchantOffer m_213663_(Entity trader, RandomSource random);
    }
}
