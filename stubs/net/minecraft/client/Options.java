// Stand-in for the host (Minecraft 26.3): the client's options.
package net.minecraft.client;

public final class Options {
    /**
     * Fixed here; real values are user-set.
     */
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(8);

    public OptionInstance<Integer> fov() {
        return fov;
    }

    public OptionInstance<Integer> renderDistance() {
        return renderDistance;
    }
}
