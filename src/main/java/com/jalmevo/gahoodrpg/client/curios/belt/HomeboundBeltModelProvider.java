package com.jalmevo.gahoodrpg.client.curios.belt;

import com.jalmevo.gahoodrpg.client.curios.CuriosBodyModel;
import com.jalmevo.gahoodrpg.client.curios.CuriosModelProvider;

import net.minecraft.client.model.geom.builders.PartDefinition;

public class HomeboundBeltModelProvider extends CuriosModelProvider
{
    public HomeboundBeltModelProvider()
    {
        // The part name given to CuriosBodyModel is the root part added in addDefinitions.
        super("homebound_belt", (part) -> new CuriosBodyModel(part, "Belt"), 32, 32);
    }

    @Override
    protected void addDefinitions(final PartDefinition partDefinition)
    {
        // The belts share the heal belt's shape; only the texture differs.
        new HealBeltModelProvider().addDefinitions(partDefinition);
    }
}
