// Stand-in for net.minecraft.network.chat.contents.LiteralContents: plain text contents.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record LiteralContents(String text) implements ComponentContents {
}
