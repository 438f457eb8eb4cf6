// Stand-in for com.mojang.datafixers.kinds.App: a value of kind F holding an A (marker, as in DFU).
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
