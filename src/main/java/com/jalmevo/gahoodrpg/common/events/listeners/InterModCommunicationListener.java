/*
 * Registers three curios slot types (back, belt and necklace) during the inter-mod enqueue event
 * by sending the "curios" mod one "register_type" message per preset.
 */
package com.jalmevo.gahoodrpg.common.events.listeners;

import com.google.common.collect.Lists;

import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;

import top.theillusivec4.curios.api.SlotTypePreset;

public class InterModCommunicationListener extends EventListenerBase<InterModEnqueueEvent> {

    public InterModCommunicationListener(InterModEnqueueEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // Each message is wrapped in a supplier, so build() does not run here; it runs only when
        // that supplier is called.
        Lists.newArrayList(SlotTypePreset.BACK, SlotTypePreset.BELT, SlotTypePreset.NECKLACE).forEach(
            slotTypePreset ->
            InterModComms.sendTo(
                "curios",
                "register_type",
                () -> slotTypePreset.getMessageBuilder().build()
            )
        );
    }

}
