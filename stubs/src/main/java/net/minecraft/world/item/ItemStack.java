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
    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount
    public void m_41764_(int count) { this.count = count; } // setCount
    public void m_41769_(int amount) { m_41764_(count + amount); } // grow
    public void m_41774_(int amount) { m_41764_(count - amount); } // shrink
    public int m_41741_() { return m_41720_().m_41459_(); } // getMaxStackSize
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

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    // isSameItem
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); }

    // isSameItemSameTags
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    // matches: same item, count and tag
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41619_() && b.m_41619_() || m_150942_(a, b) && a.m_41613_() == b.m_41613_();
    }

    public boolean m_41763_() { return m_41720_().m_41462_() > 0; } // isDamageableItem
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); } // getDamageValue
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); } // setDamageValue

    // hurtAndBreak: the item may lower the damage (Forge's damageItem); at full damage the stack breaks.
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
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

    // getAttributeModifiers: the tag's "AttributeModifiers" when present, else the item's
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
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
