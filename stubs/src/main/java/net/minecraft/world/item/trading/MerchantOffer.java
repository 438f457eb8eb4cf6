// Stand-in for net.minecraft.world.item.trading.MerchantOffer: one trade, with its costs, result and use counts.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;
    private int demand;

    public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier, int demand) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
        this.demand = demand;
    }

    public ItemStack m_45352_() { return baseCostA; } // getBaseCostA
    public ItemStack m_45364_() { return costB; } // getCostB
    public ItemStack m_45368_() { return result; } // getResult
    public int m_45371_() { return uses; } // getUses
    public int m_45373_() { return maxUses; } // getMaxUses
    public int m_45379_() { return xp; } // getXp
    public ItemStack m_45358_() { return baseCostA.m_41777_(); } // getCostA: no price adjustments here (no demand or special price)
    public ItemStack m_45370_() { return result.m_41777_(); } // assemble
    public boolean m_45380_() { return uses >= maxUses; } // isOutOfStock
    public void m_45374_() { uses++; } // increaseUses

    // satisfiedBy(ItemStack, ItemStack): both payments are the cost items in at least the cost counts
    public boolean m_45355_(ItemStack a, ItemStack b) {
        return isRequiredItem(a, m_45358_()) && a.m_41613_() >= m_45358_().m_41613_()
            && isRequiredItem(b, costB) && b.m_41613_() >= costB.m_41613_();
    }

    private static boolean isRequiredItem(ItemStack offered, ItemStack cost) {
        if (cost.m_41619_() && offered.m_41619_()) return true;
        return !offered.m_41619_() && offered.m_41720_() == cost.m_41720_();
    }

    // take(ItemStack, ItemStack): the costs come out of the payments
    public boolean m_45361_(ItemStack a, ItemStack b) {
        if (!m_45355_(a, b)) return false;
        a.m_41774_(m_45358_().m_41613_());
        if (!costB.m_41619_()) b.m_41774_(costB.m_41613_());
        return true;
    }
}
