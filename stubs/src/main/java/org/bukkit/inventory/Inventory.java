// Stand-in for the Bukkit server API (stubs/): only what SpawnersGUI calls, not the real server.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** Numbered slots; a slot holding no stack, or a stack at amount 0 or less, is empty. */
public class Inventory {
    private final ItemStack[] contents;
    final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return isEmpty(contents[index]) ? null : contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    /** Tops up similar stacks, then fills empty slots; returns what did not fit by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int remaining = items[i].getAmount();
            for (ItemStack stack : contents) {
                if (remaining > 0 && !isEmpty(stack) && stack.isSimilar(items[i])) {
                    int moved = Math.min(remaining, stack.getMaxStackSize() - stack.getAmount());
                    if (moved > 0) {
                        stack.setAmount(stack.getAmount() + moved);
                        remaining -= moved;
                    }
                }
            }
            for (int slot = 0; slot < contents.length && remaining > 0; slot++) {
                if (isEmpty(contents[slot])) {
                    contents[slot] = items[i].clone();
                    contents[slot].setAmount(Math.min(remaining, items[i].getMaxStackSize()));
                    remaining -= contents[slot].getAmount();
                }
            }
            if (remaining > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(remaining);
                leftOver.put(i, rest);
            }
        }
        return leftOver;
    }

    /** True when the similar stacks hold at least amount items in all. */
    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack stack : contents) {
            if (!isEmpty(stack) && stack.isSimilar(item)) found += stack.getAmount();
        }
        return found >= amount;
    }

    /** The live stacks of the storage slots. */
    public ItemStack[] getStorageContents() {
        return contents;
    }

    private static boolean isEmpty(ItemStack stack) {
        return stack == null || stack.getType() == Material.AIR || stack.getAmount() <= 0;
    }
}
