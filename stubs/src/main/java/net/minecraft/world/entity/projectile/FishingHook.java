// Stand-in for net.minecraft.world.entity.projectile.FishingHook: a cast bobber that gets a bite after a while and, reeled in on a bite, rolls the fishing loot.
package net.minecraft.world.entity.projectile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class FishingHook extends Projectile {
    private static final ResourceLocation FISHING = new ResourceLocation("minecraft", "gameplay/fishing"); // BuiltInLootTables.FISHING
    private final int lureSpeed;
    private int timeUntilLured;
    private int timeUntilHooked;
    private int nibble;

    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        super(EntityType.f_20533_, level);
        m_5602_(player);
        player.f_36083_ = this; // updateOwnerInfo
        this.lureSpeed = lureSpeed;
        m_7678_(player.m_20185_(), player.m_20188_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
    }

    // tick: no fluids or flight here, so the bobber lies where it was cast as if in open water: a fish is
    // lured in 5 to 30 s (5 s less a lure level), comes up in 1 to 4 s and keeps biting for 1 to 2 s
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (nibble > 0) {
            nibble--;
        } else if (timeUntilHooked > 0) {
            if (--timeUntilHooked == 0) nibble = f_19796_.m_216332_(20, 40);
        } else if (timeUntilLured > 0) {
            if (--timeUntilLured == 0) timeUntilHooked = f_19796_.m_216332_(20, 80);
        } else {
            timeUntilLured = Math.max(1, f_19796_.m_216332_(100, 600) - lureSpeed * 20 * 5);
        }
    }

    // retrieve(ItemStack): reeled in during a bite, the fishing table's loot lands at the bobber; the bobber goes
    public int m_37156_(ItemStack rod) {
        int damage = 0;
        if (!m_9236_().f_46443_ && m_19749_() instanceof Player) {
            if (nibble > 0) {
                LootParams params = new LootParams.Builder((ServerLevel) m_9236_())
                    .m_287286_(LootContextParams.f_81455_, this)
                    .m_287235_(LootContextParamSet.m_165477_().m_81405_());
                LootTable table = m_9236_().m_7654_().m_278653_().m_278676_(FISHING);
                for (ItemStack stack : table.m_287195_(params)) {
                    m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
                }
                damage = 1;
            }
            m_146870_();
        }
        return damage;
    }

    // remove: its owner has no hook out any more (updateOwnerInfo)
    @Override
    public void m_142687_(RemovalReason reason) {
        if (m_19749_() instanceof Player player && player.f_36083_ == this) player.f_36083_ = null;
        super.m_142687_(reason);
    }

    public boolean isBiting() { // host: a fish is on the line (what the bobber's dip shows)
        return nibble > 0;
    }
}
