// Stand-in for net.minecraft.commands.CommandSourceStack: who runs a command, with what permission, and the feedback it got.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    @Nullable
    private final Entity entity;
    private final int permissionLevel;
    public final List<Component> feedback = new ArrayList<>();

    public CommandSourceStack(MinecraftServer server, @Nullable Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; } // hasPermission(int)

    public MinecraftServer m_81377_() { return server; } // getServer()

    // sendSuccess(Supplier, boolean): the message goes to the source's feedback
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        feedback.add(message.get());
    }
}
