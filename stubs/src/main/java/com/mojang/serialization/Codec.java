// Stand-in for com.mojang.serialization.Codec: decodes a value from JSON (DFU's DynamicOps left out).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;
    Codec<Integer> INT = JsonElement::getAsInt;
    Codec<Boolean> BOOL = JsonElement::getAsBoolean;
    Codec<Float> FLOAT = JsonElement::getAsFloat;
    Codec<Double> DOUBLE = JsonElement::getAsDouble;

    /** The stand-in's one decoding step (DFU: parse(JsonOps.INSTANCE, json)); throws on malformed input. */
    A decode(JsonElement json);

    default DataResult<A> parse(JsonElement json) {
        try {
            return DataResult.success(decode(json));
        } catch (RuntimeException e) {
            return DataResult.error(e::toString);
        }
    }

    static <E> Codec<List<E>> list(Codec<E> element) {
        return json -> {
            List<E> list = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) list.add(element.decode(e));
            return list;
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
        return json -> {
            Map<K, V> map = new LinkedHashMap<>();
            json.getAsJsonObject().entrySet().forEach(e -> map.put(key.decode(new JsonPrimitive(e.getKey())), value.decode(e.getValue())));
            return map;
        };
    }

    default Codec<List<A>> listOf() { return list(this); }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

    /**
     * The from function is ignored and only decoding exists. In DFU, xmap also encodes by applying
     * from.
     */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return json -> to.apply(decode(json));
    }

    /**
     * As with xmap, from is never used here. DFU applies it when encoding.
     */
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return json -> to.apply(decode(json)).getOrThrow(false, message -> { });
    }
}
