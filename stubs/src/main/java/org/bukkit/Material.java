// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI and its tests use.
package org.bukkit;

public enum Material {
    AIR, SPAWNER, GREEN_CONCRETE, RED_CONCRETE, GRAY_STAINED_GLASS_PANE, PAPER, BARRIER, EXPERIENCE_BOTTLE,
    DIAMOND_PICKAXE(1);

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }
}
