/*
 * Keeps a static map from role UUID to factory, filled with the warrior, guardian, ranger and mage
 * roles when the class loads. createRole calls the factory each time, so every call returns a new
 * role object. Calling register with an existing id replaces the earlier factory.
 */
package com.jalmevo.gahoodrpg.common.capabilities.data.role;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public class GahRoles {

    //region Creation
    private GahRoles() {}

    private static final Map<UUID, Supplier<IGahRole>> REGISTER = new HashMap<>();

    static {
        register(WarriorRole.ID, WarriorRole::new);
        register(GuardianRole.ID, GuardianRole::new);
        register(RangerRole.ID, RangerRole::new);
        register(MageRole.ID, MageRole::new);
    }
    //endregion

    //region Registration
    public static void register (
        UUID id,
        Supplier<IGahRole> roleSupplier
    ) {
        REGISTER.put(id, roleSupplier);
    }

    public static void deregister(UUID id) {
        REGISTER.remove(id);
    }
    //endregion

    //region Implementation
    public static List<Pair<UUID, Supplier<IGahRole>>> getRoles() {
        // The pairs come in HashMap order, not registration order, and the returned list cannot be
        // modified.
        return REGISTER.entrySet().stream().map(Pair::of).toList();
    }

    public static IGahRole createRole(UUID roleId)
    throws IllegalArgumentException {
        // An unknown id throws RoleNotRegisteredException rather than returning null.
        if (!REGISTER.containsKey(roleId)) {
            throw new RoleNotRegisteredException(
                    String.format("No role registered with UUID %s", roleId.toString())
            );
        }
        return REGISTER.get(roleId).get();
    }
    //endregion

}
