/*
 * Base for pages drawn inside the mastery book. It stores the player, a font supplier and
 * callbacks that add and remove buttons on the owning screen, declares the lifecycle methods init,
 * onShow, onHide and render, and provides static geometry and text helpers. The book is a
 * BOOK_SIDE square centred horizontally with its top at y 0, and the helpers give positions inside
 * that square.
 */
package com.jalmevo.gahoodrpg.client.screens.masterybook;

import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class MasteryBookPage {

	public static final int BOOK_SIDE = 256;
	protected static final int SKILL_SIDE = 32;

	protected static final ResourceLocation EXPERIENCE_BAR_EMPTY_RESOURCE_LOCATION =
			new ResourceLocationBuilder("experience_bar_empty").gui();
	protected static final ResourceLocation EXPERIENCE_BAR_FILLED_RESOURCE_LOCATION =
			new ResourceLocationBuilder("experience_bar_filled").gui();

	protected final Player player;
	/**
	 * A supplier, because the screen passes a lambda that reads its font field at the moment get
	 * is called rather than when the page is built.
	 */
	protected final Supplier<Font> font;
	protected final Consumer<Button> buttonAdder;
	protected final Consumer<Button> buttonRemover;

	public MasteryBookPage(Player player, Supplier<Font> font, Consumer<Button> buttonAdder, Consumer<Button> buttonRemover) {
		this.player = player;
		this.font = font;
		this.buttonAdder = buttonAdder;
		this.buttonRemover = buttonRemover;
	}

	/**
	 * MasteryBookScreen calls init and then onHide on every page, then onShow on the current page;
	 * render is called each frame on the current page only.
	 */
	public abstract void init(Screen screen);

	public abstract void onShow(Screen screen);

	public abstract void onHide(Screen screen);

	public abstract void render(Screen screen, GuiGraphics graphics, int mouseX, int mouseY);

	public static int bookStartX(Screen screen) {
		// With a screen width of 400: start = (400 - 256) / 2 = 72, end = 328, middle = 200. An
		// odd leftover pixel is dropped by integer division.
		return (screen.f_96543_ - BOOK_SIDE) / 2;
	}

	public static int bookEndX(Screen screen) {
		return bookStartX(screen) + BOOK_SIDE;
	}

	public static int bookStartY(Screen screen) {
		// Top and bottom are fixed at 0 and BOOK_SIDE whatever the screen height, so bookMiddleY
		// is always 128.
		return 0;
	}

	public static int bookEndY(Screen screen) {
		return BOOK_SIDE;
	}

	public static int bookMiddleX(Screen screen) {
		return (bookStartX(screen) + bookEndX(screen)) / 2;
	}

	public static int bookMiddleY(Screen screen) {
		return (bookStartY(screen) + bookEndY(screen)) / 2;
	}

	/**
	 * Line n is drawn at y = 25 + n × font line height and x = bookStartX + 20; this overload
	 * wraps the string with Component.m_237115_ first.
	 */
	public static void writeText(Screen screen, GuiGraphics graphics, Font textFont, String text, int lineNumber) {
		final int bookTextMarginY = 25;
		final int bookTextMarginX = 20;
		MutableComponent component = Component.m_237115_(text);
		graphics.m_280614_(
				textFont,
				component,
				bookStartX(screen) + bookTextMarginX,
				bookStartY(screen) + bookTextMarginY + (textFont.f_92710_ * lineNumber),
				0x404040,
				false);
	}

	public static void writeText(Screen screen, GuiGraphics graphics, Font textFont, Component text, int lineNumber) {
		final int bookTextMarginY = 25;
		final int bookTextMarginX = 20;
		graphics.m_280614_(
				textFont,
				text,
				bookStartX(screen) + bookTextMarginX,
				bookStartY(screen) + bookTextMarginY + (textFont.f_92710_ * lineNumber),
				0x404040,
				false);
	}

	public static void writeTextCenter(Screen screen, GuiGraphics graphics, Font textFont, String text, int lineNumber) {
		final int bookTextMarginY = 25;
		MutableComponent component = Component.m_237115_(text);
		// Centring subtracts half the width reported by m_92852_ from bookMiddleX; an odd width is
		// rounded down.
		graphics.m_280614_(
				textFont,
				component,
				bookMiddleX(screen) - (textFont.m_92852_(component) / 2),
				bookStartY(screen) + bookTextMarginY + (textFont.f_92710_ * lineNumber),
				0x404040,
				false);
	}

	public static void writeTextCenter(Screen screen, GuiGraphics graphics, Font textFont, Component text, int lineNumber) {
		final int bookTextMarginY = 25;
		graphics.m_280614_(
				textFont,
				text,
				bookMiddleX(screen) - (textFont.m_92852_(text) / 2),
				bookStartY(screen) + bookTextMarginY + (textFont.f_92710_ * lineNumber),
				0x404040,
				false);
	}

}
