/*
 * Runs a trading mob with a fixed list of offers that wanders when it is not trading. Its
 * animation follows a three-value State: setState sends the ordinal through setAnimationState, and
 * setSidedAnimationState stores it in the field that tickAnimation reads. An interaction binds one
 * player at a time, calls m_45301_ and enters TRADING. m_7189_(null) clears that player and
 * returns to IDLE. The stroll goal starts only from IDLE and keeps running only while the state
 * stays WALK, so trading ends a walk.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.items.Items;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Archeologist extends PathfinderMob implements IGahAnimatedMob, Merchant {

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("animation.archeologist.idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("animation.archeologist.walk");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Only setSidedAnimationState assigns this field; setState does not write it directly.
     */
    private State state = State.IDLE;

    /**
     * Each entity builds its own list from createOffers; m_6255_ can replace it.
     */
    private MerchantOffers offers = createOffers();
    @Nullable
    private Player tradingPlayer;

    private enum State {
        IDLE, WALK, TRADING
    }

    public Archeologist(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void setSidedAnimationState(int state, boolean isClient) {
        // isClient is ignored, and a value outside the State ordinals throws
        // ArrayIndexOutOfBoundsException.
        this.state = State.values()[state];
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean m_5545_(@NotNull LevelAccessor levelAccessor, @NotNull MobSpawnType spawnType) {
        // Returns true for every level and spawn type.
        return true;
    }

    @Override
    public void m_7189_(@Nullable Player player) {
        this.tradingPlayer = player;
        // Clearing the trading player ends TRADING by going back to IDLE.
        if (player == null) {
            setState(State.IDLE);
        }
    }

    @Nullable
    @Override
    public Player m_7962_() {
        return tradingPlayer;
    }

    @NotNull
    @Override
    public MerchantOffers m_6616_() {
        return offers;
    }

    @Override
    public void m_6255_(@NotNull MerchantOffers merchantOffers) {
        this.offers = merchantOffers;
    }

    /**
     * An accepted offer has no further effect here.
     */
    @Override
    public void m_6996_(@NotNull MerchantOffer merchantOffer) {

    }

    @Override
    public void m_7713_(@NotNull ItemStack stack) {
        // The m_7596_ sound plays only when m_183595_() is false and m_41619_() is false for the
        // stack.
        if (!m_183595_() && !stack.m_41619_()) {
            m_5496_(m_7596_(), m_6121_(), m_6100_());
        }
    }

    @Override
    public int m_7809_() {
        // Always 0, and m_6621_ discards whatever value it is given.
        return 0;
    }

    @Override
    public void m_6621_(int value) {

    }

    @Override
    public boolean m_7826_() {
        return false;
    }

    @NotNull
    @Override
    public SoundEvent m_7596_() {
        return SoundEvents.f_12509_;
    }

    @Override
    public boolean m_183595_() {
        // This mirrors the level's m_5776_(), and it gates both the sound and the interaction.
        return m_9236_().m_5776_();
    }

    @Override
    public RawAnimation tickAnimation(AnimationState<GeoAnimatable> event) {
        // TRADING falls through to the idle loop; only WALK selects the walk animation.
        switch (state) {
            case WALK -> {
                return WALK_ANIMATION;
            }
            default -> {
                return IDLE_ANIMATION;
            }
        }
    }

    @Override
    protected @NotNull InteractionResult m_6071_(@NotNull Player player, @NotNull InteractionHand interactionHand) {
        // Only when m_183595_() is false and no player is trading does it bind the player, call m_45301_ and enter TRADING.
        if (!m_183595_() && m_7962_() == null) {
            m_7189_(player);
            m_45301_(player, m_5446_(), 1);
            setState(State.TRADING);
        }
        // The result depends only on m_183595_(), whether or not a trade was opened.
        return InteractionResult.m_19078_(m_183595_());
    }

    @Override
    protected void m_8099_() {
        // This is the only goal registered, with priority 5; unlike AngrySnowman, super.m_8099_ is
        // not called.
        super.f_21345_.m_25352_(5, new ArcheologistRandomMovementGoal());
    }

    private class ArcheologistRandomMovementGoal extends WaterAvoidingRandomStrollGoal {
        public ArcheologistRandomMovementGoal() {
            super(Archeologist.this, 1d, 0.05f);
        }

        @Override
        public boolean m_8036_() {
            // Starting the goal claims WALK, and it refuses to start from WALK or TRADING.
            if (super.m_8036_() && Archeologist.this.state == State.IDLE) {
                Archeologist.this.setState(State.WALK);
                return true;
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            // Once trading sets TRADING, this turns false and the walk stops.
            return super.m_8045_() && Archeologist.this.state == State.WALK;
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Only WALK is reset, so a TRADING state set during the walk is not overwritten with
            // IDLE.
            if (Archeologist.this.state == State.WALK) {
                Archeologist.this.setState(State.IDLE);
            }
        }
    }

    /**
     * Each offer takes a stack of 5, or 3 for the last one, and gives back one item.
     */
    private static MerchantOffers createOffers() {
        MerchantOffers offers = new MerchantOffers();
        offers.add(
            createOffer(new ItemStack(Items.GLIMMERITE.get(), 5), new ItemStack(Items.EMBERSTONE.get()))
        );
        offers.add(
            createOffer(new ItemStack(net.minecraft.world.item.Items.f_42415_, 5), new ItemStack(Items.SUNFIRE_INGOT.get()))
        );
        offers.add(
            createOffer(new ItemStack(Items.LEAD_INGOT.get(), 5), new ItemStack(Items.PLATINUM_INGOT.get()))
        );
        offers.add(
            createOffer(new ItemStack(Items.CARNELIAN.get(), 3), new ItemStack(Items.PHOENIXITE.get()))
        );
        return offers;
    }

    private static MerchantOffer createOffer(ItemStack cost, ItemStack result) {
        // The second cost is f_41583_. Uses start at 0 against a maximum of Integer.MAX_VALUE, and
        // the last three values are 0, 0f and 0.
        return new MerchantOffer(
            cost, ItemStack.f_41583_, result,
            0, Integer.MAX_VALUE,
            0, 0f, 0
        );
    }

    private void setState(State state) {
        // The ordinal goes out through setAnimationState, and the field changes only when
        // setSidedAnimationState receives it back.
        setAnimationState(state.ordinal());
    }
}
