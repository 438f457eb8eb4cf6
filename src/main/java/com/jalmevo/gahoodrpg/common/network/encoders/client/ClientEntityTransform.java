/*
 * Sends a partial update of an entity's location, delta speed, rotation values and an optional
 * main-hand swing. A Message is filled through its Builder, written as one CompoundTag and rebuilt
 * from that tag on the client. Values never set stay null, are left out of the tag and are skipped
 * when applied, so one message can change only some of them. On the client the entity is found by
 * id in the player's level, and each present value goes to its own entity method.
 */
package com.jalmevo.gahoodrpg.common.network.encoders.client;

import com.jalmevo.gahoodrpg.common.network.encoders.INetworkMessage;
import com.google.common.collect.Lists;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.INBTSerializable;

import org.jetbrains.annotations.Nullable;

public class ClientEntityTransform implements ClientNetworkEncoder<ClientEntityTransform.Message> {
    @Override
    public void encode(Message message, FriendlyByteBuf buffer) {
        // The whole message travels as one tag written by m_130079_, so the key names used in
        // serializeNBT and deserializeNBT form the wire format.
        buffer.m_130079_(message.serializeNBT());
    }

    @Override
    public Message decode(FriendlyByteBuf buffer) {
        Message message = new Message();
        // A null tag from m_130260_ makes orElseThrow throw NoSuchElementException instead of
        // passing null on to deserializeNBT.
        CompoundTag messageNBT = Optional.ofNullable(buffer.m_130260_()).orElseThrow();
        message.deserializeNBT(messageNBT);
        return message;
    }

    @Override
    public Class<Message> getMessageClass() {
        return Message.class;
    }

    @Override
    public void onClientProcess(Player clientPlayer, Message message) {
        int entityId = message.getEntityId();
        Entity entity = clientPlayer.m_9236_().m_6815_(entityId);
        // An id that does not resolve in the client level ends handling with no effect.
        if (entity == null) return;
        // Each value is applied only when present, in this order: location, delta speed, xRot,
        // yRot, then head yRot.
        Optional.ofNullable(message.getLocation()).ifPresent(entity::m_20219_);
        Optional.ofNullable(message.getDeltaSpeed()).ifPresent(entity::m_20256_);
        Optional.ofNullable(message.getXRot()).ifPresent(entity::m_146926_);
        Optional.ofNullable(message.getYRot()).ifPresent(entity::m_146922_);
        Optional.ofNullable(message.getHeadYRot()).ifPresent(entity::m_5616_);
        // The swing flag acts only on LivingEntity instances and always uses the main hand.
        if (message.swing && entity instanceof LivingEntity livingEntity) {
            livingEntity.m_6674_(InteractionHand.MAIN_HAND);
        }
    }

    /**
     * Mutable holder in which entityId defaults to 0 and swing to false, while the vector and
     * rotation fields stay null until the Builder or deserializeNBT sets them.
     */
    public static class Message implements INBTSerializable<CompoundTag>, INetworkMessage {
        private int entityId = 0;
        @Nullable private Vec3 location;
        @Nullable private Vec3 deltaSpeed;
        /**
         * Rotations use boxed Float so that null can mark a value as not sent, which a primitive
         * float could not express.
         */
        @Nullable private Float yRot;
        @Nullable private Float headYRot;
        @Nullable private Float xRot;
        private boolean swing = false;

        public int getEntityId() {
            return entityId;
        }

        @Nullable
        public Vec3 getLocation() {
            return location;
        }

        @Nullable
        public Vec3 getDeltaSpeed() {
            return deltaSpeed;
        }

        @Nullable
        public Float getYRot() {
            return this.yRot;
        }

        @Nullable
        public Float getHeadYRot() {
            return headYRot;
        }

        @Nullable
        public Float getXRot() {
            return xRot;
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();
            // entityId and swing are always written, while the vectors and rotations appear only
            // when set.
            nbt.m_128405_("entityId", entityId);
            this.putVec3(nbt, "location", this.location);
            this.putVec3(nbt, "deltaSpeed", this.deltaSpeed);
            // Leaving an unset rotation out of the tag is what lets the receiver tell a missing
            // value apart from a rotation of zero.
            if (xRot != null) {
                nbt.m_128350_("xRot", xRot);
            }
            if (yRot != null) {
                nbt.m_128350_("yRot", yRot);
            }
            if (headYRot != null) {
                nbt.m_128350_("headYRot", headYRot);
            }
            nbt.m_128379_("swing", swing);
            return nbt;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            entityId = nbt.m_128451_("entityId");
            location = extractVec3(nbt, "location");
            deltaSpeed = extractVec3(nbt, "deltaSpeed");
            // A missing rotation key leaves the field as it was, which is null for the fresh
            // Message that decode creates.
            if (nbt.m_128441_("xRot")) {
                xRot = nbt.m_128457_("xRot");
            }
            if (nbt.m_128441_("yRot")) {
                yRot = nbt.m_128457_("yRot");
            }
            if (nbt.m_128441_("headYRot")) {
                headYRot = nbt.m_128457_("headYRot");
            }
            swing = nbt.m_128471_("swing");
        }

        /**
         * Stores a vector as three entries named by the key plus an X, Y or Z suffix, so the key
         * location gives locationX, locationY and locationZ; a null vector writes nothing.
         */
        private void putVec3(CompoundTag nbt, String key, @Nullable Vec3 vec3) {
            if (vec3 == null) return;
            nbt.m_128347_(String.format("%sX", key), vec3.f_82479_);
            nbt.m_128347_(String.format("%sY", key), vec3.f_82480_);
            nbt.m_128347_(String.format("%sZ", key), vec3.f_82481_);
        }

        @Nullable
        private Vec3 extractVec3(CompoundTag nbt, String key) {
            String keyX = String.format("%sX", key);
            String keyY = String.format("%sY", key);
            String keyZ = String.format("%sZ", key);
            // The vector is rebuilt only when all three component keys exist; if any one is
            // missing the result is null, so a partly written vector counts as absent.
            if (Lists.newArrayList(keyX, keyY, keyZ).stream().allMatch(nbt::m_128441_)) {
                return new Vec3(
                        nbt.m_128459_(keyX),
                        nbt.m_128459_(keyY),
                        nbt.m_128459_(keyZ)
                );
            }
            return null;
        }

        /**
         * Fills one Message in place, and build returns that same instance, so setters called
         * after build still change the returned message and repeated build calls share it.
         */
        public static class Builder {
            private final Message message = new Message();

            /**
             * The entity id is the only value the constructor requires; every other field stays
             * unset unless its setter is called.
             */
            public Builder(int entityId) {
                message.entityId = entityId;
            }

            public Builder location(Vec3 loc) {
                this.message.location = loc;
                return this;
            }

            public Builder deltaMovement(Vec3 deltaMovement) {
                this.message.deltaSpeed = deltaMovement;
                return this;
            }

            /**
             * Rotation setters box the float into the nullable field, which marks that rotation as
             * present for serializeNBT.
             */
            public Builder xRot(float xRot) {
                message.xRot = xRot;
                return this;
            }

            public Builder yRot(float yRot) {
                this.message.yRot = yRot;
                return this;
            }

            public Builder headYRot(float headYRot) {
                this.message.headYRot = headYRot;
                return this;
            }

            /**
             * swing takes no argument and can only turn the flag on; a message built without
             * calling it sends false.
             */
            public Builder swing() {
                message.swing = true;
                return this;
            }

            public Message build() {
                return this.message;
            }
        }
    }
}
