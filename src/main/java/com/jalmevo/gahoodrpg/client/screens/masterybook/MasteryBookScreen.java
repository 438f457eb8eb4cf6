/*
 * Client-only screen that draws the book texture, close, page and tab buttons, and the current
 * page. It builds one GahRolePage per role listed by GahRoles, keeps the active section array and
 * an index into it, and reads the starting index from ClientPlayerCapability. Page changes go
 * through updatePage or changeSection, which hide the old page, show the new one and write the
 * selection back to the capability.
 */
package com.jalmevo.gahoodrpg.client.screens.masterybook;

import static com.jalmevo.gahoodrpg.client.screens.masterybook.MasteryBookPage.BOOK_SIDE;

import com.jalmevo.gahoodrpg.common.capabilities.Capabilities;
import com.jalmevo.gahoodrpg.common.capabilities.ClientPlayerCapability;
import com.jalmevo.gahoodrpg.common.capabilities.role.GahRoles;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.GameNarrator;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class MasteryBookScreen extends Screen {

	private static final ResourceLocation BOOK_TEXTURE_RESOURCE_LOCATION =
			new ResourceLocationBuilder("mastery_book_texture").gui();

	private final ClientPlayerCapability capability;
	/**
	 * The shown code only ever assigns rolePages to this field, from the constructor and from the
	 * single tab.
	 */
	private MasteryBookPage[] currentPages;
	private int currentPageIdx;

	private final MasteryBookPage[] rolePages;

	public MasteryBookScreen(Player player) {
		super(GameNarrator.f_93310_);
		Supplier<Font> fontSupplier = () -> f_96547_;
		List<UUID> roles = GahRoles.getRoles().stream().map(Pair::getLeft).toList();
		rolePages = new MasteryBookPage[roles.size()];
		for(int idx = 0; idx < roles.size(); idx++) {
			rolePages[idx] = new GahRolePage(
					player,
					fontSupplier,
					this::m_142416_,
					this::m_169411_,
					roles.get(idx));
		}
		capability = Capabilities.clientPlayer(player);
		currentPages = rolePages;
		// The stored index is used without a bounds check, so it must be below rolePages.length;
		// otherwise m_7856_ throws ArrayIndexOutOfBoundsException.
		currentPageIdx = capability.getMasteryBookTabPage();
	}

	@Override
	protected void m_7856_() {
		// Placed right of the book at x = width / 2 + 128 + 10, y = 10.
		m_142416_(Button.m_253074_(Component.m_237113_("x"), btn -> Optional.ofNullable(f_96541_).ifPresent(mc -> mc.m_91152_(null)))
				.m_252794_((f_96543_/2) + (BOOK_SIDE / 2) + 10, 10)
				.m_253046_(20, 20)
				.m_253136_());
		final int buttonDefaultY = 103;
		// The index is clamped at 0 here and at length - 1 for ">", and updatePage returns early
		// when the index does not change, so pressing either button at an end does nothing.
		m_142416_(Button.m_253074_(Component.m_237113_("<"), btn -> updatePage(Math.max(0, currentPageIdx - 1)))
				.m_252794_((f_96543_/2) - (BOOK_SIDE / 2) - 25, buttonDefaultY)
				.m_253046_(20, 20)
				.m_253136_());
		m_142416_(Button.m_253074_(Component.m_237113_(">"), btn -> updatePage(Math.min(currentPages.length - 1, currentPageIdx + 1)))
				.m_252794_((f_96543_/2) + (BOOK_SIDE / 2) + 5, buttonDefaultY)
				.m_253046_(20, 20)
				.m_253136_());
		addTabs();
		// Every page is initialised and then hidden, so all page buttons start false; only the
		// current page is then shown.
		ArrayList<MasteryBookPage> allPages = new ArrayList<>();
		allPages.addAll(Lists.newArrayList(rolePages));
		allPages.forEach(page -> {
			page.init(this);
			page.onHide(this);
		});
		currentPages[currentPageIdx].onShow(this);
	}

	private void updatePage(int nextPage) {
		// The early return avoids hiding and re-showing the same page and a needless write to the
		// capability.
		if(nextPage == currentPageIdx) return;
		currentPages[currentPageIdx].onHide(this);
		currentPageIdx = nextPage;
		currentPages[currentPageIdx].onShow(this);
		capability.setMasteryBookTabPage(currentPageIdx);
	}

	@Override
	public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Order: background, book texture, widgets from f_169369_, then the page, so the page's
		// text and tooltip are drawn after the buttons.
		m_280273_(graphics);
		renderBook(graphics);
		for(Renderable renderable : f_169369_) {
			renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
		}
		currentPages[currentPageIdx].render(this, graphics, mouseX, mouseY);
	}

	private void renderBook(@NotNull GuiGraphics graphics) {
		final int sidePixels = BOOK_SIDE;
		// Same x as MasteryBookPage.bookStartX, but drawn at y 2 rather than bookStartY's 0.
		final int bookX = (f_96543_ - sidePixels) / 2;
		graphics.m_280218_(BOOK_TEXTURE_RESOURCE_LOCATION, bookX, 2, 0, 0, sidePixels, sidePixels);
	}

	private void addTabs() {
		ArrayList<Button> tabButtons = new ArrayList<>();
		int idx = 0;
		// idx++ gives each tab its own slot 20 px below the last. The single tab switches to
		// rolePages with tab id 0.
		tabButtons.add(newTab("gui.gahoodrpg.masterybook.tab.roles", idx++, btn -> changeSection(rolePages, 0)));
		tabButtons.forEach(this::m_142416_);
	}

	private Button newTab(String tabText, int idx, Button.OnPress onPress) {
		final int buffer = 5;
		final int w = 50;
		final int h = 20;
		return Button.m_253074_(Component.m_237115_(tabText), onPress)
				.m_252794_(MasteryBookPage.bookStartX(this) - w - buffer, MasteryBookPage.bookStartY(this) + buffer + (h * idx))
				.m_253046_(w, h)
				.m_253136_();
	}

	private void changeSection(MasteryBookPage[] newPages, int tabId) {
		currentPages[currentPageIdx].onHide(this);
		currentPages = newPages;
		// Changing section always resets to the first page, even when the same section is picked
		// again, so newPages must not be empty.
		currentPageIdx = 0;
		currentPages[currentPageIdx].onShow(this);
		capability.setMasteryBookTab(tabId);
		capability.setMasteryBookTabPage(currentPageIdx);
	}

}
