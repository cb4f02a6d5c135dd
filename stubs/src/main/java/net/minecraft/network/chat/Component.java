// Stand-in for Minecraft's Component, resolved through the loaded lang file; colours are not drawn.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public record Component(String key, Object... args) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    public Component withStyle(ChatFormatting format) { return this; }

    public String getString() { return String.format(LANGUAGE.getOrDefault(key, key), args); }
}
