// Stand-in for Minecraft's GuiGraphicsExtractor; rendering is not rebuilt.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {}
