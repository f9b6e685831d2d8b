// Stand-in for the host (Minecraft 26.3): picks an item's model from its item_model component and the item definitions.
package net.minecraft.client.renderer.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level, LivingEntity entity, int seed) {
        Identifier model = stack.get(DataComponents.ITEM_MODEL);
        if (model == null) {
            model = BuiltInRegistries.ITEM.getKey(stack.getItem());
        }
        // The model counts as defined when its items JSON is on the classpath, not when resource
        // loading has found it; context, entity and seed are ignored.
        boolean defined = ItemModelResolver.class.getClassLoader()
                .getResource("assets/" + model.namespace() + "/items/" + model.path() + ".json") != null;
        state.model = defined ? model : Identifier.withDefaultNamespace("missing");
    }
}
