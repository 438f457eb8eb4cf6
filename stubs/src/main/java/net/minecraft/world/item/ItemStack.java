// Stand-in for net.minecraft.world.item.ItemStack: an item, a count and an optional tag, saved to and loaded from NBT.
package net.minecraft.world.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY
    // attributes by the name written for them, so unregistered (vanilla) attributes read back too
    private static final Map<String, Attribute> ATTRIBUTE_NAMES = new ConcurrentHashMap<>();

    @Nullable private final Item item;
    private int count;
    @Nullable private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public ItemStack(ItemLike item, int count, @Nullable CompoundTag tag) {
        this(item, count);
        this.tag = tag;
    }

    public boolean m_41619_() { // isEmpty
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; } // getItem
    public boolean m_150930_(Item other) { return m_41720_() == other; } // is

    // is(TagKey): the item's registry holder carries the tag (the datapack's tags/items files bind them)
    public boolean m_204117_(net.minecraft.tags.TagKey<Item> tag) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        return id != null && ForgeRegistries.ITEMS.getDelegate(id).map(holder -> holder.m_203656_(tag)).orElse(false);
    }
    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount
    public void m_41764_(int count) { this.count = count; } // setCount
    public void m_41769_(int amount) { m_41764_(count + amount); } // grow
    public void m_41774_(int amount) { m_41764_(count - amount); } // shrink
    public int m_41741_() { return m_41720_().m_41459_(); } // getMaxStackSize
    /**
     * The game's stack also counts as unstackable while its item is damaged; this stub checks only
     * the max stack size.
     */
    public boolean m_41753_() { return m_41741_() > 1; } // isStackable

    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        return new ItemStack(item, count, tag == null ? null : tag.m_6426_());
    }

    public ItemStack m_41620_(int amount) { // split
        int taken = Math.min(amount, count);
        ItemStack part = m_41777_();
        if (!part.m_41619_()) part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    @Nullable public CompoundTag m_41783_() { return tag; } // getTag

    private static final java.text.DecimalFormat ATTRIBUTE_MODIFIER_FORMAT = new java.text.DecimalFormat("#.##");

    // getTooltipLines(Player, TooltipFlag): the name, the item's own lines, each slot's modifiers, then Forge's ItemTooltipEvent
    public java.util.List<net.minecraft.network.chat.Component> m_41651_(@Nullable net.minecraft.world.entity.player.Player player, TooltipFlag flag) {
        // The game's tooltip also shows a custom name from the tag and enchantment lines, and
        // honours the hide flags; this stub ignores all three.
        java.util.List<net.minecraft.network.chat.Component> lines = new java.util.ArrayList<>();
        lines.add(net.minecraft.network.chat.Component.m_237115_(m_41720_().m_5524_()));
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Multimap<Attribute, AttributeModifier> modifiers = m_41638_(slot);
            if (modifiers.isEmpty()) continue;
            lines.add(net.minecraft.network.chat.Component.m_237119_());
            lines.add(net.minecraft.network.chat.Component.m_237115_("item.modifiers." + slot.m_20751_()).m_130940_(net.minecraft.ChatFormatting.GRAY));
            modifiers.forEach((attribute, modifier) -> {
                double amount = modifier.m_22218_();
                boolean base = false;
                if (player != null && modifier.m_22209_() == Item.f_41374_) { // the base attack damage modifier, found by identity
                    // The game also adds the item's enchantment damage bonus here; this stub adds
                    // only the player's base value.
                    amount += player.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_).m_22115_();
                    base = true;
                } else if (player != null && modifier.m_22209_() == Item.f_41375_) {
                    amount += player.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22283_).m_22115_();
                    base = true;
                }
                // The game shows an added knockback resistance ten times larger; this stub shows
                // each addition unscaled.
                double shown = modifier.m_22217_() == AttributeModifier.Operation.ADDITION ? amount : amount * 100.0;
                net.minecraft.network.chat.Component name = net.minecraft.network.chat.Component.m_237115_(attribute.m_22087_());
                int operation = modifier.m_22217_().ordinal();
                if (base) {
                    lines.add(net.minecraft.network.chat.Component.m_237113_(" ").m_7220_(net.minecraft.network.chat.Component.m_237110_(
                        "attribute.modifier.equals." + operation, ATTRIBUTE_MODIFIER_FORMAT.format(shown), name)).m_130940_(net.minecraft.ChatFormatting.DARK_GREEN));
                } else if (amount > 0.0) {
                    lines.add(net.minecraft.network.chat.Component.m_237110_("attribute.modifier.plus." + operation,
                        ATTRIBUTE_MODIFIER_FORMAT.format(shown), name).m_130940_(net.minecraft.ChatFormatting.BLUE));
                } else if (amount < 0.0) {
                    lines.add(net.minecraft.network.chat.Component.m_237110_("attribute.modifier.take." + operation,
                        ATTRIBUTE_MODIFIER_FORMAT.format(-shown), name).m_130940_(net.minecraft.ChatFormatting.RED));
                }
            });
        }
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    // Forge: the stack's capabilities, made once by its item's initCapabilities
    @Nullable private net.minecraftforge.common.capabilities.ICapabilityProvider capabilities;
    private boolean capabilitiesMade;

    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> cap) {
        if (m_41619_()) return net.minecraftforge.common.util.LazyOptional.empty();
        // Forge makes a stack's capabilities when the stack is built, passing its saved capability
        // tag; this stub makes them on first request, with no saved data.
        if (!capabilitiesMade) { capabilitiesMade = true; capabilities = item.initCapabilities(this, null); }
        return capabilities == null ? net.minecraftforge.common.util.LazyOptional.empty() : capabilities.getCapability(cap, null);
    }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    // isSameItem
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); }

    // isSameItemSameTags
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        // Forge also requires compatible capabilities here; this stub compares only item and tag.
        return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    // matches: same item, count and tag
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41619_() && b.m_41619_() || m_150942_(a, b) && a.m_41613_() == b.m_41613_();
    }

    // use(Level, Player, InteractionHand)
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_41682_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }
    // finishUsingItem(Level, LivingEntity)
    // useOn: the item's use on a block
    public net.minecraft.world.InteractionResult m_41661_(net.minecraft.world.item.context.UseOnContext context) { return m_41720_().m_6225_(context); }
    public ItemStack m_41671_(net.minecraft.world.level.Level level, LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }
    public int m_41779_() { return m_41720_().m_8105_(this); } // getUseDuration
    public void m_41640_(LivingEntity target, net.minecraft.world.entity.player.Player attacker) { m_41720_().m_7579_(this, target, attacker); } // hurtEnemy
    public void m_41674_(net.minecraft.world.level.Level level, LivingEntity entity, int timeLeft) { m_41720_().m_5551_(this, level, entity, timeLeft); } // releaseUsing
    public boolean m_41763_() { return m_41720_().m_41462_() > 0; } // isDamageableItem
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); } // getDamageValue
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); } // setDamageValue

    // hurtAndBreak: the item may lower the damage (Forge's damageItem); at full damage the stack breaks.
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // The game does nothing on the client or for a creative player and lets Unbreaking spare
        // damage; this stub wears the stack on any side, for anyone.
        if (!m_41763_()) return;
        int damage = m_41720_().damageItem(this, amount, entity, onBroken);
        if (damage <= 0) return;
        m_41721_(m_41773_() + damage);
        if (m_41773_() >= m_41720_().m_41462_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // getAttributeModifiers: the tag's "AttributeModifiers" when present, else the item's; then Forge's ItemAttributeModifierEvent
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        net.minecraftforge.event.ItemAttributeModifierEvent event = new net.minecraftforge.event.ItemAttributeModifierEvent(this, slot, tagOrItemModifiers(slot));
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    private Multimap<Attribute, AttributeModifier> tagOrItemModifiers(EquipmentSlot slot) {
        if (tag == null || !tag.m_128441_("AttributeModifiers")) {
            return m_41720_().getAttributeModifiers(slot, this);
        }
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        ListTag list = tag.m_128437_("AttributeModifiers", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (entry.m_128441_("Slot") && !entry.m_128461_("Slot").equals(slot.m_20751_())) continue;
            String name = entry.m_128461_("AttributeName");
            Attribute attribute = ATTRIBUTE_NAMES.containsKey(name) ? ATTRIBUTE_NAMES.get(name) : ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation(name));
            if (attribute == null) continue;
            // The game keeps a modifier's id as one int-array entry named UUID; this stub reads
            // and writes the longs UUIDMost and UUIDLeast, so its tags differ from the game's.
            map.put(attribute, new AttributeModifier(
                new UUID(entry.m_128454_("UUIDMost"), entry.m_128454_("UUIDLeast")), entry.m_128461_("Name"),
                entry.m_128459_("Amount"), AttributeModifier.Operation.values()[entry.m_128451_("Operation")]));
        }
        return map;
    }

    // addAttributeModifier
    public void m_41643_(Attribute attribute, AttributeModifier modifier, @Nullable EquipmentSlot slot) {
        CompoundTag tag = m_41784_();
        if (!tag.m_128441_("AttributeModifiers")) tag.m_128365_("AttributeModifiers", new ListTag());
        ListTag list = tag.m_128437_("AttributeModifiers", 10);
        CompoundTag entry = new CompoundTag();
        ResourceLocation key = ForgeRegistries.ATTRIBUTES.getKey(attribute);
        String name = key != null ? key.toString() : attribute.m_22087_();
        ATTRIBUTE_NAMES.put(name, attribute);
        entry.m_128359_("AttributeName", name);
        entry.m_128359_("Name", modifier.m_22214_());
        entry.m_128347_("Amount", modifier.m_22218_());
        entry.m_128405_("Operation", modifier.m_22217_().ordinal());
        entry.m_128356_("UUIDMost", modifier.m_22209_().getMostSignificantBits());
        entry.m_128356_("UUIDLeast", modifier.m_22209_().getLeastSignificantBits());
        if (slot != null) entry.m_128359_("Slot", slot.m_20751_());
        list.add(entry);
    }

    // save: id, Count and tag
    public CompoundTag m_41739_(CompoundTag out) {
        // Forge also saves the stack's capability data under ForgeCaps; this stub does not.
        out.m_128359_("id", String.valueOf(Items.nameOf(m_41720_())));
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    // Forge: save into a new tag
    public CompoundTag serializeNBT() { return m_41739_(new CompoundTag()); }

    // of: reads what save wrote; an unknown id gives the empty stack
    public static ItemStack m_41712_(CompoundTag in) {
        String id = in.m_128461_("id");
        Item it = id.isEmpty() ? null : Items.byName(id);
        if (it == null || it == Items.f_41852_) return f_41583_;
        return new ItemStack(it, in.m_128445_("Count"), in.m_128441_("tag") ? in.m_128469_("tag").m_6426_() : null);
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
