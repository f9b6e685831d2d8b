// Stand-in for the host (Minecraft 26.3): a model: a tree of parts posed from a render state.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class Model<S> {
    protected final ModelPart root;

    protected Model(ModelPart root) {
        this.root = root;
    }

    public ModelPart root() {
        return root;
    }

    public void setupAnim(S state) {
        resetPose();
    }

    public final void resetPose() {
        root.resetPose();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
