/*
 * Registers the grave block, its block item and its block entity type under one shared identifier
 * in this mod's namespace, then sets up the tracker payload and the grave event hooks. GRAVE is
 * built as soon as the class loads, but GRAVE_BLOCK_ENTITY stays null until onInitialize assigns
 * it, so any code that reads it, such as the client renderer registration, has to run afterwards.
 */
package com.minobex.deathstatue;

import com.minobex.deathstatue.block.GraveBlock;
import com.minobex.deathstatue.block.entity.GraveBlockEntity;
import com.minobex.deathstatue.network.GraveTrackerPayload;
import com.mojang.logging.LogUtils;

import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

import org.slf4j.Logger;

public final class DeathStatue implements ModInitializer {
    /**
     * Namespace for every identifier built by id, so each id reads death_statue:<path>.
     */
    public static final String MOD_ID = "death_statue";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Resolves to death_statue:grave; this one key names the block, the item and the block entity
     * type.
     */
    private static final Identifier GRAVE_ID = id("grave");
    /**
     * Its id must match GRAVE_ID, which onInitialize registers it under. Hardness 3.5 with blast
     * resistance 1200 keeps it through explosions, BLOCK stops pistons from moving it, and
     * every state gives light level 3.
     */
    public static final Block GRAVE = new GraveBlock(BlockBehaviour.Properties.of()
            .setId(ResourceKey.create(Registries.BLOCK, GRAVE_ID))
            .mapColor(MapColor.COLOR_GRAY)
            .strength(3.5F, 1200.0F)
            .pushReaction(PushReaction.BLOCK)
            .noOcclusion()
            .lightLevel(state -> 3));

    /**
     * Null until onInitialize registers the type and stores the result here.
     */
    public static BlockEntityType<GraveBlockEntity> GRAVE_BLOCK_ENTITY;

    @Override
    public void onInitialize() {
        Registry.register(BuiltInRegistries.BLOCK, GRAVE_ID, GRAVE);
        Registry.register(BuiltInRegistries.ITEM, GRAVE_ID,
                new BlockItem(GRAVE, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, GRAVE_ID))));
        // The type is bound to GRAVE alone, so only that block hosts a GraveBlockEntity, and
        // GraveBlockEntity::new is the factory it uses to create one.
        GRAVE_BLOCK_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, GRAVE_ID,
                new BlockEntityType<>(GraveBlockEntity::new, Set.of(GRAVE)));

        GraveTrackerPayload.register();
        GraveEvents.register();

        LOGGER.info("Death Statue initialized for Fabric 26.3 — ARR");
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
