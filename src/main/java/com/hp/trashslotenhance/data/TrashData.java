/*
 * Keeps two per-player records in the player's persistent NBT under one root compound: marked item
 * ids and a history of the last 27 trashed stacks. A purge moves each stack in slots 0 to 35, plus
 * the cursor stack, whose id is marked into the history, clears it, and returns how many stacks it
 * removed. Marked ids are cached per player in a weak map, and the entry is dropped whenever the
 * marks change, so a purge need not reread NBT. Each write copies the root compound, edits the
 * copy and puts it back, and history stacks go through the item codec with the level's registries.
 */
package com.hp.trashslotenhance.data;

import com.hp.trashslotenhance.menu.TrashMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class TrashData {

    public static final int HISTORY_SIZE = 27;
    private static final String ROOT_KEY = "trashslot_enhance";
    private static final String MARKS_KEY = "marked_items";
    private static final String HISTORY_KEY = "trash_history";
    /**
     * Weak keys let a cached set go once the player object is no longer referenced; the next purge
     * rebuilds it from NBT.
     */
    private static final Map<Player, Set<String>> MARK_CACHE = new WeakHashMap<>();

    private TrashData() {
    }

    public static List<String> getMarkedIds(final Player player) {
        final CompoundTag root = player.getPersistentData().getCompoundOrEmpty(ROOT_KEY);
        final ListTag marks = root.getListOrEmpty(MARKS_KEY);
        final LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (int i = 0; i < marks.size(); i++) {
            // Non-string entries are skipped, and the LinkedHashSet drops duplicates while keeping
            // stored order; the caller gets a fresh mutable list.
            marks.getString(i).ifPresent(ids::add);
        }
        return new ArrayList<>(ids);
    }

    public static String getItemId(final ItemStack stack) {
        if (stack.isEmpty()) {
            return "";
        }

        final Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Gives the registry key as namespace:path text, or an empty string for an empty stack or
        // a null key.
        return id == null ? "" : id.toString();
    }

    public static void addMarkedId(final Player player, final String itemId) {
        final List<String> ids = getMarkedIds(player);
        // Duplicates are ignored; only an actual change rewrites NBT and drops the cache.
        if (!ids.contains(itemId)) {
            ids.add(itemId);
            saveMarkedIds(player, ids);
            MARK_CACHE.remove(player);
        }
    }

    public static void removeMarkedId(final Player player, final String itemId) {
        final List<String> ids = getMarkedIds(player);
        if (ids.remove(itemId)) {
            saveMarkedIds(player, ids);
            MARK_CACHE.remove(player);
        }
    }

    public static int purgeMarkedItems(final Player player) {
        // The cached set is reused until addMarkedId or removeMarkedId drops it.
        final Set<String> markedIds = MARK_CACHE.computeIfAbsent(player, ignored -> new HashSet<>(getMarkedIds(player)));
        if (markedIds.isEmpty()) {
            return 0;
        }

        int removed = 0;
        // Slots 0 to 35 are the hotbar and main inventory; armor and offhand slots are not
        // scanned.
        for (int slot = 0; slot < 36; slot++) {
            final ItemStack stack = player.getInventory().getItem(slot);
            if (!stack.isEmpty() && markedIds.contains(getItemId(stack))) {
                // The history gets its own copy before the slot is cleared, and each call rewrites
                // the stored history.
                addHistory(player, stack);
                player.getInventory().setItem(slot, ItemStack.EMPTY);
                removed++;
            }
        }

        final ItemStack carried = player.containerMenu.getCarried();
        if (!carried.isEmpty() && markedIds.contains(getItemId(carried))) {
            addHistory(player, carried);
            player.containerMenu.setCarried(ItemStack.EMPTY);
            removed++;
        }

        // Changes are sent to the open menu, and also to the inventory menu when another container
        // is open, so the client sees the cleared slots.
        if (removed > 0) {
            player.getInventory().setChanged();
            player.containerMenu.broadcastChanges();
            if (player.inventoryMenu != player.containerMenu) {
                player.inventoryMenu.broadcastChanges();
            }
        }

        // Counts stacks, not items: marked stacks in slots 3 and 20 plus one on the cursor return
        // 3.
        return removed;
    }

    public static List<ItemStack> getHistory(final Player player) {
        final CompoundTag root = player.getPersistentData().getCompoundOrEmpty(ROOT_KEY);
        final ListTag stored = root.getListOrEmpty(HISTORY_KEY);
        final ArrayList<ItemStack> stacks = new ArrayList<>();
        // Only the newest 27 entries are decoded (30 stored start at index 3). Entries that fail
        // to decode are dropped, so the list can be shorter.
        for (int i = Math.max(0, stored.size() - HISTORY_SIZE); i < stored.size(); i++) {
            final ItemStack stack = ItemStack.CODEC.parse(getOps(player), stored.get(i)).result().orElse(ItemStack.EMPTY);
            if (!stack.isEmpty()) {
                stacks.add(stack);
            }
        }
        return stacks;
    }

    public static void addHistory(final Player player, final ItemStack stack) {
        if (stack.isEmpty()) {
            return;
        }

        final List<ItemStack> history = getHistory(player);
        history.add(stack.copy());
        // Trims oldest first: 27 entries plus one new one removes index 0.
        while (history.size() > HISTORY_SIZE) {
            history.remove(0);
        }
        saveHistory(player, history);
        // A trash menu open for this player refreshes its view right away.
        if (player.containerMenu instanceof TrashMenu trashMenu) {
            trashMenu.refreshHistory(player);
        }
    }

    public static void saveHistory(final Player player, final SimpleContainer container) {
        final ArrayList<ItemStack> history = new ArrayList<>();
        // Empty slots are skipped, so gaps in the container close up when saved.
        for (int i = 0; i < HISTORY_SIZE; i++) {
            final ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                history.add(stack.copy());
            }
        }
        saveHistory(player, history);
    }

    public static ItemStack createDisplayStack(final String itemId) {
        final Identifier id = Identifier.tryParse(itemId);
        if (id == null) {
            return ItemStack.EMPTY;
        }

        // Unparseable or unregistered ids give EMPTY; otherwise the result is a single-item stack.
        final Item item = BuiltInRegistries.ITEM.getOptional(id).orElse(Items.AIR);
        if (item == Items.AIR) {
            return ItemStack.EMPTY;
        }

        return new ItemStack(item);
    }

    private static void saveMarkedIds(final Player player, final List<String> ids) {
        final CompoundTag root = getRoot(player);
        final ListTag marks = new ListTag();
        for (String id : ids) {
            marks.add(StringTag.valueOf(id));
        }
        root.put(MARKS_KEY, marks);
        saveRoot(player, root);
    }

    private static void saveHistory(final Player player, final List<ItemStack> history) {
        final CompoundTag root = getRoot(player);
        final ListTag stored = new ListTag();
        // Keeps at most the last 27 entries, leaving out empty stacks and any the codec cannot
        // encode.
        final int start = Math.max(0, history.size() - HISTORY_SIZE);
        for (int i = start; i < history.size(); i++) {
            final ItemStack stack = history.get(i);
            if (stack.isEmpty()) {
                continue;
            }

            final Tag encoded = ItemStack.CODEC.encodeStart(getOps(player), stack).result().orElse(null);
            if (encoded != null) {
                stored.add(encoded);
            }
        }
        root.put(HISTORY_KEY, stored);
        saveRoot(player, root);
    }

    private static CompoundTag getRoot(final Player player) {
        // Deep copy, so edits stay off the live tag until saveRoot stores it.
        return player.getPersistentData().getCompoundOrEmpty(ROOT_KEY).copy();
    }

    private static void saveRoot(final Player player, final CompoundTag root) {
        player.getPersistentData().put(ROOT_KEY, root);
    }

    private static RegistryOps<Tag> getOps(final Player player) {
        // Item stacks need registry-aware ops to encode and decode their registry-bound data.
        return RegistryOps.create(NbtOps.INSTANCE, player.level().registryAccess());
    }
}
