// Stand-in for the host (Minecraft 26.3): the example's game, a server with the local client, started with the mods and driven one command a line.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.ClientAsset;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

public final class GameConsole implements Consumer<String> {
    private final MinecraftServer server = new MinecraftServer();
    private final Minecraft client = new Minecraft();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    public GameConsole() {
        System.out.println("Bootstrap: " + Blocks.AIR + ", " + Items.AIR);
        Knot.invokeEntrypoints(getClass().getClassLoader(), "main");
        Knot.invokeEntrypoints(getClass().getClassLoader(), "client");
    }

    @Override
    public void accept(String line) {
        String[] words = line.trim().split("\\s+");
        System.out.println("> " + line.trim());
        try {
            run(words);
        } catch (RuntimeException | IOException exception) {
            System.out.println("error: " + exception);
        }
    }

    private void run(String[] words) throws IOException {
        switch (words[0]) {
            case "" -> { }
            case "join" -> join(words[1], words.length > 2 ? words[2] : null, words.length > 3 && words[3].equals("slim"));
            case "give" -> player(words[1]).getInventory().add(new ItemStack(item(words[2]),
                    words.length > 3 ? Integer.parseInt(words[3]) : 1));
            case "tp" -> teleport(player(words[1]), words.length > 5 ? server.getLevel(dimension(words[5])) : player(words[1]).level(),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            case "look" -> player(words[1]).setRot(Float.parseFloat(words[2]), Float.parseFloat(words[3]));
            case "setblock" -> level(words, 5).setBlock(pos(words, 1),
                    BuiltInRegistries.BLOCK.getValue(Identifier.parse(words[4])).defaultBlockState(), 3);
            case "gamerule" -> server.getGameRules().set(GameRules.KEEP_INVENTORY, Boolean.parseBoolean(words[2]));
            case "die" -> player(words[1]).die();
            case "respawn" -> respawn(player(words[1]));
            case "break" -> breakBlock(player(words[1]), pos(words, 2));
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    server.tick();
                    client.tick();
                }
            }
            case "inv" -> {
                Inventory inventory = player(words[1]).getInventory();
                for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
                    if (!inventory.getItem(slot).isEmpty()) {
                        System.out.println("slot " + slot + ": " + inventory.getItem(slot));
                    }
                }
            }
            case "block" -> {
                BlockPos pos = pos(words, 1);
                ServerLevel level = level(words, 4);
                BlockEntity blockEntity = level.getBlockEntity(pos);
                System.out.println(level.getBlockState(pos) + (blockEntity == null ? "" : " " + blockEntity.saveWithoutMetadata()));
            }
            case "frame" -> client.renderFrame();
            case "texture" -> client.getTextureManager().getTexture(Identifier.parse(words[1])).getPixels().writeToFile(Path.of(words[2]));
            default -> System.out.println("unknown command " + words[0]);
        }
    }

    /** The first player to join is the local client's; SKIN is a PNG file or URL, slim for slim arms. */
    private void join(String name, String skin, boolean slim) {
        if (players.containsKey(name)) {
            System.out.println(name + " is in the game already");
            return;
        }
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server.getLevel(Level.OVERWORLD), profile);
        boolean local = players.isEmpty();
        new ServerGamePacketListenerImpl(player, local ? new ClientPacketListener() : null);
        players.put(name, player);
        server.getPlayers().add(player);
        if (skin != null) {
            String url = skin.contains("://") ? skin : Path.of(skin).toUri().toString();
            client.playerSkinRenderCache().setSkin(profile.id(), new PlayerSkin(new ClientAsset.DownloadedTexture(
                    Identifier.fromNamespaceAndPath("skins", profile.id().toString()), url), null, null,
                    slim ? PlayerModelType.SLIM : PlayerModelType.WIDE, false));
        }
        if (local) {
            client.player = player;
        }
        teleport(player, player.level(), 0.5, 64, 0.5);
        ServerPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(player.connection, player.connection, server));
    }

    /** A new player object at spawn; the inventory carries over only with keepInventory. */
    private void respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(old.level(), old.getGameProfile());
        if (server.getGameRules().get(GameRules.KEEP_INVENTORY)) {
            for (int slot = 0; slot < old.getInventory().getContainerSize(); slot++) {
                player.getInventory().setItem(slot, old.getInventory().getItem(slot));
            }
        }
        boolean local = client.player == old;
        new ServerGamePacketListenerImpl(player, local ? new ClientPacketListener() : null);
        players.put(old.getGameProfile().name(), player);
        server.getPlayers().set(server.getPlayers().indexOf(old), player);
        if (local) {
            client.player = player;
        }
        // Always the overworld at 0.5, 64, 0.5; the game uses the player's respawn point or the
        // world spawn.
        teleport(player, server.getLevel(Level.OVERWORLD), 0.5, 64, 0.5);
        // Fabric's COPY_FROM listeners are not called on respawn here, unlike the game with Fabric
        // API.
        ServerPlayerEvents.AFTER_RESPAWN.listeners().forEach(listener -> listener.afterRespawn(old, player, false));
    }

    /** The local client gets a new level, and its blocks, when its player comes into another level. */
    private void teleport(ServerPlayer player, ServerLevel level, double x, double y, double z) {
        player.teleport(level, x, y, z);
        if (player == client.player && (client.level == null || client.level.dimension() != level.dimension())) {
            client.level = new ClientLevel(level.dimension());
            level.sendChunks(player);
        }
    }

    /** Fabric's break events around the server's removal; the local client predicts the break first. */
    private void breakBlock(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (player == client.player) {
            client.level.removeBlock(pos, false);
        }
        for (PlayerBlockBreakEvents.Before listener : PlayerBlockBreakEvents.BEFORE.listeners()) {
            if (!listener.beforeBlockBreak(level, player, pos, state, blockEntity)) {
                System.out.println("break canceled");
                PlayerBlockBreakEvents.CANCELED.listeners().forEach(canceled -> canceled.onBlockBreakCanceled(level, player, pos, state, blockEntity));
                // The local client's predicted removal is not undone here; with Fabric API the
                // game resends the block to the player on cancel.
                return;
            }
        }
        // Fabric's AFTER break listeners are not called here, unlike the game with Fabric API,
        // which calls them once the block is removed.
        level.removeBlock(pos, false);
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (item == null) {
            throw new IllegalArgumentException("no item " + id);
        }
        return item;
    }

    private static BlockPos pos(String[] words, int first) {
        return new BlockPos(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private ServerLevel level(String[] words, int index) {
        return server.getLevel(words.length > index ? dimension(words[index]) : Level.OVERWORLD);
    }

    private static ResourceKey<Level> dimension(String name) {
        return name.endsWith("the_nether") ? Level.NETHER : Level.OVERWORLD;
    }
}
