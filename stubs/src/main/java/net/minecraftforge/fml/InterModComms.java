// Stand-in for net.minecraftforge.fml.InterModComms: queues messages for other mods, read back by mod id.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
    public record IMCMessage(String senderModId, String modId, String method, Supplier<?> messageSupplier) {}

    private static final List<IMCMessage> MESSAGES = new ArrayList<>();

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        MESSAGES.add(new IMCMessage("gahoodrpg", modId, method, thing));
        return true;
    }

    /** Hands out (and removes) the messages sent to modId. */
    public static Stream<IMCMessage> getMessages(String modId) {
        List<IMCMessage> found = MESSAGES.stream().filter(m -> m.modId().equals(modId)).toList();
        MESSAGES.removeAll(found);
        return found.stream();
    }
}
