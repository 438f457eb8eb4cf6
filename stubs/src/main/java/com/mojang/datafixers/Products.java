// Stand-in for com.mojang.datafixers.Products: the grouped fields of a record codec, applied to a constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.util.Function3;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Products {
    record P1<F, T1>(App<F, T1> t1) {
        public <T2> P2<F, T1, T2> and(App<F, T2> t2) { return new P2<>(t1, t2); }

        public <T2, T3> P3<F, T1, T2, T3> and(P2<F, T2, T3> p) { return new P3<>(t1, p.t1(), p.t2()); }

        public <R> App<F, R> apply(Applicative<F> instance, Function<T1, R> f) { return instance.map(f, t1); }
    }

    record P2<F, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        public <T3> P3<F, T1, T2, T3> and(App<F, T3> t3) { return new P3<>(t1, t2, t3); }

        public <R> App<F, R> apply(Applicative<F> instance, BiFunction<T1, T2, R> f) { return instance.apply2(f, t1, t2); }
    }

    /**
     * DFU's Products runs on to P16; here P3 has no and, so a codec groups at most three fields.
     */
    record P3<F, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        public <R> App<F, R> apply(Applicative<F> instance, Function3<T1, T2, T3, R> f) { return instance.apply3(f, t1, t2, t3); }
    }
}
