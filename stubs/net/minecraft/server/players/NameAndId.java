// Stand-in for the host (Minecraft 26.3): a player's name and id.
package net.minecraft.server.players;

import java.util.UUID;

public record NameAndId(UUID id, String name) {
}
