// Stand-in for the host (Minecraft 26.3): the frame's position between ticks.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
