/*
 * Builds the mod's list of weapon items as a side effect of class initialization. Each public
 * constant passes a fresh item through register, which appends it to the shared list and hands it
 * back. The list order therefore follows the field order, and the three vanilla items from the
 * static block come last. Most variants are anonymous subclasses of a tier base class that only
 * choose a GahMaterial, which IGahWeapon.getBaseStats turns into stats. getAll and isWeapon both
 * read that same list, which is complete once the class has finished initializing.
 */
package com.jalmevo.gahoodrpg.common.items.weapons;

import com.jalmevo.gahoodrpg.common.items.GahMaterial;
import com.jalmevo.gahoodrpg.common.items.weapons.tier0.VanillaBowItem;
import com.jalmevo.gahoodrpg.common.items.weapons.tier0.VanillaShieldItem;
import com.jalmevo.gahoodrpg.common.items.weapons.tier0.VanillaWandItem;
import com.jalmevo.gahoodrpg.common.items.weapons.tier1.BowOfTheFields;
import com.jalmevo.gahoodrpg.common.items.weapons.tier1.ShieldOfTheFields;
import com.jalmevo.gahoodrpg.common.items.weapons.tier1.SwordOfTheFields;
import com.jalmevo.gahoodrpg.common.items.weapons.tier1.WandOfTheFields;
import com.jalmevo.gahoodrpg.common.items.weapons.tier2.PharaohsBlade;
import com.jalmevo.gahoodrpg.common.items.weapons.tier2.PharaohsCoffin;
import com.jalmevo.gahoodrpg.common.items.weapons.tier2.PharaohsRecurve;
import com.jalmevo.gahoodrpg.common.items.weapons.tier2.PharaohsSerpent;
import com.jalmevo.gahoodrpg.common.items.weapons.tier3.JunglesDepths;
import com.jalmevo.gahoodrpg.common.items.weapons.tier3.JunglesHeart;
import com.jalmevo.gahoodrpg.common.items.weapons.tier3.JunglesJaw;
import com.jalmevo.gahoodrpg.common.items.weapons.tier3.JunglesThorn;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class GahWeapons {

    /**
     * Must stay declared above the constants: static fields initialize in text order, so if it
     * came later the first register call would find it still null and throw.
     */
    private static final List<Item> REGISTER = new ArrayList<>();

    /**
     * Has no duplicate check: registering one item twice lists it twice, which isWeapon tolerates
     * but callers of getAll will see.
     */
    public static Item register(Item weapon) {
        REGISTER.add(weapon);
        return weapon;
    }

    /**
     * Returns the live list itself, not a copy, so anything a caller adds or removes changes what
     * isWeapon reports.
     */
    public static List<Item> getAll() {
        return REGISTER;
    }

    /**
     * Scans linearly with Item.equals; with the 33 items registered in this class, an item not in
     * the list costs 33 comparisons before false.
     */
    public static boolean isWeapon(Item item) {
        return getAll().stream().anyMatch(weapon -> weapon.equals(item));
    }

    /**
     * Each anonymous subclass only chooses getGahMaterial; the tier base class supplies everything
     * else, and the chosen material decides the base stats.
     */
    public static final Item WOODEN_WAND = register(new VanillaWandItem() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.WOOD;
        }
    });

    public static final Item IRON_BOW = register(new VanillaBowItem() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.IRON;
        }
    });

    public static final Item IRON_WAND = register(new VanillaWandItem() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.IRON;
        }
    });

    public static final Item GOLDEN_BOW = register(new VanillaBowItem() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.GOLDEN;
        }
    });

    public static final Item GOLDEN_WAND = register(new VanillaWandItem() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.GOLDEN;
        }
    });

    public static final Item DIAMOND_BOW = register(new VanillaBowItem() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.DIAMOND;
        }
    });

    public static final Item DIAMOND_WAND = register(new VanillaWandItem() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.DIAMOND;
        }
    });

    public static final Item IRON_SHIELD = register(new VanillaShieldItem() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.IRON;
        }
    });

    public static final Item GOLDEN_SHIELD = register(new VanillaShieldItem() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.GOLDEN;
        }
    });

    public static final Item DIAMOND_SHIELD = register(new VanillaShieldItem() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.DIAMOND;
        }
    });

    /**
     * From here on, the three variants of each tier-1 weapon differ only in material: bronze,
     * silver and amethyst.
     */
    public static final Item BRONZE_SWORD_OF_THE_FIELDS = register(new SwordOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.BRONZE;
        }
    });

    public static final Item SILVER_SWORD_OF_THE_FIELDS = register(new SwordOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.SILVER;
        }
    });

    public static final Item AMETHYST_SWORD_OF_THE_FIELDS = register(new SwordOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.AMETHYST;
        }
    });

    public static final Item BRONZE_BOW_OF_THE_FIELDS = register(new BowOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.BRONZE;
        }
    });

    public static final Item SILVER_BOW_OF_THE_FIELDS = register(new BowOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.SILVER;
        }
    });

    public static final Item AMETHYST_BOW_OF_THE_FIELDS = register(new BowOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.AMETHYST;
        }
    });

    public static final Item BRONZE_WAND_OF_THE_FIELDS = register(new WandOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.BRONZE;
        }
    });

    public static final Item SILVER_WAND_OF_THE_FIELDS = register(new WandOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.SILVER;
        }
    });

    public static final Item AMETHYST_WAND_OF_THE_FIELDS = register(new WandOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.AMETHYST;
        }
    });

    public static final Item BRONZE_SHIELD_OF_THE_FIELDS = register(new ShieldOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.BRONZE;
        }
    });

    public static final Item SILVER_SHIELD_OF_THE_FIELDS = register(new ShieldOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.SILVER;
        }
    });

    public static final Item AMETHYST_SHIELD_OF_THE_FIELDS = register(new ShieldOfTheFields() {
        @Override
        public GahMaterial getGahMaterial() {
            return GahMaterial.AMETHYST;
        }
    });

    /**
     * Registered as plain instances, with no material chosen in this class.
     */
    public static final Item PHARAOHS_BLADE = register(new PharaohsBlade());
    public static final Item PHARAOHS_RECURVE = register(new PharaohsRecurve());
    public static final Item PHARAOHS_SERPENT = register(new PharaohsSerpent());
    public static final Item PHARAOHS_COFFIN = register(new PharaohsCoffin());

    public static final Item JUNGLES_THORN = register(new JunglesThorn());
    public static final Item JUNGLES_JAW = register(new JunglesJaw());
    public static final Item JUNGLES_DEPTHS = register(new JunglesDepths());
    public static final Item JUNGLES_HEART = register(new JunglesHeart());

    static {
        // Runs after every constant above, because static initializers execute in text order, so
        // these three vanilla items are the last entries; they exist only in the list, not in
        // fields.
        register(Items.f_42383_);
        register(Items.f_42430_);
        register(Items.f_42388_);
    }

    /**
     * Private, so no instances are made; everything here is static.
     */
    private GahWeapons() {}
}
