/*
 * Registers the /gahoodrpg admin command tree, whose four leaves clear a player's common data, max
 * every role, reset one role, or reset one role and give it experience. Each handler finds its
 * target with findPlayer, and the role handlers also use findRole. The handler then edits the
 * player's CommonPlayerCapability, pushes the whole state to the client through ClientSync, and
 * replies to the command source. Failures reach the sender as a CommandSyntaxException, which
 * Brigadier reports as a command error.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.GahRoles;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.network.ClientSync;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.Message;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.apache.commons.lang3.tuple.Pair;

public class RegisterCommandsListener extends EventListenerBase<RegisterCommandsEvent> {
  public RegisterCommandsListener(RegisterCommandsEvent event) {
    super(event);
  }

  @Override
  public void onEvent() {
    CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
    // The paths are reset all <playerName>, reset role <roleName> <playerName>, experience max
    // <playerName> and experience role <roleName> <expnum> <playerName>. Only sources passing
    // m_6761_(3) can run any of them, and each string() argument takes one word or a quoted
    // string.
    dispatcher.register(
        Commands.m_82127_("gahoodrpg")
            .requires(source -> source.m_6761_(3))
            .then(
                Commands.m_82127_("reset")
                    .then(
                        Commands.m_82127_("all")
                            .then(
                                Commands.m_82129_("playerName", StringArgumentType.string())
                                    .executes(RegisterCommandsListener::resetAll)
                            )
                    ).then(
                        Commands.m_82127_("role")
                            .then(
                                Commands.m_82129_("roleName", StringArgumentType.string())
                                    .then(
                                        Commands.m_82129_("playerName", StringArgumentType.string())
                                            .executes(RegisterCommandsListener::resetRole)
                                    )
                            )
                    )
            ).then(
                Commands.m_82127_("experience")
                    .then(
                        Commands.m_82127_("max")
                            .then(
                                Commands.m_82129_("playerName", StringArgumentType.string())
                                    .executes(RegisterCommandsListener::maxAll)
                            )
                    )
                    .then(
                        Commands.m_82127_("role")
                            .then(
                                Commands.m_82129_("roleName", StringArgumentType.string())
                                    .then(
                                        Commands.m_82129_("expnum", IntegerArgumentType.integer())
                                            .then(
                                                Commands.m_82129_("playerName", StringArgumentType.string())
                                                    .executes(RegisterCommandsListener::setRoleExperienceCommand)
                                            )
                                    )
                            )
                    )
            )
    );
  }

  /**
   * Wipes the named player's common capability data, syncs it, and returns 1 as the success count.
   */
  private static int resetAll(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
    ServerPlayer player = findPlayer(context);
    CommonPlayerCapability playerData = Capabilities.commonPlayer(player);
    playerData.clear();
    new ClientSync.Builder(player).all().sync();
    context.getSource().m_288197_(() -> Component.m_237113_("You've successfully cleared your gah powers"), false);
    return 1;
  }

  /**
   * Starts from cleared data, then raises every role registered in GahRoles to its max level.
   */
  private static int maxAll(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
    ServerPlayer player = findPlayer(context);
    CommonPlayerCapability playerData = Capabilities.commonPlayer(player);
    playerData.clear();
    GahRoles.getRoles().stream()
        .map(pair -> playerData.getRole(pair.getKey()).orElseThrow())
        .forEach(role -> role.setLevel(role.getMaxLevel()));
    // Runs after the leveling, so the player ends with every role maxed and the capability's role
    // set to null.
    playerData.setRole(null);
    new ClientSync.Builder(player).all().sync();
    context.getSource().m_288197_(() -> Component.m_237113_("You are now max level in everything. Have fun!"), false);
    return 1;
  }

  /**
   * Resets only the role that findRole matches; roleName is upper-cased only for the reply text.
   */
  private static int resetRole(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
    String roleName = StringArgumentType.getString(context, "roleName").toUpperCase();
    try {
      ServerPlayer player = findPlayer(context);
      Pair<UUID, IGahRole> role = findRole(context, player);
      CommonPlayerCapability cap = Capabilities.commonPlayer(player);
      cap.resetRole(role.getKey());
      new ClientSync.Builder(player).all().sync();
      context.getSource().m_288197_(() -> Component.m_237113_(String.format("You've successfully reset your %s role", roleName)), false);
      return 1;
    }
    catch (CommandSyntaxException ex) {
      throw ex;
    }
    catch (Exception ex) {
      Message message = new LiteralMessage(String.format("Unable to reset gah role %s: %s", roleName, ex));
      throw new CommandSyntaxException(new SimpleCommandExceptionType(message), message);
    }
  }

  /**
   * Rebuilds a role's experience from scratch: the role is reset, then the given amount is added,
   * so the result does not depend on earlier experience.
   */
  private static int setRoleExperienceCommand(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
    String gahRoleStr = StringArgumentType.getString(context, "roleName").toUpperCase();
    int expInt = IntegerArgumentType.getInteger(context, "expnum");
    try {
      ServerPlayer player = findPlayer(context);
      Pair<UUID, IGahRole> role = findRole(context, player);
      CommonPlayerCapability cap = Capabilities.commonPlayer(player);
      cap.resetRole(role.getKey());
      IGahRole roleValue = cap.getRole(role.getKey()).orElseThrow();
      // Negative input is clamped to zero, so expnum -5 adds 0 and leaves the role at its reset
      // experience.
      roleValue.addExperience(Math.max(0, expInt));
      // Each of the role's spells is run through onEnable and then onDisable with the player.
      roleValue.getAllSpells(player).forEach(spell -> {
        spell.onEnable(player);
        spell.onDisable(player);
      });
      new ClientSync.Builder(player).all().sync();
      // The reply reports getExperience() after the add rather than echoing expnum.
      context.getSource().m_288197_(() -> Component.m_237113_(String.format(
          "You've updated your %s role experience to %d", gahRoleStr, roleValue.getExperience()
      )), false);
      return 1;
    }
    catch (CommandSyntaxException ex) {
      throw ex;
    }
    catch (Exception ex) {
      Message message = new LiteralMessage(String.format("Unable to update gah role %s experience: %s", gahRoleStr, ex));
      throw new CommandSyntaxException(new SimpleCommandExceptionType(message), message);
    }
  }

  /**
   * Looks up playerName through the source's server player list. A null result becomes a
   * CommandSyntaxException that names the input.
   */
  private static ServerPlayer findPlayer(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
    String playerName = StringArgumentType.getString(context, "playerName");
    ServerPlayer player = context.getSource().m_81377_().m_6846_().m_11255_(playerName);
    if (player == null) {
      Message message = new LiteralMessage(String.format("Unable to find player: %s", playerName));
      throw new CommandSyntaxException(new SimpleCommandExceptionType(message), message);
    }
    return player;
  }

  /**
   * Returns the first role, in GahRoles.getRoles() order, whose simple class name contains the
   * lower-cased roleName and which the player's capability holds. Because this is a
   * case-insensitive substring match, a short fragment may hit several roles, and the earliest one
   * held wins.
   */
  private static Pair<UUID, IGahRole> findRole(CommandContext<CommandSourceStack> context, ServerPlayer player) throws CommandSyntaxException {
    CommonPlayerCapability cap = Capabilities.commonPlayer(player);
    String gahRoleStr = StringArgumentType.getString(context, "roleName").toLowerCase();
    List<Pair<UUID, Supplier<IGahRole>>> roles = GahRoles.getRoles();
    for (Pair<UUID, Supplier<IGahRole>> role : roles) {
      // The supplier is called on every lookup, only to read the class name of what it returns.
      String roleClassName = role.getValue().get().getClass().getSimpleName().toLowerCase();
      if (!roleClassName.contains(gahRoleStr)) {
        continue;
      }
      // A matching role the player lacks is skipped rather than failing, so later matches are
      // still tried.
      Optional<IGahRole> roleValue = cap.getRole(role.getKey());
      if (roleValue.isPresent()) {
        return Pair.of(role.getKey(), roleValue.get());
      }
    }
    // Reached when no name matches or when the player holds none of the matching roles.
    Message message = new LiteralMessage(String.format("Unable to find role: %s", gahRoleStr));
    throw new CommandSyntaxException(new SimpleCommandExceptionType(message), message);
  }
}
