/*
 * Clientbound packet that carries the grave tracker's active flag, block position and dimension id
 * from the server to a player's client.
 */
package com.minobex.deathstatue.network;

import com.minobex.deathstatue.DeathStatue;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record GraveTrackerPayload(boolean active, BlockPos pos, Identifier dimension) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<GraveTrackerPayload> TYPE =
            new CustomPacketPayload.Type<>(DeathStatue.id("grave_tracker"));

    /**
     * Writes the fields as boolean, position, then identifier, and decodes in the same order into
     * the canonical constructor; any field change must update both this list and the record
     * components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GraveTrackerPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            GraveTrackerPayload::active,
            BlockPos.STREAM_CODEC,
            GraveTrackerPayload::pos,
            Identifier.STREAM_CODEC,
            GraveTrackerPayload::dimension,
            GraveTrackerPayload::new
    );

    /**
     * Registers the payload for the clientbound play phase only; Fabric networking needs this done
     * before GraveTrackerData.send is used.
     */
    public static void register() {
        PayloadTypeRegistry.clientboundPlay().register(TYPE, STREAM_CODEC);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
