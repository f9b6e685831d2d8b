// Stand-in for the host (Minecraft 26.3): a packet, handled by a listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
