// Stand-in for net.minecraft.world.item.Items: the vanilla items the mod names, as plain instances with their vanilla ids.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    private static final Map<String, Item> BY_NAME = new HashMap<>();
    private static final Map<Item, String> NAMES = new HashMap<>();

    /**
     * Vanilla air is an AirItem tied to the air block, but here it is a plain Item.
     */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42383_ = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item f_42388_ = register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties())); // ARROW
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42420_ = register("wooden_sword", new SwordItem(Tiers.WOOD, 3, -2.4F, new Item.Properties()));
    public static final Item f_42430_ = register("golden_sword", new SwordItem(Tiers.GOLD, 3, -2.4F, new Item.Properties()));
    /**
     * Vanilla snowballs are a SnowballItem whose use throws one, but here the snowball is a plain
     * Item without that override.
     */
    public static final Item f_42452_ = register("snowball", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42446_ = register("bucket", new BucketItem(new Item.Properties().m_41487_(16))); // BUCKET
    public static final Item f_42468_ = register("iron_helmet", armor(ArmorMaterials.IRON, ArmorItem.Type.HELMET));
    public static final Item f_42469_ = register("iron_chestplate", armor(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE));
    public static final Item f_42470_ = register("iron_leggings", armor(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS));
    public static final Item f_42471_ = register("iron_boots", armor(ArmorMaterials.IRON, ArmorItem.Type.BOOTS));
    public static final Item f_42472_ = register("diamond_helmet", armor(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET));
    public static final Item f_42473_ = register("diamond_chestplate", armor(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE));
    public static final Item f_42474_ = register("diamond_leggings", armor(ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS));
    public static final Item f_42475_ = register("diamond_boots", armor(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS));
    public static final Item f_42476_ = register("golden_helmet", armor(ArmorMaterials.GOLD, ArmorItem.Type.HELMET));
    public static final Item f_42477_ = register("golden_chestplate", armor(ArmorMaterials.GOLD, ArmorItem.Type.CHESTPLATE));
    public static final Item f_42478_ = register("golden_leggings", armor(ArmorMaterials.GOLD, ArmorItem.Type.LEGGINGS));
    public static final Item f_42479_ = register("golden_boots", armor(ArmorMaterials.GOLD, ArmorItem.Type.BOOTS));
    public static final Item f_42518_ = register("slime_ball", new Item(new Item.Properties()));
    /**
     * The ender pearl is likewise a plain Item here, while vanilla uses an EnderpearlItem that
     * throws a pearl on use.
     */
    public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    /**
     * Vanilla cod is food, but these properties set no food, so this cod cannot be eaten.
     */
    public static final Item f_42526_ = register("cod", new Item(new Item.Properties())); // COD, the stand-in fishing table's catch
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42523_ = register("fishing_rod", new FishingRodItem(new Item.Properties().m_41503_(64))); // FISHING_ROD
    public static final Item f_42740_ = register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
    public static final Item f_151051_ = register("raw_copper", new Item(new Item.Properties()));

    private static Item armor(ArmorMaterials material, ArmorItem.Type type) {
        return new ArmorItem(material, type, new Item.Properties());
    }

    private static Item register(String name, Item item) {
        BY_NAME.put("minecraft:" + name, item);
        NAMES.put(item, "minecraft:" + name);
        return item;
    }

    // Host: the id of one of the game's own items; null for any other item
    @Nullable
    public static ResourceLocation vanillaId(Item item) {
        String name = NAMES.get(item);
        return name == null ? null : new ResourceLocation(name);
    }

    // An item's id: its vanilla id, else its key in the item registry (null when unregistered)
    @Nullable
    public static String nameOf(Item item) {
        String name = NAMES.get(item);
        if (name != null) return name;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        return key == null ? null : key.toString();
    }

    // The item with that id, from the vanilla items or the item registry; null when unknown
    @Nullable
    public static Item byName(String id) {
        Item item = BY_NAME.get(id.contains(":") ? id : "minecraft:" + id);
        if (item == null) item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        return item == f_41852_ && !id.endsWith("air") ? null : item;
    }
}
