// Stand-in for top.theillusivec4.curios.api.CuriosApi: players' curio slots (types from IMC), stacks' ICurio, ticking worn curios, curio tooltips.
package top.theillusivec4.curios.api;

import com.google.common.collect.Multimap;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Keeps curio slot types and per-player curio stacks in static maps and drives them from Forge
 * events. Queued IMC messages are read when an inventory or tooltip is needed. Each player's
 * stacks are padded to the registered slot counts on access. Once an inventory exists, it is
 * ticked at the end of each player tick to fire equip, unequip and tick hooks, and a server-side
 * wearer's stacks are copied to the client-side player with the same id.
 */
public class CuriosApi {
    private static final Map<String, Integer> SLOT_TYPES = new LinkedHashMap<>();
    /**
     * Inventories live only in this in-memory map and are created on first request; nothing is
     * written to the entity's saved data, unlike Curios, which keeps worn curios across saves.
     */
    private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();
    private static final DecimalFormat MODIFIER_FORMAT = new DecimalFormat("#.##");

    static {
        // Curios ticks worn curios (equip/unequip changes, curioTick) once per player tick.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.PlayerTickEvent.class, e -> {
            Inventory inventory = INVENTORIES.get(e.player);
            if (e.phase == TickEvent.Phase.END && inventory != null) inventory.tick();
        });
        // Curios' tooltip step, after the other listeners: for each slot the stack may go in, the modifiers its
        // curio gives there, under the slot's heading, as ICurio.getAttributesTooltip leaves them
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, ItemTooltipEvent.class, e -> getCurio(e.getItemStack()).ifPresent(curio -> {
            processIMC();
            for (String identifier : SLOT_TYPES.keySet()) {
                SlotContext context = new SlotContext(identifier, e.getEntity(), 0, false, true);
                Multimap<Attribute, AttributeModifier> modifiers = curio.getAttributeModifiers(context, UUID.nameUUIDFromBytes(identifier.getBytes()));
                if (!isStackValid(context, e.getItemStack()) || modifiers.isEmpty()) continue;
                List<Component> lines = new ArrayList<>();
                lines.add(Component.m_237119_());
                lines.add(Component.m_237115_("curios.modifiers." + identifier).m_130940_(ChatFormatting.GOLD));
                modifiers.forEach((attribute, modifier) -> {
                    double amount = modifier.m_22218_();
                    double shown = Math.abs(modifier.m_22217_() == AttributeModifier.Operation.ADDITION ? amount : amount * 100.0);
                    if (amount == 0.0) return;
                    lines.add(Component.m_237110_("attribute.modifier." + (amount > 0.0 ? "plus." : "take.") + modifier.m_22217_().ordinal(),
                        MODIFIER_FORMAT.format(shown), Component.m_237115_(attribute.m_22087_()))
                        .m_130940_(amount > 0.0 ? ChatFormatting.BLUE : ChatFormatting.RED));
                });
                e.getToolTip().addAll(curio.getAttributesTooltip(lines));
            }
        }));
    }

    /** Adds a slot type (or widens it); what a "register_type" IMC message sent to "curios" does. */
    public static void registerSlotType(String identifier, int size) {
        SLOT_TYPES.merge(identifier, size, Math::max);
    }

    private static void processIMC() {
        InterModComms.getMessages("curios")
            .filter(m -> m.method().equals(SlotTypeMessage.REGISTER_TYPE))
            .map(m -> (SlotTypeMessage) m.messageSupplier().get())
            .forEach(m -> registerSlotType(m.identifier(), m.size()));
    }

    /** Players have curio slots; other entities none. */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (!(entity instanceof Player)) return LazyOptional.empty();
        processIMC();
        Inventory inventory = INVENTORIES.computeIfAbsent(entity, Inventory::new);
        return LazyOptional.of(() -> inventory);
    }

    /** Curios' default slot validator: the stack's item carries the item tag curios:<slot id> or curios:curio. */
    public static boolean isStackValid(SlotContext slotContext, ItemStack stack) {
        return stack.m_204117_(TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation("curios", slotContext.identifier())))
            || stack.m_204117_(TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation("curios", "curio")));
    }

    /** The ICurio the stack's item offers through the stack's capabilities (Item.initCapabilities). */
    public static LazyOptional<ICurio> getCurio(ItemStack stack) {
        return stack.getCapability(CuriosCapability.ITEM);
    }

    public static ICapabilityProvider createCurioProvider(ICurio curio) {
        LazyOptional<ICurio> optional = LazyOptional.of(() -> curio);
        return new ICapabilityProvider() {
            @Override
            public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                return CuriosCapability.ITEM.orEmpty(cap, optional);
            }
        };
    }

    private static final class Inventory implements ICuriosItemHandler {
        private final LivingEntity wearer;
        private final Map<String, List<ItemStack>> slots = new LinkedHashMap<>();
        private final Map<String, List<ItemStack>> lastSeen = new HashMap<>();

        Inventory(LivingEntity wearer) {
            this.wearer = wearer;
        }

        private Map<String, List<ItemStack>> slots() {
            SLOT_TYPES.forEach((id, size) -> {
                List<ItemStack> stacks = slots.computeIfAbsent(id, k -> new ArrayList<>());
                while (stacks.size() < size) stacks.add(ItemStack.f_41583_);
            });
            return slots;
        }

        @Override
        public LivingEntity getWearer() {
            return wearer;
        }

        @Override
        public Optional<SlotResult> findCurio(String identifier, int index) {
            List<ItemStack> stacks = slots().get(identifier);
            if (stacks == null || index < 0 || index >= stacks.size()) return Optional.empty();
            return Optional.of(new SlotResult(new SlotContext(identifier, wearer, index, false, true), stacks.get(index)));
        }

        @Override
        public void setEquippedCurio(String identifier, int index, ItemStack stack) {
            List<ItemStack> stacks = slots().get(identifier);
            if (stacks != null && index >= 0 && index < stacks.size()) stacks.set(index, stack);
        }

        @Override
        public IItemHandlerModifiable getEquippedCurios() {
            List<List<ItemStack>> all = new ArrayList<>(slots().values());
            return new IItemHandlerModifiable() {
                private int[] locate(int slot) {
                    for (int i = 0; i < all.size(); slot -= all.get(i++).size()) {
                        if (slot < all.get(i).size()) return new int[] { i, slot };
                    }
                    throw new IndexOutOfBoundsException("Curio slot " + slot);
                }

                @Override
                public int getSlots() {
                    return all.stream().mapToInt(List::size).sum();
                }

                @Override
                public ItemStack getStackInSlot(int slot) {
                    int[] at = locate(slot);
                    return all.get(at[0]).get(at[1]);
                }

                @Override
                public void setStackInSlot(int slot, ItemStack stack) {
                    int[] at = locate(slot);
                    all.get(at[0]).set(at[1], stack);
                }
            };
        }

        void tick() {
            slots().forEach((id, stacks) -> {
                List<ItemStack> seen = lastSeen.computeIfAbsent(id, k -> new ArrayList<>());
                for (int i = 0; i < stacks.size(); i++) {
                    ItemStack current = stacks.get(i);
                    ItemStack previous = i < seen.size() ? seen.get(i) : ItemStack.f_41583_;
                    SlotContext context = new SlotContext(id, wearer, i, false, true);
                    if (current != previous) {
                        getCurio(previous).ifPresent(c -> c.onUnequip(context, current));
                        getCurio(current).ifPresent(c -> c.onEquip(context, previous));
                        if (i < seen.size()) seen.set(i, current); else seen.add(current);
                    }
                    getCurio(current).ifPresent(c -> c.curioTick(context));
                }
            });
            syncToClient();
        }

        // Curios sends a server player's changed curio stacks to that player's client; in this one
        // process the client's copy is the client-side player with the same id.
        private void syncToClient() {
            if (wearer.m_9236_() == null || wearer.m_9236_().f_46443_) return;
            for (Map.Entry<LivingEntity, Inventory> other : INVENTORIES.entrySet()) {
                LivingEntity client = other.getKey();
                if (client.m_9236_() == null || !client.m_9236_().f_46443_ || !client.m_20148_().equals(wearer.m_20148_())) continue;
                Map<String, List<ItemStack>> clientSlots = other.getValue().slots();
                slots().forEach((id, stacks) -> {
                    List<ItemStack> copies = clientSlots.get(id);
                    for (int i = 0; copies != null && i < stacks.size() && i < copies.size(); i++) {
                        if (!ItemStack.m_41728_(copies.get(i), stacks.get(i))) copies.set(i, stacks.get(i).m_41777_());
                    }
                });
            }
        }
    }
}
