// Stand-in for net.minecraftforge.common.ForgeInternalHandler: holds the server's loot modifier manager.
package net.minecraftforge.common;

import net.minecraftforge.common.loot.LootModifierManager;

public class ForgeInternalHandler {
    private static final LootModifierManager INSTANCE = new LootModifierManager();

    public static LootModifierManager getLootModifierManager() {
        return INSTANCE;
    }
}
