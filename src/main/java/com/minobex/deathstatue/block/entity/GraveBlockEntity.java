/*
 * Holds one grave's owner id and name, a game time and a list of item stacks. On the server,
 * initialize fills these fields and pushes a block update. The Container methods expose the stacks
 * by slot index. saveAdditional and loadAdditional round-trip the state through NBT under Owner,
 * OwnerName, GameTime and Items. getUpdateTag reuses the same saved data, and getUpdatePacket
 * carries it to clients, so a client's copy knows the owner and the stacks too.
 */
package com.minobex.deathstatue.block.entity;

import com.minobex.deathstatue.DeathStatue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The grave's owner and the stacks it keeps for them. Until initialize runs it has no owner: the
 * id is null and the name blank.
 */
public class GraveBlockEntity extends BlockEntity implements Container {
    /**
     * There is no fixed slot count: the container's size is this list's length, and a slot is a
     * list index.
     */
    private final List<ItemStack> items = new ArrayList<>();
    private UUID ownerId;
    private String ownerName = "";
    private long gameTime;

    public GraveBlockEntity(BlockPos pos, BlockState state) {
        super(DeathStatue.GRAVE_BLOCK_ENTITY, pos, state);
    }

    /**
     * Takes the owner and the stacks, then sends the block update so that clients learn the owner.
     */
    public void initialize(ServerPlayer player, List<ItemStack> contents, long gameTime) {
        this.ownerId = player.getUUID();
        this.ownerName = player.nameAndId().name();
        this.gameTime = gameTime;
        // Clearing first makes a second initialize replace the stacks rather than append to them.
        this.items.clear();
        this.items.addAll(contents);
        setChanged();
        // level must already be set, meaning the entity is in a world, or this throws. Passing the
        // same state as old and new marks the block for resending along with the update packet
        // built below.
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
    }

    public boolean isOwner(Player player) {
        // An entity whose Owner was never set or never loaded belongs to nobody, so every player
        // gets false.
        return ownerId != null && ownerId.equals(player.getUUID());
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        // allMatch is true on an empty stream, so a grave with no stacks is empty.
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        // Any slot outside the list gives EMPTY instead of throwing. With 2 stacks, slots 2 and -1
        // both give EMPTY.
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public void clearContent() {
        items.clear();
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        // Owner is written only when set, and loadAdditional turns a missing value back into null,
        // so an unowned grave stays unowned after reload.
        if (ownerId != null) {
            tag.putString("Owner", ownerId.toString());
        }
        tag.putString("OwnerName", ownerName);
        tag.putLong("GameTime", gameTime);
        // The stacks are saved in list order, so their slot indices survive a reload.
        tag.putList("Items", items.stream().map(ItemStack::save).toList());
    }

    @Override
    protected void loadAdditional(CompoundTag tag) {
        String owner = tag.getStringOr("Owner", "");
        // UUID.fromString throws IllegalArgumentException on a malformed Owner string.
        ownerId = owner.isEmpty() ? null : UUID.fromString(owner);
        ownerName = tag.getStringOr("OwnerName", "");
        gameTime = tag.getLongOr("GameTime", 0L);
        // Clearing first makes a load replace the current stacks rather than merge with them.
        items.clear();
        tag.getListOrEmpty("Items").forEach(item -> items.add(ItemStack.parse(item)));
    }

    @Override
    public CompoundTag getUpdateTag() {
        // The update tag holds the items as well as the owner, so a client's grave reports the
        // same container size as the server's.
        return saveWithoutMetadata();
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

}
