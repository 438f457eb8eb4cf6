/*
 * Keeps a static map from role UUID to a factory, filled with four roles when the class loads.
 * createRole invokes the factory, so each call yields a new role object with its own experience.
 */
package com.jalmevo.gahoodrpg.common.capabilities.role;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class GahRoles {

    private GahRoles() {}

    private static final Map<UUID, Supplier<IGahRole>> REGISTER = new HashMap<>();

    static {
        register(WarriorRole.ID, WarriorRole::new);
        register(GuardianRole.ID, GuardianRole::new);
        register(RangerRole.ID, RangerRole::new);
        register(MageRole.ID, MageRole::new);
    }

    public static void register(UUID id, Supplier<IGahRole> roleSupplier) {
        // Registering an id that is already present replaces its factory.
        REGISTER.put(id, roleSupplier);
    }

    public static void deregister(UUID id) {
        REGISTER.remove(id);
    }

    public static List<Pair<UUID, Supplier<IGahRole>>> getRoles() {
        // Follows HashMap order rather than registration order. The list is built anew, so later
        // register or deregister calls do not change it.
        return REGISTER.entrySet().stream()
            .map(Pair::of)
            .toList();
    }

    public static IGahRole createRole(UUID roleId) throws IllegalArgumentException {
        // An unknown id throws RoleNotRegisteredException, which is an IllegalArgumentException
        // and matches the throws clause.
        if (!REGISTER.containsKey(roleId)) {
            throw new RoleNotRegisteredException(String.format("No role registered with UUID %s", roleId.toString()));
        }
        return REGISTER.get(roleId).get();
    }
}
