/*
 * Draws the player's spell cooldown icons near the bottom-left of the screen, taking the role from
 * the camera entity's common player capability and drawing nothing unless that entity is a player
 * with a current role. Passive spells and the belt curio share the upper row, and primary spells
 * fill the lower row. Each icon is drawn in two steps: the right 16-pixel half of a 32x16 texture
 * as background, then the left half over it, clipped to a width scaled by the cooldown percent.
 */
package com.jalmevo.gahoodrpg.client.widgets;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ICooldownGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ILevelingGahSpell;
import com.jalmevo.gahoodrpg.common.data.Cooldown;
import com.jalmevo.gahoodrpg.common.items.curios.belt.CooldownBeltItem;
import com.jalmevo.gahoodrpg.utils.EntityUtils;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.SlotTypePreset;

public class CooldownsOverlayWidget implements Renderable {

  private static final ResourceLocation BELT_COOLDOWN_OVERLAY = new ResourceLocationBuilder("spells/overlays/belt").gui();
  private static final int SRC_SIDE = 16;

  /**
   * The accessor is overridden only to mark the cooldown as possibly null; renderSpell swaps a
   * null for a new Cooldown.
   */
  private record SpellGuiInfo(ResourceLocation overlay, @Nullable Cooldown cooldown) {
    @Nullable
    @Override
    public Cooldown cooldown() {
      return this.cooldown;
    }
  }

  @Override
  public void m_88315_(@NotNull GuiGraphics graphics, int pMouseX, int pMouseY, float pPartialTick) {
    final Entity cameraEntity = Minecraft.m_91087_().m_91288_();
    if (cameraEntity instanceof Player player) {
      final CommonPlayerCapability cap = Capabilities.commonPlayer(player);
      Optional<IGahRole> role = cap.getCurrentRole();
      if (role.isEmpty()) {
        return;
      } else {
        int xOffset = 0;
        // Passives start at column 0 and the belt takes the column after them, both on row 1.
        renderPassiveCooldowns(graphics, player, xOffset, role.get());
        // At least one column is reserved for passives, so with none the belt still lands in
        // column 1, and with three it lands in column 3.
        xOffset += Math.max(1, role.get().getPassiveSpells(player).size());
        renderBeltCooldown(graphics, player, xOffset++);
        List<SpellGuiInfo> spellGuiInfos = getSpellGuiInfos(player, role.get());
        // Spells use their list index as column because they sit on the lower row. The equipment
        // check is repeated on each pass, so nothing is drawn while role equipment is not in use.
        for (int idx = 0; (idx < spellGuiInfos.size()) && role.get().isUsingRoleEquipment(player); ++idx) {
          renderSpell(graphics, player, idx, spellGuiInfos.get(idx));
        }
        return;
      }
    }
  }

  /**
   * Builds one entry per primary spell whose canUse is true, in the role's order. Skipped spells
   * leave no gap, so the next usable spell takes their column; spells without a cooldown get a
   * fresh Cooldown.
   */
  private static List<SpellGuiInfo> getSpellGuiInfos(Player player, IGahRole role) {
    final List<SpellGuiInfo> spellGuiInfos = new ArrayList<>();
    final List<ILevelingGahSpell> roleSpells = role.getPrimarySpells(player);
    for (ILevelingGahSpell spell : roleSpells) {
      if (!spell.canUse()) {
        continue;
      }
      Cooldown cooldown = (spell instanceof ICooldownGahSpell cooldownSpell) ? cooldownSpell.getCooldown() : new Cooldown();
      SpellGuiInfo info = new SpellGuiInfo(spell.getOverlay(), cooldown);
      spellGuiInfos.add(info);
    }
    return spellGuiInfos;
  }

  private static void renderSpell(
          GuiGraphics graphics, Player player, int x, SpellGuiInfo info
  ) {
    renderSpellAt(graphics, player, info.overlay, Optional.ofNullable(info.cooldown).orElse(new Cooldown()), x, 0);
  }

  private static void renderPassiveCooldowns(
          GuiGraphics graphics, Player player, int xOffset, IGahRole role
  ) {
    List<IGahSpell> passiveSpells = role.getPassiveSpells(player);
    Cooldown cooldown;
    IGahSpell passiveSpell;
    // Each passive keeps column xOffset + idx even when an earlier one is hidden, so a hidden
    // passive leaves a gap instead of shifting the rest.
    for (int idx = 0; idx < passiveSpells.size(); ++idx) {
      passiveSpell = passiveSpells.get(idx);
      cooldown = (passiveSpell instanceof ICooldownGahSpell cooldownSpell) ?
              cooldownSpell.getCooldown() : new Cooldown();
      if (!cooldown.check(player)) {
        renderSpellAt(graphics, player, passiveSpell.getOverlay(), cooldown, xOffset + idx, 1);
      }
    }
  }

  private static void renderBeltCooldown(
          GuiGraphics graphics, Player player, int xOffset
  ) {
    Optional<Cooldown> cooldown = findBeltCooldown(player);
    // Nothing is drawn when the belt holds no cooldown item, when the item reports no cooldown, or
    // when check returns true.
    if (cooldown.isEmpty() || cooldown.get().check(player)) {
      return;
    }
    final int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();
    graphics.m_280163_(BELT_COOLDOWN_OVERLAY,
            (SRC_SIDE * xOffset) + 8 * (xOffset + 1), screenHeight - 48,
            SRC_SIDE, 0, SRC_SIDE, SRC_SIDE, SRC_SIDE * 2, SRC_SIDE);
    final float percent = cooldown.get().getCooldownPercent(player);
    // A percent of 0.5 gives an 8-pixel strip; the int cast truncates, so 0.99 gives 15.
    graphics.m_280163_(BELT_COOLDOWN_OVERLAY,
            (SRC_SIDE * xOffset) + 8 * (xOffset + 1), screenHeight - 48,
            0, 0, (int) (SRC_SIDE * percent), SRC_SIDE, SRC_SIDE * 2, SRC_SIDE);
  }

  private static void renderSpellAt(
          GuiGraphics graphics, Player player, ResourceLocation texture, Cooldown cooldown, int xOffset, int yOffset
  ) {
    final int screenHeight = Minecraft.m_91087_().m_91268_().m_85446_();
    // x is 24 * xOffset + 8 and y is 24 * (yOffset + 1) above the bottom, so column 2 on row 1
    // sits at x 56, y screenHeight - 48.
    graphics.m_280163_(texture, (SRC_SIDE * xOffset) + 8 * (xOffset + 1), screenHeight - (24 * (yOffset + 1)),
            SRC_SIDE, 0, SRC_SIDE, SRC_SIDE, SRC_SIDE * 2, SRC_SIDE);
    final float percent = cooldown.getCooldownPercent(player);
    graphics.m_280163_(texture, (SRC_SIDE * xOffset) + 8 * (xOffset + 1), screenHeight - (24 * (yOffset + 1)),
            0, 0, (int) (SRC_SIDE * percent), SRC_SIDE, SRC_SIDE * 2, SRC_SIDE);
  }

  private static Optional<Cooldown> findBeltCooldown(Player player) {
    final Optional<SlotResult> beltCurio = EntityUtils.getCuriosSlot(player, SlotTypePreset.BELT.getIdentifier());
    final Optional<ItemStack> beltItemStack = beltCurio.map(SlotResult::stack).filter(stack -> !stack.m_41619_());
    // Only a CooldownBeltItem supplies a cooldown; an empty slot or any other item yields empty.
    if (beltItemStack.isPresent() && beltItemStack.get().m_41720_() instanceof CooldownBeltItem beltTrinket) {
      return beltTrinket.getCooldown(beltItemStack.get());
    }
    return Optional.empty();
  }

}
