/*
 * Keeps player data shared by client and server: role and spell objects keyed by UUID, the
 * selected role id and the item ids used for hand swapping. Roles and spells are built on first
 * lookup through GahRoles and GahSpells and cached in maps, so repeated lookups of an id return
 * the cached object. resetRole and clear drop cached entries, and the NBT methods save and rebuild
 * the maps and fields.
 */
package com.jalmevo.gahoodrpg.common.capabilities;

import com.jalmevo.gahoodrpg.common.capabilities.role.GahRoles;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.GahSpells;
import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.utils.NbtUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

import org.jetbrains.annotations.Nullable;

public class CommonPlayerCapability implements ICapability {

    private final Map<UUID, IGahRole> roles;
    private final Map<UUID, IGahSpell> spells;
    @Nullable private UUID roleId;
    /**
     * -1 marks no swap item; it is the starting value and the value clear restores.
     */
    private int mainHandSwapItemId, offHandSwapItemId;

    public CommonPlayerCapability() {
        this.roles = new HashMap<>();
        this.spells = new HashMap<>();
        this.roleId = null;
        mainHandSwapItemId = -1;
        offHandSwapItemId = -1;
    }

    public boolean isRole(UUID roleId) {
        // False when no role is selected, whatever id is passed.
        return Optional.ofNullable(this.roleId).map(id -> id.equals(roleId)).orElse(false);
    }

    public Optional<UUID> getCurrentRoleId() {
        return Optional.ofNullable(roleId);
    }

    public Optional<IGahRole> getCurrentRole() {
        return getRole(this.roleId);
    }

    public Optional<IGahRole> getRole(@Nullable UUID roleId) {
        if (roleId == null) {
            return Optional.empty();
        }
        if (!roles.containsKey(roleId)) {
            // A missing role is built by GahRoles and cached, so even a read grows the map.
            roles.put(roleId, GahRoles.createRole(roleId));
        }
        return Optional.of(roles.get(roleId));
    }

    /**
     * Only records the id; the role object is created later by getRole or getCurrentRole.
     */
    public void setRole(@Nullable UUID roleId) {
        this.roleId = roleId;
    }

    public IGahSpell getSpell(UUID spellId) {
        if (!spells.containsKey(spellId)) {
            spells.put(spellId, GahSpells.createSpell(spellId));
        }
        return spells.get(spellId);
    }

    public void resetRole(UUID roleId) {
        if (!roles.containsKey(roleId)) return;
        final IGahRole role = roles.get(roleId);
        roles.remove(roleId);
        // Spells listed by the removed role are dropped too; a role that was never looked up is
        // not in the map, so nothing is removed for it.
        final List<UUID> spellIds = role.getAllSpellIds();
        spellIds.forEach(spells::remove);
    }

    /**
     * roleId is left as it is, so after clear getCurrentRole builds a fresh role for the same id.
     */
    public void clear() {
        roles.clear();
        spells.clear();
        mainHandSwapItemId = -1;
        offHandSwapItemId = -1;
    }

    public int getMainHandSwapItemId() {
        return mainHandSwapItemId;
    }

    public void setMainHandSwapItemId(int mainHandSwapItemId) {
        this.mainHandSwapItemId = mainHandSwapItemId;
    }

    public int getOffHandSwapItemId() {
        return offHandSwapItemId;
    }

    public void setOffHandSwapItemId(int offHandSwapItemId) {
        this.offHandSwapItemId = offHandSwapItemId;
    }

    @Override
    public CompoundTag serializeNBT() {
        final CompoundTag nbt = new CompoundTag();
        NbtUtils.putMap(nbt, "roles", roles);
        NbtUtils.putMap(nbt, "spells", spells);
        // roleId is written only when set, so a tag from a player with no selected role has no
        // roleId key.
        Optional.ofNullable(roleId).ifPresent(id -> nbt.m_128362_("roleId", id));
        nbt.m_128405_("mainHandSwapItemId", mainHandSwapItemId);
        nbt.m_128405_("offHandSwapItemId", offHandSwapItemId);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // The factories go through getRole and getSpell, which create and cache entries in the
        // same maps being filled.
        NbtUtils.extractMap(nbt, "roles", roles, id -> getRole(id).orElseThrow());
        NbtUtils.extractMap(nbt, "spells", spells, this::getSpell);
        // When the key is absent, the current roleId is kept rather than reset to null.
        if (nbt.m_128441_("roleId")) {
            roleId = nbt.m_128342_("roleId");
        }
        mainHandSwapItemId = nbt.m_128451_("mainHandSwapItemId");
        offHandSwapItemId = nbt.m_128451_("offHandSwapItemId");
    }
}
