// Stand-in for net.minecraft.world.entity.animal.Wolf: the wolf, registering its melee goal and its owner's-target goal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.0D, true));
        f_21346_.m_25352_(2, new net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal(this));
    }

    // mobInteract
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Always PASS here; Minecraft's wolf is tamed, fed, dyed or ordered to sit by interaction.
        return InteractionResult.PASS;
    }
}
