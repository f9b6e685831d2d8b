/*
 * Keeps graves from being broken by anyone but their owner, spills a grave's items when its owner
 * breaks it, and builds a grave holding copies of a dying player's inventory. register wires four
 * server hooks: the break check, a resync after a refused break, and resending tracker data on
 * join and on respawn. createForDeath finds a replaceable spot near the death position, places a
 * grave facing the player's direction, fills it, clears the inventory and records the position
 * with GraveTrackerData. It returns false and leaves the inventory as it is when keepInventory is
 * on or no grave can be placed.
 */
package com.minobex.deathstatue;

import com.minobex.deathstatue.block.GraveBlock;
import com.minobex.deathstatue.block.entity.GraveBlockEntity;
import com.minobex.deathstatue.network.GraveTrackerData;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gamerules.GameRules;

public final class GraveEvents {
    private GraveEvents() {
    }

    public static void register() {
        // Returning false cancels the break and true lets it go ahead; blocks without a
        // GraveBlockEntity always pass.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (!(blockEntity instanceof GraveBlockEntity grave)) {
                return true;
            }

            // A non-owner gets a red message naming the owner, and the refused break then reaches
            // the CANCELED handler below.
            if (!grave.isOwner(player)) {
                player.sendSystemMessage(Component.translatable("message.death_statue.break_locked", grave.getOwnerName())
                        .withStyle(ChatFormatting.RED));
                return false;
            }

            // Items are spawned only on the server side and only when the grave holds any, and the
            // grave is emptied afterwards so the same stacks are not left inside it.
            if (world instanceof ServerLevel serverLevel && !grave.isEmpty()) {
                Containers.dropContents(serverLevel, pos, grave);
                grave.clearContent();
            }

            if (player instanceof ServerPlayer serverPlayer) {
                // Lets GraveTrackerData drop its record for the breaking player, given this world
                // and position.
                GraveTrackerData.clearIfTracked(serverPlayer, world, pos);
            }

            return true;
        });

        // Resend the grave to a non-owner whose break was refused so the client does not show it as gone.
        PlayerBlockBreakEvents.CANCELED.register((world, player, pos, state, blockEntity) -> {
            if (!(blockEntity instanceof GraveBlockEntity grave)) {
                return;
            }

            if (!grave.isOwner(player) && player instanceof ServerPlayer serverPlayer) {
                // The block update restores the block state on the client, and the block entity's
                // own packet, when it has one, restores its data.
                serverPlayer.connection.send(new ClientboundBlockUpdatePacket(world, pos));

                Packet<ClientGamePacketListener> updatePacket = grave.getUpdatePacket();
                if (updatePacket != null) {
                    serverPlayer.connection.send(updatePacket);
                }
            }
        });

        // Tracker data is pushed on every join and after every respawn.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> GraveTrackerData.send(handler.player));
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> GraveTrackerData.send(newPlayer));
    }

    public static boolean createForDeath(ServerPlayer player) {
        ServerLevel level = player.level();
        // With keepInventory on, no grave is made and the inventory is left untouched.
        if (level.getGameRules().get(GameRules.KEEP_INVENTORY)) {
            return false;
        }

        // A null position or a failed setBlock logs a warning and returns before the inventory is
        // touched.
        BlockPos gravePos = findSafePosition(level, player.blockPosition());
        if (gravePos == null || !level.setBlock(gravePos,
                DeathStatue.GRAVE.defaultBlockState().setValue(GraveBlock.FACING, player.getDirection()), Block.UPDATE_ALL)) {
            DeathStatue.LOGGER.warn("Could not place a grave for {} at {}", player.nameAndId().name(), player.blockPosition());
            return false;
        }

        // If the placed block has no GraveBlockEntity, the block is removed again so no empty
        // grave is left.
        if (!(level.getBlockEntity(gravePos) instanceof GraveBlockEntity grave)) {
            level.removeBlock(gravePos, false);
            return false;
        }

        Inventory inventory = player.getInventory();
        // Only non-empty slots are copied, in slot order; copies are taken because the inventory
        // is cleared right after, e.g. three filled slots give a three-entry list.
        List<ItemStack> contents = new ArrayList<>(inventory.getContainerSize());
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                contents.add(stack.copy());
            }
        }

        // The inventory is cleared only after the grave holds the copies and the game time of
        // death.
        grave.initialize(player, contents, level.getGameTime());
        player.getInventory().clearContent();
        GraveTrackerData.set(player, gravePos);
        player.sendSystemMessage(Component.translatable("message.death_statue.created", gravePos.getX(), gravePos.getY(), gravePos.getZ())
                .withStyle(ChatFormatting.GOLD));
        return true;
    }

    // Tries the death position, then up to four blocks above it, then the surrounding squares on the same level.
    private static BlockPos findSafePosition(ServerLevel level, BlockPos origin) {
        if (canReplace(level, origin)) {
            return origin;
        }

        for (int y = 1; y <= 4; y++) {
            BlockPos candidate = origin.above(y);
            if (canReplace(level, candidate)) {
                return candidate;
            }
        }

        // Each radius scans a full square of side 2r+1 at the origin's height, including cells
        // already checked, e.g. radius 1 covers 9 cells from (-1,-1) to (1,1) with the origin
        // again, so the three squares make 9+25+49 = 83 checks.
        for (int radius = 1; radius <= 3; radius++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos candidate = origin.offset(x, 0, z);
                    if (canReplace(level, candidate)) {
                        return candidate;
                    }
                }
            }
        }

        // Reached only when all 1 + 4 + 83 = 88 candidates fail.
        return null;
    }

    private static boolean canReplace(ServerLevel level, BlockPos pos) {
        // Positions outside the world's height are rejected before their state is read;
        // replaceable states such as air qualify.
        return level.isInWorldBounds(pos) && level.getBlockState(pos).canBeReplaced();
    }
}
