/*
 * Declares the mod's six container menu types under the gahoodrpg namespace and hands them to
 * Forge. Each public RegistryObject is only a handle until the DeferredRegister, attached to the
 * event bus by register(), fires its registry event. The supplier lambdas run at that point, not
 * at class load, so register() must be called before that event for any of these handles to be
 * filled.
 */
package com.jalmevo.gahoodrpg.common.registries;

import com.jalmevo.gahoodrpg.common.menus.BossSpawnTableMenu;
import com.jalmevo.gahoodrpg.common.menus.ForgingStationMenu;
import com.jalmevo.gahoodrpg.common.menus.GahArmorCraftingStationMenu;
import com.jalmevo.gahoodrpg.common.menus.GahTrinketCraftingStationMenu;
import com.jalmevo.gahoodrpg.common.menus.GahWeaponCraftingStationMenu;
import com.jalmevo.gahoodrpg.common.menus.StatInjectionStationMenu;

import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MenuRegistry implements IRegistry {

    /**
     * Entries are keyed by the path given to register, so the first one below becomes
     * gahoodrpg:forging_station_menu_type. Paths must be unique within this register.
     */
    private static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "gahoodrpg");
    /**
     * Each menu class's constructor reference is the factory this MenuType uses to build instances
     * of that menu.
     */
    public static final RegistryObject<MenuType<ForgingStationMenu>> FORGING_STATION_MENU_TYPE = MENU_TYPES.register("forging_station_menu_type", () -> new MenuType<>(ForgingStationMenu::new, FeatureFlagSet.m_246902_()));
    public static final RegistryObject<MenuType<GahWeaponCraftingStationMenu>> GAH_WEAPON_CRAFTING_STATION_MENU_TYPE = MENU_TYPES.register("gah_weapon_crafting_station_menu_type", () -> new MenuType<>(GahWeaponCraftingStationMenu::new, FeatureFlagSet.m_246902_()));
    public static final RegistryObject<MenuType<GahArmorCraftingStationMenu>> GAH_ARMOR_CRAFTING_STATION_MENU_TYPE = MENU_TYPES.register("gah_armor_crafting_station_menu_type", () -> new MenuType<>(GahArmorCraftingStationMenu::new, FeatureFlagSet.m_246902_()));
    public static final RegistryObject<MenuType<GahTrinketCraftingStationMenu>> GAH_TRINKET_CRAFTING_STATION_MENU_TYPE = MENU_TYPES.register("gah_trinket_crafting_station_menu_type", () -> new MenuType<>(GahTrinketCraftingStationMenu::new, FeatureFlagSet.m_246902_()));
    public static final RegistryObject<MenuType<StatInjectionStationMenu>> STAT_INJECTION_STATION_MENU_TYPE = MENU_TYPES.register("stat_injection_station_menu_type", () -> new MenuType<>(StatInjectionStationMenu::new, FeatureFlagSet.m_246902_()));
    public static final RegistryObject<MenuType<BossSpawnTableMenu>> BOSS_SPAWN_TABLE_MENU_TYPE = MENU_TYPES.register("boss_spawn_table_menu_type", () -> new MenuType<>(BossSpawnTableMenu::new, FeatureFlagSet.m_246902_()));

    private final IEventBus eventBus;

    public MenuRegistry(final IEventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void register() {
        // The static initializers queued all six entries before any instance could exist, so
        // attaching the register here carries every one of them into Forge's registry event.
        MENU_TYPES.register(this.eventBus);
    }

}
