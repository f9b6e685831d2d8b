// Stand-in for the host (Minecraft 26.3): a game rule and its default.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String name, T defaultValue) {
}
