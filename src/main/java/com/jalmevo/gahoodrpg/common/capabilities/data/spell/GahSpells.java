/*
 * Keeps a static table from spell UUID to a factory, filled with the built-in spells when the
 * class loads. register rejects a UUID that is already present, and deregister drops an entry.
 * getSpells lists the current entries, and createSpell builds a fresh instance for a UUID or
 * throws when none is registered.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.spell;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class GahSpells {
    
    /**
     * The class has only static members, so no instances are made.
     */
    private GahSpells() {}

    /**
     * This field must stay declared above the static block. Static initializers run in textual
     * order, so moving it below would leave it null during registration.
     */
    private static final Map<UUID, Supplier<IGahSpell>> REGISTER = new HashMap<>();

    static {
        register(CallOfTheWildSpell.ID, CallOfTheWildSpell::new);
        register(ExplodingArrowsSpell.ID, ExplodingArrowsSpell::new);
        register(RainingArrowsSpell.ID, RainingArrowsSpell::new);
        register(RootingVineSpell.ID, RootingVineSpell::new);
        register(UnlimitedArrowsSpell.ID, UnlimitedArrowsSpell::new);
        register(WolfPackSpell.ID, WolfPackSpell::new);

        register(FireballSpell.ID, FireballSpell::new);
        register(FrostBeamSpell.ID, FrostBeamSpell::new);
        register(LightningBoltSpell.ID, LightningBoltSpell::new);
        register(MeteorSpell.ID, MeteorSpell::new);
        register(PortalJumpSpell.ID, PortalJumpSpell::new);

        register(WindslashSpell.ID, WindslashSpell::new);
        register(SwordBarrageSpell.ID, SwordBarrageSpell::new);
        register(PowerSlashSpell.ID, PowerSlashSpell::new);
        register(WarCrySpell.ID, WarCrySpell::new);
        register(BladeDanceSpell.ID, BladeDanceSpell::new);
        register(BladeCrashSpell.ID, BladeCrashSpell::new);

        register(DivineGuardSpell.ID, DivineGuardSpell::new);
        register(CrashGuardSpell.ID, CrashGuardSpell::new);
        register(ShieldThrowSpell.ID, ShieldThrowSpell::new);
        register(ThornShieldSpell.ID, ThornShieldSpell::new);
        register(ValiantChargeSpell.ID, ValiantChargeSpell::new);
    }

    public static void register(UUID id, Supplier<IGahSpell> spellSupplier) {
        // A second registration with the same UUID throws SpellRegistrationException instead of
        // replacing the first factory, so the static block needs every ID to be distinct.
        if (REGISTER.containsKey(id)) {
            throw new SpellRegistrationException(
                String.format("Duplicate spell registered with UUID %s", id.toString()));
        }
        REGISTER.put(id, spellSupplier);
    }

    public static void deregister(UUID id) {
        // Removing an id that is not registered does nothing.
        REGISTER.remove(id);
    }

    public static List<Pair<UUID, Supplier<IGahSpell>>> getSpells() {
        // Returns a snapshot of pairs in HashMap iteration order, not registration order; the list
        // from toList cannot be modified.
        return REGISTER.entrySet().stream()
            .map(Pair::of).toList();
    }

    public static IGahSpell createSpell(UUID spellId) throws SpellRegistrationException {
        if (!REGISTER.containsKey(spellId)) {
            throw new SpellRegistrationException(
                String.format("No spell registered with UUID %s", spellId.toString()));
        }
        // The supplier runs on every call, so each caller gets its own spell object with its own
        // state, such as a cooldown.
        return REGISTER.get(spellId).get();
    }
}
