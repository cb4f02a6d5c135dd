// Stand-in for DataFixerUpper's Codec; saving to disk is not rebuilt.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {};
}
