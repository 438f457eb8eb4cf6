/*
 * Draws four HUD widgets after the in-game GUI has rendered, calling each one's m_88315_ with the
 * event's GuiGraphics.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.widgets.CooldownsOverlayWidget;
import com.jalmevo.gahoodrpg.client.widgets.DpsMeterWidget;
import com.jalmevo.gahoodrpg.client.widgets.FrostBlastBarWidget;
import com.jalmevo.gahoodrpg.client.widgets.PowerSlashBarWidget;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.gui.components.Renderable;
import net.minecraftforge.client.event.RenderGuiEvent;

public class RenderGuiPostListener extends EventListenerBase<RenderGuiEvent.Post> {

    /**
     * Shared across all frames. Two widgets are created once here and two are existing singletons,
     * so any state they keep persists between events. List order is draw order, so later widgets
     * paint over earlier ones.
     */
    private static final List<Renderable> WIDGETS = Lists.newArrayList(
        new CooldownsOverlayWidget(),
        new DpsMeterWidget(),
        FrostBlastBarWidget.INSTANCE,
        PowerSlashBarWidget.INSTANCE
    );

    public RenderGuiPostListener(RenderGuiEvent.Post event) { super(event); }

    @Override
    public void onEvent() {
        // The three trailing arguments are zero for every widget.
        WIDGETS.forEach(w -> w.m_88315_(event.getGuiGraphics(), 0, 0, 0));
    }
}
