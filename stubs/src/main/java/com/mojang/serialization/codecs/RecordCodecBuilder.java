// Stand-in for com.mojang.serialization.codecs.RecordCodecBuilder: builds a record codec from named fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<JsonObject, F> decoder;

    private RecordCodecBuilder(Function<JsonObject, F> decoder) { this.decoder = decoder; }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        // The getter is dropped, so the codec can only decode, unlike the library's, which uses
        // getters to encode.
        return new RecordCodecBuilder<>(codec::decode);
    }

    public static <O, F> RecordCodecBuilder<O, F> point(F value) { return new RecordCodecBuilder<>(json -> value); }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) { return (RecordCodecBuilder<O, F>) box; }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        // The returned codec reads only a JSON object and throws on bad input instead of returning
        // an error DataResult.
        return json -> record.decoder.apply(json.getAsJsonObject());
    }

    public static final class Mu<O> {
    }

    public static final class Instance<O> implements Applicative<Mu<O>> {
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) { return new Products.P1<>(t1); }

        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        @Override
        public <T1, R> App<Mu<O>, R> map(Function<? super T1, ? extends R> f, App<Mu<O>, T1> t1) {
            return new RecordCodecBuilder<>(json -> f.apply(unbox(t1).decoder.apply(json)));
        }

        @Override
        public <T1, T2, R> App<Mu<O>, R> apply2(BiFunction<T1, T2, R> f, App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
            return new RecordCodecBuilder<>(json -> f.apply(unbox(t1).decoder.apply(json), unbox(t2).decoder.apply(json)));
        }

        @Override
        public <T1, T2, T3, R> App<Mu<O>, R> apply3(Function3<T1, T2, T3, R> f, App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) {
            return new RecordCodecBuilder<>(json -> f.apply(unbox(t1).decoder.apply(json), unbox(t2).decoder.apply(json), unbox(t3).decoder.apply(json)));
        }
    }
}
