/*
 * Shared layout helpers for mastery book pages that show a role's spells and experience. Each draw
 * helper works out pixel positions from the book origin given by MasteryBookPage plus fixed
 * offsets, draws a texture, and returns whether the mouse lies inside what it drew, so the caller
 * can choose one tooltip to show after drawing. Primary spells are spread across the book by index
 * and count, and createPlusButton and drawPoints use the same horizontal formula, so a button and
 * a point count line up under and over their spell icon.
 */
package com.jalmevo.gahoodrpg.client.screens.masterybook;

import com.jalmevo.gahoodrpg.common.capabilities.role.IGahRole;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class ExperiencePageBase extends MasteryBookPage {

	public ExperiencePageBase(Player player, Supplier<Font> font, Consumer<Button> buttonAdder, Consumer<Button> buttonRemover) {
		super(player, font, buttonAdder, buttonRemover);
	}

	/**
	 * The tooltip reads current experience over the value calculateExperienceTo returns for the
	 * next level; at level 3 with 40 XP it shows "40 / N", where N is calculateExperienceTo(4).
	 */
	protected void runRenderExperienceTooltip(GuiGraphics graphics, Font font, IGahRole role, int mouseX, int mouseY) {
		int currLevel = role.getLevel();
		int nextLevelXP = role.calculateExperienceTo(currLevel + 1);
		int currXP = role.getExperience();
		String text = String.format("%d / %d", currXP, nextLevelXP);
		graphics.m_280557_(font, Component.m_237113_(text), mouseX, mouseY);
	}

	protected Button createPlusButton(Screen screen, int index, int size, Button.OnPress onPress) {
		final int buttonSide = 20;
		final int buttonSpellYOffset = 5;
		final int sidePixels = SKILL_SIDE;
		int startX = bookStartX(screen) + 25;
		// Column step is (BOOK_SIDE / size) - 5: with size 3 that is 256 / 3 = 85, minus 5 = 80,
		// so index 2 sits 160 px right of startX. A size of zero throws ArithmeticException.
		int offsetX = (BOOK_SIDE / size) - 5;
		int spellX = startX + offsetX * index;
		// bookEndY is BOOK_SIDE, so this row is at y 128. The button is centred under a 32 px
		// icon: x = spellX + 16 - 10, y = 128 + 32 + 5 = 165.
		int spellBubbleY = bookEndY(screen) / 2;
		int buttonStartX = spellX + (sidePixels / 2) - (buttonSide / 2);
		int buttonStartY = spellBubbleY + sidePixels + buttonSpellYOffset;
		return Button.m_253074_(Component.m_237113_("+"), onPress)
				.m_252794_(buttonStartX, buttonStartY)
				.m_253046_(buttonSide, buttonSide)
				.m_253136_();
	}

	protected boolean drawExperienceBar(Screen screen, GuiGraphics graphics, IGahRole role, int mouseX, int mouseY) {
		final int experienceW = 91;
		final int experienceH = 5;
		final int startY = bookEndY(screen) - 52;
		final int startX = bookMiddleX(screen) - 45;
		graphics.m_280163_(EXPERIENCE_BAR_EMPTY_RESOURCE_LOCATION, startX, startY, 0, 0, experienceW, experienceH, experienceW, experienceH);
		// The filled texture is drawn over the empty one with its width cut to the level fraction;
		// a getLevelPercent of 0.5 gives (int)(91 * 0.5) = 45 px.
		graphics.m_280163_(EXPERIENCE_BAR_FILLED_RESOURCE_LOCATION, startX, startY, 0, 0, (int)(experienceW * role.getLevelPercent()), experienceH, experienceW, experienceH);
		return mouseInBox(mouseX, mouseY, startX, startY, experienceW, experienceH);
	}

	protected boolean drawPrimarySpell(Screen screen, GuiGraphics graphics, ResourceLocation icon, int index, int totalIcons, int mouseX, int mouseY) {
		int iconY = (bookEndY(screen) / 2) + 3;
		int startX = bookStartX(screen) + 25;
		int offsetX = (BOOK_SIDE / totalIcons) - 5;
		int x = startX + (offsetX * index);
		graphics.m_280163_(icon, x, iconY, 0, 0, SKILL_SIDE, SKILL_SIDE, SKILL_SIDE, SKILL_SIDE);
		return mouseInBox(mouseX, mouseY, x, iconY, SKILL_SIDE, SKILL_SIDE);
	}

	protected boolean drawPassiveSpell(Screen screen, GuiGraphics graphics, ResourceLocation icon, int index, int mouseX, int mouseY) {
		int iconY = bookStartY(screen) + 59;
		int startX = bookStartX(screen) + 25;
		// Passive icons use a fixed 59 px step instead of dividing the book width by their count,
		// so their spacing does not change with the number of passives.
		int offsetX = 59;
		int x = startX + (offsetX * index);
		graphics.m_280163_(icon, x, iconY, 0, 0, SKILL_SIDE, SKILL_SIDE, SKILL_SIDE, SKILL_SIDE);
		return mouseInBox(mouseX, mouseY, x, iconY, SKILL_SIDE, SKILL_SIDE);
	}

	protected void drawPoints(Screen screen, GuiGraphics graphics, Font textFont, int index, int size, int points) {
		int startX = bookStartX(screen) + 25;
		int offsetX = (BOOK_SIDE / size) - 5;
		int spellX = startX + offsetX * index;
		// This is the same row as drawPrimarySpell's icons (y 131); the number is centred on the
		// 32 px icon and placed one font line height plus 5 px above it.
		int spellBubbleY = (bookEndY(screen) / 2) + 3;
		String text = String.valueOf(points);
		int textW = textFont.m_92895_(text);
		final int textYOffset = 5;
		final int sidePixels = SKILL_SIDE;
		graphics.m_280056_(
				textFont,
				text,
				spellX + (sidePixels / 2) - (textW / 2),
				spellBubbleY - textFont.f_92710_ - textYOffset,
				0x404040,
				false
		);
	}

	protected boolean mouseInBox(int mouseX, int mouseY, int x, int y, int w, int h) {
		// Both bounds are inclusive, so a 32 px box accepts 33 positions on each axis.
		return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
	}

}
