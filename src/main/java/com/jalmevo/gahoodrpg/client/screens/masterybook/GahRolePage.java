/*
 * Mastery book page for one role, picked by roleId. init builds one plus button per primary spell
 * plus reset and activate buttons and hands them to the screen through buttonAdder. onShow and
 * onHide set the f_93624_ flag on those buttons according to whether the player currently has this
 * role. render writes text, draws passive and primary spell icons, point counts and the experience
 * bar, then at most one tooltip. Point and role changes are sent to the server as messages; the
 * only local state change is the activate handler's onDisable and onEnable calls and its button
 * flags.
 */
package com.jalmevo.gahoodrpg.client.screens.masterybook;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.CommonPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;
import com.jalmevo.gahoodrpg.common.capabilities.spell.IGahSpell;
import com.jalmevo.gahoodrpg.common.capabilities.spell.ILevelingGahSpell;
import com.jalmevo.gahoodrpg.common.combat.GahStats;
import com.jalmevo.gahoodrpg.common.network.NetworkChannel;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerChangeRole;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerClearSpellPoints;
import com.jalmevo.gahoodrpg.common.network.encoders.server.ServerIncrementSpellPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.player.Player;

public class GahRolePage extends ExperiencePageBase {

	private final UUID roleId;
	/**
	 * One entry per primary spell id, in getPrimarySpellIds order. These fields stay null until
	 * init runs, so onShow and onHide must only be called after init.
	 */
	private Button[] spellPlusButtons;
	private Button clearSpellPointsButton;
	private Button activateClassButton;

	public GahRolePage(Player player, Supplier<Font> font, Consumer<Button> buttonAdder, Consumer<Button> buttonRemover, UUID roleId) {
		super(player, font, buttonAdder, buttonRemover);
		this.roleId = roleId;
	}

	@Override
	public void init(Screen screen) {
		// The role must exist for this player: orElseThrow throws NoSuchElementException
		// otherwise, and the click handler's role.get() relies on that same check.
		Optional<IGahRole> role = Capabilities.commonPlayer(player).getRole(roleId);
		List<UUID> spellIds = role.orElseThrow().getPrimarySpellIds();
		spellPlusButtons = new Button[spellIds.size()];
		for(int idx = 0; idx < spellIds.size(); idx++) {
			UUID spellId = spellIds.get(idx);
			// spellId is captured per iteration, so each button asks for its own spell. The client
			// checks available points at click time and sends nothing when getAvailablePoints
			// returns 0 or less.
			Button newButton = createPlusButton(screen, idx, spellIds.size(), btn -> {
				if(role.get().getAvailablePoints(player) > 0) {
					var msg = new ServerIncrementSpellPoint.Message(spellId);
					NetworkChannel.sendToServer(msg);
				}
			});
			spellPlusButtons[idx] = newButton;
			buttonAdder.accept(newButton);
		}
		clearSpellPointsButton = createClearSpellPointsButton(screen);
		buttonAdder.accept(clearSpellPointsButton);
		activateClassButton = createActivateButton(screen);
		buttonAdder.accept(activateClassButton);
	}

	@Override
	public void onShow(Screen screen) {
		// If the player already has this role, the spell and reset buttons get true and activate
		// gets false; otherwise it is the reverse.
		boolean classEnabled = Capabilities.commonPlayer(player).isRole(roleId);
		Arrays.stream(spellPlusButtons).forEach(btn -> btn.f_93624_ = classEnabled);
		clearSpellPointsButton.f_93624_ = classEnabled;
		activateClassButton.f_93624_ = !classEnabled;
	}

	@Override
	public void onHide(Screen screen) {
		// Every button of this page is set false, so a hidden page leaves none of its buttons set.
		Arrays.stream(spellPlusButtons).forEach(btn -> btn.f_93624_ = false);
		clearSpellPointsButton.f_93624_ = false;
		activateClassButton.f_93624_ = false;
	}

	@Override
	public void render(Screen screen, GuiGraphics graphics, int mouseX, int mouseY) {
		IGahRole role = Capabilities.commonPlayer(player).getRole(roleId).orElseThrow();
		Font textFont = font.get();

		final int areaLineStart = 0;
		MutableComponent levelComponent = Component.m_237110_("gui.gahoodrpg.masterybook.tab.spells.level", role.getLevel());
		writeText(screen, graphics, textFont, levelComponent, areaLineStart);

		int currentLine = 0;
		writeTextCenter(screen, graphics, textFont, role.getName(), currentLine++);
		writeText(screen, graphics, textFont, role.getWeaponDescription(), ++currentLine);
		currentLine += 6;

		int spellPointsToSpend = role.getAvailablePoints(player);
		MutableComponent spellPointsToSpendComponent = Component.m_237110_("gui.gahoodrpg.masterybook.tab.spells.spend", spellPointsToSpend);
		writeText(screen, graphics, textFont, spellPointsToSpendComponent, currentLine);
		// Each hit overwrites the previous one, so when boxes overlap the last check wins: the
		// experience bar over primary spells, and primary spells over passive spells. The tooltip
		// runs only after every icon is drawn, so no icon is drawn after it.
		Optional<Runnable> tooltipRenderer = Optional.empty();
		final List<IGahSpell> passiveSpells = role.getPassiveSpells(player);
		for(int i = 0; i < passiveSpells.size(); i++) {
			IGahSpell nextSpell = passiveSpells.get(i);
			if(drawPassiveSpell(screen, graphics, nextSpell.getIcon(), i, mouseX, mouseY)) {
				tooltipRenderer = Optional.of(() -> runRenderSpellTooltip(screen, graphics, nextSpell, mouseX, mouseY));
			}
		}
		final List<ILevelingGahSpell> spells = role.getPrimarySpells(player);
		for(int i = 0; i < spells.size(); i++) {
			ILevelingGahSpell nextSpell = spells.get(i);
			// Points are drawn before the icon and placed above it, at the same x as the icon and
			// its plus button.
			drawPoints(screen, graphics, textFont, i, spells.size(), nextSpell.getSpellPoints());
			if(drawPrimarySpell(screen, graphics, nextSpell.getIcon(), i, spells.size(), mouseX, mouseY)) {
				tooltipRenderer = Optional.of(() -> runRenderSpellTooltip(screen, graphics, nextSpell, mouseX, mouseY));
			}
		}
		if(drawExperienceBar(screen, graphics, role, mouseX, mouseY)) {
			tooltipRenderer = Optional.of(() -> runRenderExperienceTooltip(graphics, textFont, role, mouseX, mouseY));
		}
		tooltipRenderer.ifPresent(Runnable::run);
	}

	private void runRenderSpellTooltip(Screen screen, GuiGraphics graphics, IGahSpell spell, int mouseX, int mouseY) {
		List<Component> components = new ArrayList<>();
		components.add(spell.getName());
		components.add(Component.m_237119_());
		components.addAll(spell.getDescriptions());
		components.add(Component.m_237119_());
		GahStats spellStats = spell.getStats(player);
		// A stat gets a line only when it is positive, so a spell with all four stats at zero
		// shows only its name, a blank line, its descriptions and another blank line.
		if(spellStats.strength() > 0) components.add(gahAttributeLabel("spell.gahoodrpg.damage.power", spellStats.strength()));
		if(spellStats.intelligence() > 0) components.add(gahAttributeLabel("spell.gahoodrpg.damage.magic", spellStats.intelligence()));
		if(spellStats.toughness() > 0) components.add(gahAttributeLabel("spell.gahoodrpg.resist.power", spellStats.toughness()));
		if(spellStats.aegis() > 0) components.add(gahAttributeLabel("spell.gahoodrpg.resist.magic", spellStats.aegis()));
		graphics.m_280245_(screen.getMinecraft().f_91062_, components.stream().map(Component::m_7532_).toList(), mouseX, mouseY);
	}

	private Button createClearSpellPointsButton(Screen screen) {
		final int buttonWidth = 50;
		final int buttonTextHeight = 20;
		final int buttonHeight = 40;
		// Reset sends only roleId and does no check on the client. Its position is x = bookStartX
		// + 15 and y = 256 - 40 - 20 = 196.
		return Button.m_253074_(Component.m_237115_("gui.gahoodrpg.masterybook.tab.spells.reset"),
					btn -> NetworkChannel.sendToServer(new ServerClearSpellPoints.Message(roleId)))
				.m_252794_(bookStartX(screen) + 15, bookEndY(screen) - buttonHeight - buttonTextHeight)
				.m_253046_(buttonWidth, buttonTextHeight)
				.m_253136_();
	}

	private Button createActivateButton(Screen screen) {
		final int buttonWidth = 50;
		final int buttonTextHeight = 20;
		final int buttonXOffset = 15;
		final int buttonYOffset = 15;
		return Button.m_253074_(Component.m_237115_("gui.gahoodrpg.masterybook.tab.spells.activate"),
					btn -> {
						// Order matters: the current role's spells get onDisable locally before
						// the change request is sent, then this role's spells get onEnable. The
						// buttons are flipped as onShow would set them for an active role, without
						// waiting for any reply from the server.
						CommonPlayerCapability cap = Capabilities.commonPlayer(player);
						Optional<IGahRole> currentRole = cap.getCurrentRole();
						currentRole.ifPresent(r -> r.getAllSpells(player).forEach(s -> s.onDisable(player)));
						NetworkChannel.sendToServer(new ServerChangeRole.Message(roleId));
						cap.getRole(roleId).ifPresent(r -> r.getAllSpells(player).forEach(s -> s.onEnable(player)));
						btn.f_93624_ = false;
						clearSpellPointsButton.f_93624_ = true;
						Arrays.stream(spellPlusButtons).forEach(buttonToShow -> buttonToShow.f_93624_ = true);
					})
				.m_252794_(bookEndX(screen) - (buttonWidth) - buttonXOffset, bookStartY(screen) + buttonYOffset)
				.m_253046_(buttonWidth, buttonTextHeight)
				.m_253136_();
	}

	/**
	 * The amount is rounded up before formatting, so 2.1 shows as 3 and 0.2 shows as 1.
	 */
	private static Component gahAttributeLabel(String label, float amount) {
		Style statsStyle = Style.f_131099_
				.m_131150_(Style.f_131100_)
				.m_131140_(ChatFormatting.LIGHT_PURPLE);
		return Component.m_237110_(label, (int)Math.ceil(amount)).m_130948_(statsStyle);
	}

}
