/*
 * Injects at the start of LivingEntity.dropEquipment; for a server player whose death
 * GraveEvents.createForDeath handles (returns true), the vanilla drop is cancelled.
 */
package com.minobex.deathstatue.mixin;

import com.minobex.deathstatue.GraveEvents;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
abstract class PlayerDeathMixin {
    @Inject(method = "dropEquipment", at = @At("HEAD"), cancellable = true)
    private void deathStatue$captureInventory(ServerLevel level, CallbackInfo callback) {
        // Other living entities, and players for whom no grave is made, fall through to the normal
        // drop.
        if ((Object) this instanceof ServerPlayer player && GraveEvents.createForDeath(player)) {
            callback.cancel();
        }
    }
}
