// Stand-in for com.mojang.brigadier.Message: a text message (command feedback and errors).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
