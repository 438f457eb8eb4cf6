/*
 * Keeps a static registry that maps spell UUIDs to suppliers, each building a fresh spell
 * instance. The static block fills the registry with a fixed set of spells when the class first
 * loads. The register and deregister methods change the shared map. getSpells lists it, and
 * createSpell calls the stored supplier, so each call returns a new, separate spell object.
 */
package com.jalmevo.gahoodrpg.common.capabilities.spell;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class GahSpells {

    /**
     * Only the static members are meant to be used, so no instances can be created.
     */
    private GahSpells() {}

    /**
     * A HashMap does not keep insertion order, so getSpells returns entries in hash order, not in
     * the order they were registered.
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
        register(TwisterSpell.ID, TwisterSpell::new);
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
        // A repeated ID throws instead of replacing the existing supplier. The exception must be
        // unchecked, because this method declares no throws clause and is called from the static
        // initialiser.
        if (REGISTER.containsKey(id)) {
            throw new SpellRegistrationException(String.format("Duplicate spell registered with UUID %s",id.toString()));
        }
        REGISTER.put(id, spellSupplier);
    }

    public static void deregister(UUID id) {
        // Removing an ID that is not registered leaves the map unchanged.
        REGISTER.remove(id);
    }

    public static List<Pair<UUID, Supplier<IGahSpell>>> getSpells() {
        // Each map entry becomes an (id, supplier) pair in a new list, so later register or
        // deregister calls do not change a list already returned.
        return REGISTER.entrySet().stream().map(Pair::of).toList();
    }

    public static IGahSpell createSpell(UUID spellId) throws SpellRegistrationException {
        // An unknown ID throws rather than returning null, so callers never get a null spell.
        if (!REGISTER.containsKey(spellId)) {
            throw new SpellRegistrationException(String.format("No spell registered with UUID %s", spellId.toString()));
        }
        return REGISTER.get(spellId).get();
    }
}
