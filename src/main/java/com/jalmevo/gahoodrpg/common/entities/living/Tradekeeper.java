/*
 * A wandering mob that is also a Merchant, selling goods whose list grows with the boss flags kept
 * in GahWorldSavedData. createOffers builds the offer list once, in the constructor, and
 * afterwards only m_6255_ replaces it. Movement and trading share one State: RandomMovementGoal
 * moves it from IDLE to WALK and back, m_6071_ sets SHOPPING when a player starts trading, and
 * m_7189_ with null returns it to IDLE. Only IDLE lets the stroll goal start, so the mob stands
 * still while trading.
 */
package com.jalmevo.gahoodrpg.common.entities.living;

import com.jalmevo.gahoodrpg.common.data.GahWorldSavedData;
import com.jalmevo.gahoodrpg.common.entities.GahAnimationState;
import com.jalmevo.gahoodrpg.common.entities.GahEntityState;
import com.jalmevo.gahoodrpg.common.items.Items;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.RawAnimation;

public class Tradekeeper
        extends GahMonsterBase<Tradekeeper.State, Tradekeeper.AnimationState>
        implements Merchant {

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin()
            .thenLoop("animation.tradekeeper.idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin()
            .thenLoop("animation.tradekeeper.walk");

    /**
     * The player now trading, or null when the mob is free; m_6071_ starts a trade only while this
     * is null, so only one player trades at a time.
     */
    @Nullable
    private Player tradingPlayer;
    /**
     * Filled from the saved flags at construction time, so flags set later show up only in
     * instances constructed afterwards or after m_6255_ replaces the list.
     */
    private MerchantOffers offers;

    /**
     * value() is the ordinal, which valueToEntityState maps back, so reordering these constants
     * changes what stored numbers mean. SHOPPING has no animation of its own and is shown with the
     * IDLE animation.
     */
    public enum State implements GahEntityState {
        IDLE, WALK, SHOPPING;
        @Override
        public int value() { return ordinal(); }
    }

    /**
     * WALK plays while RandomMovementGoal runs a stroll; IDLE plays at all other times, including
     * while shopping.
     */
    public enum AnimationState implements GahAnimationState {
        IDLE(IDLE_ANIMATION),
        WALK(WALK_ANIMATION);
        private final RawAnimation animation;
        AnimationState(RawAnimation animation) {
            this.animation = animation;
        }
        @Override
        public int value() { return ordinal(); }
        @Override
        public RawAnimation animation() { return animation; }
    }

    public Tradekeeper(EntityType<? extends Tradekeeper> entityType, Level level) {
        super(entityType, level);
        this.offers = createOffers(level);
    }

    /**
     * After the superclass reads the tag, state and animation are forced back to IDLE, so a mob
     * saved mid-stroll or mid-trade comes back ready to wander.
     */
    @Override
    public void m_20258_(CompoundTag compoundTag) {
        super.m_20258_(compoundTag);
        setEntityState(State.IDLE);
        setAnimationState(AnimationState.IDLE);
    }

    @Override
    protected AnimationState valueToAnimationState(int value) {
        // Indexes values() directly: a number outside 0..1 throws ArrayIndexOutOfBoundsException,
        // and the mapping holds only while value() stays the ordinal.
        return AnimationState.values()[value];
    }

    @Override
    protected State valueToEntityState(int value) {
        // Same ordinal lookup, valid for 0..2; any other value throws.
        return State.values()[value];
    }

    @Override
    public void m_7189_(@Nullable Player player) {
        // Only a null player ends SHOPPING here; a non-null player changes neither state nor
        // animation, because m_6071_ sets them itself.
        this.tradingPlayer = player;
        if (player == null) {
            setEntityState(State.IDLE);
            setAnimationState(AnimationState.IDLE);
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
        // Replaces the whole list, dropping the one built by createOffers.
        offers = merchantOffers;
    }

    @Override
    public void m_6996_(@NotNull MerchantOffer merchantOffer) {
    }

    /**
     * Plays m_7596_ only when m_183595_ is false and the stack is not empty.
     */
    @Override
    public void m_7713_(@NotNull ItemStack itemStack) {
        if (m_183595_() || itemStack.m_41619_()) {
            return;
        }
        this.m_5496_(m_7596_(), m_6121_(), m_6100_());
    }

    @Override
    public int m_7809_() {
        return 0;
    }

    @Override
    public void m_6621_(int i) {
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
        // Read from the level on every call; m_6071_ and m_7713_ skip their work when it is true.
        return m_9236_().m_5776_();
    }

    /**
     * Trading starts only when m_183595_ is false and no player is trading: record the player, open via m_45301_ with level
     * 1, then SHOPPING, which keeps the stroll goal from starting.
     */
    @NotNull
    @Override
    protected InteractionResult m_6071_(@NotNull Player player, @NotNull InteractionHand interactionHand) {
        if (!m_183595_() && tradingPlayer == null) {
            m_7189_(player);
            m_45301_(player, m_5446_(), 1);
            setEntityState(State.SHOPPING);
            setAnimationState(AnimationState.IDLE);
        }
        // The result depends on m_183595_ alone, so a click that starts nothing because another
        // player is trading returns the same result as one that starts a trade.
        return InteractionResult.m_19078_(m_183595_());
    }

    /**
     * For each true flag, appends that flag's offers in a fixed order, so an offer's position
     * depends on which flags are set. With only the Enraged and Ender Dragon flags set, the list
     * holds six offers: five costing one f_42616_, then one costing ten f_42616_ plus five
     * f_42584_.
     */
    private static MerchantOffers createOffers(Level level) {
        MerchantOffers offers = new MerchantOffers();
        // With level.f_46443_ set, the list stays empty and no saved data is read; for any Level
        // that passes this check but is not a ServerLevel, the cast below throws
        // ClassCastException.
        if (level.f_46443_) {
            return offers;
        }
        MinecraftServer server = ((ServerLevel) level).m_7654_();
        GahWorldSavedData savedData = GahWorldSavedData.load(server);
        if (savedData.isTheEnragedSlain()) {
            ItemStack currencyItem = new ItemStack(net.minecraft.world.item.Items.f_42616_, 1);
            offers.add(createOffer(currencyItem, new ItemStack(Items.ANCIENT_OAK_LOG.get(), 3)));
            offers.add(createOffer(currencyItem, new ItemStack(Items.GLIMMERITE.get(), 3)));
            offers.add(createOffer(currencyItem, new ItemStack(Items.RAW_TIN.get())));
            offers.add(createOffer(currencyItem, new ItemStack(Items.RAW_LEAD.get())));
            offers.add(createOffer(currencyItem, new ItemStack(net.minecraft.world.item.Items.f_151051_, 3)));
        }
        // Prices rise block by block: 1 f_42616_ for the first, 3 then 5 here, 8 then 10 for the
        // Druid block, then 10 or 15 with a second cost for the single-offer blocks.
        if (savedData.isThePharaohSlain()) {
            ItemStack currencyItem = new ItemStack(net.minecraft.world.item.Items.f_42616_, 3);
            offers.add(createOffer(currencyItem, new ItemStack(Items.RED_SAGUARO.get(), 3)));
            offers.add(createOffer(currencyItem, new ItemStack(Items.EMBERSTONE.get(), 3)));
            offers.add(createOffer(currencyItem, new ItemStack(Items.RAW_PLATINUM.get())));
            offers.add(createOffer(currencyItem, new ItemStack(Items.SUNFIRE_DUST.get())));
            currencyItem = new ItemStack(net.minecraft.world.item.Items.f_42616_, 5);
            offers.add(createOffer(currencyItem, new ItemStack(Items.PHOENIXITE.get())));
            offers.add(createOffer(currencyItem, new ItemStack(Items.CARNELIAN.get())));
        }
        if (savedData.isTheDruidSlain()) {
            ItemStack currencyItem = new ItemStack(net.minecraft.world.item.Items.f_42616_, 8);
            offers.add(createOffer(currencyItem, new ItemStack(Items.JUNGLE_ROOT.get(), 3)));
            offers.add(createOffer(currencyItem, new ItemStack(Items.FERNIUM.get(), 3)));
            offers.add(createOffer(currencyItem, new ItemStack(Items.RAW_VINEGOLD.get())));
            currencyItem = new ItemStack(net.minecraft.world.item.Items.f_42616_, 10);
            offers.add(createOffer(currencyItem, new ItemStack(Items.RAW_SCARLETITE.get())));
            offers.add(createOffer(currencyItem, new ItemStack(Items.RAW_PANTHERITE.get())));
            offers.add(createOffer(currencyItem, new ItemStack(Items.RAW_JADESTONE.get())));
        }
        if (savedData.isEnderDragonSlain()) {
            offers.add(createOffer(new ItemStack(net.minecraft.world.item.Items.f_42616_, 10), new ItemStack(net.minecraft.world.item.Items.f_42584_, 5), new ItemStack(Items.ENDER_SCALE.get())));
        }
        if (savedData.isChieftainerSlain()) {
            offers.add(createOffer(new ItemStack(net.minecraft.world.item.Items.f_42616_, 15), new ItemStack(Items.JADESTONE.get(), 5), new ItemStack(Items.TOPAZ.get())));
        }
        if (savedData.isSentinelSlain()) {
            offers.add(createOffer(new ItemStack(net.minecraft.world.item.Items.f_42616_, 15), new ItemStack(Items.JADESTONE.get(), 5), new ItemStack(Items.AQUAMARINE.get())));
        }
        if (savedData.isWardenSlain()) {
            offers.add(createOffer(new ItemStack(net.minecraft.world.item.Items.f_42616_, 15), new ItemStack(Items.JADESTONE.get(), 5), new ItemStack(Items.DEEP_ROCK.get())));
        }
        return offers;
    }

    /**
     * Single-cost form; ItemStack.f_41583_ fills the second cost slot.
     */
    private static MerchantOffer createOffer(ItemStack cost, ItemStack result) {
        return createOffer(cost, ItemStack.f_41583_, result);
    }

    private static MerchantOffer createOffer(ItemStack cost1, ItemStack cost2, ItemStack result) {
        // Every offer gets the same numeric arguments, 0, Integer.MAX_VALUE, 0, 0F and 0, so
        // offers differ only in their stacks.
        return new MerchantOffer(cost1, cost2, result, 0, Integer.MAX_VALUE, 0, 0F, 0);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        f_21345_.m_25352_(1, new RandomMovementGoal());
    }

    // Wanders only while idle, so it stays put while a player is shopping
    @SuppressWarnings("all")
    private class RandomMovementGoal extends WaterAvoidingRandomStrollGoal {

        public RandomMovementGoal() {
            super(Tradekeeper.this, 1.0D, 0.05F);
        }

        @Override
        public boolean m_8036_() {
            // The superclass check runs first, so the state flips to WALK only when that check
            // passes; from SHOPPING or WALK this returns false and changes nothing.
            if (super.m_8036_() && getEntityState() == State.IDLE) {
                setEntityState(State.WALK);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean m_8045_() {
            // Ends the stroll as soon as the state leaves WALK, for example when m_6071_ sets
            // SHOPPING partway through.
            return super.m_8045_() && getEntityState() == State.WALK;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            setAnimationState(AnimationState.WALK);
        }

        /**
         * When a stroll ends while the state is still WALK, the state becomes IDLE.
         */
        @Override
        public void m_8041_() {
            super.m_8041_();
            // A stop caused by SHOPPING leaves state and animation as m_6071_ set them.
            if (getEntityState() == State.WALK) {
                setEntityState(State.IDLE);
                setAnimationState(AnimationState.IDLE);
            }
        }
    }
}
