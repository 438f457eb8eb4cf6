// Stand-in for com.mojang.datafixers.kinds.Applicative: combines 1 to 3 values of kind F with a function.
package com.mojang.datafixers.kinds;

import com.mojang.datafixers.util.Function3;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Applicative<F> {
    <T1, R> App<F, R> map(Function<? super T1, ? extends R> f, App<F, T1> t1);

    <T1, T2, R> App<F, R> apply2(BiFunction<T1, T2, R> f, App<F, T1> t1, App<F, T2> t2);

    <T1, T2, T3, R> App<F, R> apply3(Function3<T1, T2, T3, R> f, App<F, T1> t1, App<F, T2> t2, App<F, T3> t3);
}
