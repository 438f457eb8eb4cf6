// Stand-in for com.mojang.serialization.DataResult: a result or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R result;
    private final Supplier<String> error;

    private DataResult(R result, Supplier<String> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }

    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

    public Optional<R> result() { return error == null ? Optional.ofNullable(result) : Optional.empty(); }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return error == null ? success(f.apply(result)) : error(error);
    }

    /**
     * allowPartial is ignored: this stub keeps no partial result, so any error calls onError and
     * throws, unlike the library.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error == null) return result;
        String message = error.get();
        onError.accept(message);
        throw new IllegalStateException(message);
    }

    @Override
    public String toString() { return error == null ? "DataResult.Success[" + result + "]" : "DataResult.Error['" + error.get() + "']"; }
}
