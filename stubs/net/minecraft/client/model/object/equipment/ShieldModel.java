// Stand-in for the host (Minecraft 26.3): the shield model.
package net.minecraft.client.model.object.equipment;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Unit;

public class ShieldModel extends Model<Unit> {
    public ShieldModel(ModelPart root) {
        super(root);
    }
}
