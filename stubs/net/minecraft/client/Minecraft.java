// Stand-in for the host (Minecraft 26.3): the local client: its player, level, tasks, ticks and frames. Nothing is drawn; what the mod submits is printed.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PlayerSkinRenderCache;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public class Minecraft {
    private static Minecraft instance;
    public Player player;
    public ClientLevel level;
    public final Options options = new Options();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Font font = new Font();
    private final ResourceManager resourceManager = new ResourceManager();
    private final TextureManager textureManager = new TextureManager();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final PlayerSkinRenderCache skins = new PlayerSkinRenderCache();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<BlockEntity, BlockEntityRenderState>> renderers = new HashMap<>();
    /** Frames are drawn at the end of a tick, where the last tick's poses are current. */
    private final DeltaTracker deltaTracker = runsNormally -> 1.0F;

    public Minecraft() {
        instance = this;
    }

    /**
     * Returns the client built last, since each construction replaces it; the real game builds a
     * single client.
     */
    public static Minecraft getInstance() {
        return instance;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ItemModelResolver getItemModelResolver() {
        return itemModelResolver;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public PlayerSkinRenderCache playerSkinRenderCache() {
        return skins;
    }

    /**
     * Always false here; the real client reports true while a pause screen halts a single-player
     * game.
     */
    public boolean isPaused() {
        return false;
    }

    /** Runs the task before the client's next tick or frame. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Background work that was started is let finish first, so that a session runs the same each time. */
    private void runTasks() {
        // Waits up to ten seconds for common-pool work; the real client does not wait on that pool
        // before a tick or frame.
        ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }

    public void tick() {
        runTasks();
        if (level != null) {
            level.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    /** The queued tasks, then block entities within their renderer's view distance, then the world render event, then the HUD. */
    @SuppressWarnings("unchecked")
    public void renderFrame() {
        runTasks();
        if (player == null || level == null) {
            return;
        }
        Camera camera = gameRenderer.mainCamera();
        camera.setup(player);
        Vec3 cameraPos = camera.position();
        SubmitNodeCollector collector = new SubmitNodeCollector();
        for (BlockEntity blockEntity : List.copyOf(level.blockEntities().values())) {
            BlockEntityRenderer<BlockEntity, BlockEntityRenderState> renderer = renderers.computeIfAbsent(blockEntity.getType(), type -> {
                BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState> provider =
                        (BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState>) BlockEntityRendererRegistry.providers().get(type);
                return provider == null ? null : provider.create(new BlockEntityRendererProvider.Context(skins));
            });
            if (renderer == null || Vec3.atCenterOf(blockEntity.getBlockPos()).distanceTo(cameraPos) > renderer.getViewDistance()) {
                continue;
            }
            BlockEntityRenderState state = renderer.createRenderState();
            renderer.extractRenderState(blockEntity, state, deltaTracker.getGameTimeDeltaPartialTick(false), cameraPos, null);
            PoseStack poseStack = new PoseStack();
            poseStack.translate(blockEntity.getBlockPos().getX() - cameraPos.x, blockEntity.getBlockPos().getY() - cameraPos.y,
                    blockEntity.getBlockPos().getZ() - cameraPos.z);
            renderer.submit(state, poseStack, collector, new CameraRenderState());
        }
        WorldRenderContext context = new WorldRenderContext(new PoseStack(), camera, deltaTracker, renderBuffers.bufferSource());
        WorldRenderEvents.AFTER_ENTITIES.listeners().forEach(listener -> listener.afterEntities(context));
        renderBuffers.bufferSource().endBatch();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        for (HudElement element : HudElementRegistry.elements()) {
            element.extractRenderState(graphics, deltaTracker);
        }
    }
}
