// Stand-in for com.mojang.serialization.MapCodec: a codec for one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    public MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public A decode(JsonObject json) {
        JsonElement e = json.get(name);
        // A missing key throws here, where the library returns an error DataResult.
        if (e == null) throw new IllegalStateException("No key " + name + " in " + json);
        return codec.decode(e);
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }
}
