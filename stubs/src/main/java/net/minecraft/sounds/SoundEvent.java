// Stand-in for net.minecraft.sounds.SoundEvent: a sound id (and its fixed range, if any).
package net.minecraft.sounds;

import java.util.Optional;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean newSystem;

    private SoundEvent(ResourceLocation location, float range, boolean newSystem) {
        this.location = location;
        this.range = range;
        this.newSystem = newSystem;
    }

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location, 16.0F, false); } // createVariableRangeEvent

    public static SoundEvent m_262856_(ResourceLocation location, float range) { return new SoundEvent(location, range, true); } // createFixedRangeEvent

    public ResourceLocation m_11660_() { return location; } // getLocation()

    public float m_215668_(float volume) { // getRange(float)
        return newSystem ? range : volume > 1.0F ? 16.0F * volume : 16.0F;
    }

    public void m_263231_(FriendlyByteBuf buf) { // writeToNetwork(FriendlyByteBuf)
        buf.m_130085_(location);
        buf.m_236835_(newSystem ? Optional.of(range) : Optional.empty(), (b, r) -> b.writeFloat(r));
    }

    public static SoundEvent m_263214_(FriendlyByteBuf buf) { // readFromNetwork(FriendlyByteBuf)
        ResourceLocation location = buf.m_130281_();
        Optional<Float> range = buf.m_236860_(b -> b.readFloat());
        return range.map(r -> m_262856_(location, r)).orElseGet(() -> m_262824_(location));
    }

    @Override
    public String toString() { return location.toString(); }
}
