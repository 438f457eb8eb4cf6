// Stand-in for top.theillusivec4.curios.api.type.capability.ICuriosItemHandler: an entity's curio slots.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    LivingEntity getWearer();

    Optional<SlotResult> findCurio(String identifier, int index);

    void setEquippedCurio(String identifier, int index, ItemStack stack);

    /** All slots of all types, in one flat handler. */
    IItemHandlerModifiable getEquippedCurios();
}
