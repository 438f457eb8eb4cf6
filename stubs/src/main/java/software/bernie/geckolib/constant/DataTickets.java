// Stand-in for software.bernie.geckolib.constant.DataTickets: the data keys the renderers fill in.
package software.bernie.geckolib.constant;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.object.DataTicket;

public final class DataTickets {
    public static final DataTicket<Double> TICK = new DataTicket<>("tick", Double.class);
    public static final DataTicket<Entity> ENTITY = new DataTicket<>("entity", Entity.class);

    private DataTickets() {}
}
