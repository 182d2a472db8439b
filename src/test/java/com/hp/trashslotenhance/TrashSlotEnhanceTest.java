/*
 * Drives the mod end to end through the command host, with JUnit building a fresh instance, and so
 * a new host and player, for each test. Commands go through run, and the results are checked two
 * ways: in the text that show prints, and directly through TrashData and the open TrashMenu.
 * Right-clicking the inventory's trash slot opens the trash menu. Its Mark tab lists marked item
 * ids, and its History tab lists trashed stacks. The tests cover marking, purging, scrolling,
 * taking items back, respawning and the network payloads.
 */
package com.hp.trashslotenhance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.trashslotenhance.client.TrashMenuScreen;
import com.hp.trashslotenhance.data.TrashData;
import com.hp.trashslotenhance.menu.TrashMenu;
import com.hp.trashslotenhance.network.TrashNetwork;
import com.hp.trashslotenhance.network.TrashNetworkClient;
import com.hp.trashslotenhance.registry.TrashMenus;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

/** Acts as the player through the host: a 427x240 screen, the inventory's trash slot at 283,205. */
class TrashSlotEnhanceTest {
    private static final String DIRT = "minecraft:dirt";
    private static final String HINT = "text \"Right-click for more\" at ";

    private final Main host = new Main();
    private final Minecraft minecraft = Minecraft.getInstance();

    /**
     * Only the last command's output is returned, so the earlier commands in one call act as setup
     * and their output is dropped.
     */
    private String run(String... commands) {
        String out = "";
        for (String command : commands) {
            out = host.run(command);
        }
        return out;
    }

    /** The trash menu's grid starts at 133,54, its first inventory row at 133,122; Mark is at 60,60, History at 60,95. */
    private TrashMenu openTrashMenu() {
        // The inventory panel is 176x166, centred in 427x240, so its corner is at 125,37 and the
        // trash slot spans 283,205 to 300,222. Button 1, the right button, there opens the menu,
        // and the server player's containerMenu becomes the TrashMenu returned here.
        run("inventory", "click 290 210 1");
        return (TrashMenu) player().containerMenu;
    }

    private ServerPlayer player() {
        return minecraft.serverPlayer;
    }

    /**
     * Marks are added straight through TrashData under made-up ids, with no matching items in the
     * inventory, so the Mark tab gets enough entries to scroll.
     */
    private void mark(int count) {
        for (int i = 0; i < count; i++) {
            TrashData.addMarkedId(player(), "test:item_" + i);
        }
    }

    @Test
    void modLoadsWithItsMenuTypeAndScreen() {
        var type = BuiltInRegistries.MENU.getOptional(Identifier.fromNamespaceAndPath("trashslot_enhance", "trash_menu"));
        // The menu screen map is filled when the host posts RegisterMenuScreensEvent, so a missing
        // key means the mod registered no screen for its type.
        assertEquals(TrashMenus.TRASH_MENU.get(), type.orElseThrow());
        assertTrue(minecraft.menuScreens.containsKey(type.get()));
    }

    @Test
    void onlyRightClickOnTrashSlotOpensTrashMenu() {
        // A left click inside the slot and a right click one pixel left of it, at x 282, must both
        // leave the inventory screen open.
        run("inventory", "click 290 210 0", "click 282 210 1");
        assertInstanceOf(InventoryScreen.class, minecraft.screen);
        assertTrue(run("show").contains("trash slot at 283,205"));
        openTrashMenu();
        assertInstanceOf(TrashMenuScreen.class, minecraft.screen);
        String shown = run("show");
        assertTrue(shown.contains("button \"Mark\" at 49,53 72x20\nbutton \"History\" at 49,89 72x20"));
        assertFalse(shown.contains("trash slot"));
    }

    @Test
    void trashSlotHintStaysOnScreen() {
        run("inventory");
        assertFalse(run("show").contains(HINT));
        // Hovering inside the slot shows the hint. After the resize the panel's corner is at 12,7,
        // which puts the slot at 170,175 to 187,192, so 175,180 is inside it. The label then lands
        // at 200-4-120 = 76 and 180-4-9 = 167, where 9 is the font's line height.
        assertTrue(run("hover 290 210", "show").contains(HINT + "232,225"));
        // At 200x180 the 120 px label keeps 4 px from the right and bottom edges.
        assertTrue(run("resize 200 180", "hover 175 180", "show").contains(HINT + "76,167"));
    }

    @Test
    void buttonsSwitchTabs() {
        openTrashMenu();
        assertTrue(run("show").contains("\"Mark\" at 133,42\ntext \"Inventory\" at 133,110\ntext \"Shift-click an inventory item to mark it\""));
        String shown = run("click 60 95 0", "show");
        assertTrue(shown.contains("\"History\" at 133,42") && !shown.contains("Shift-click"));
        assertTrue(run("click 60 60 0", "show").contains("\"Mark\" at 133,42"));
    }

    @Test
    void shiftClickMarksAndPurgesRightClickUnmarks() {
        // A stack of 64 dirt is full, so the later 3 dirt form a second stack. Shift-clicking the
        // first inventory slot marks dirt and must purge both dirt stacks into history. Stone
        // stays in the second column at 151,122, and one dirt icon appears in the Mark grid.
        run("give minecraft:dirt 64", "give minecraft:stone 2", "give minecraft:dirt 3");
        openTrashMenu();
        String shown = run("click 133 122 0 shift", "show");
        assertEquals(List.of(DIRT), TrashData.getMarkedIds(player()));
        assertEquals(2, TrashData.getHistory(player()).size());
        assertTrue(shown.contains("slot 0 minecraft:dirt x1 at 133,54\nslot 28 minecraft:stone x2 at 151,122\ntext"));
        assertFalse(run("click 133 54 1", "show").contains("slot 0 "));
        assertEquals(List.of(), TrashData.getMarkedIds(player()));
    }

    @Test
    void wheelOverGridScrollsMarksWithinBounds() {
        mark(29);
        TrashMenu menu = openTrashMenu();
        // The scroll at 140,130 is over the inventory row, not the grid, so it is refused.
        // Scrolling up at offset 0 keeps 0, and with 29 marks three steps down stop at 2.
        assertEquals("the scroll did nothing\n", run("scroll 140 130 -1"));
        run("scroll 140 60 1");
        assertEquals(0, menu.getScrollOffset());
        run("scroll 140 60 -1", "scroll 140 60 -1", "scroll 140 60 -1");
        // This reads the client's menu copy, while menu is the server's, so both sides must agree
        // on the offset.
        assertEquals(2, ((TrashMenu) minecraft.player.containerMenu).getScrollOffset());
        // Unmarking at the last offset drops to 28 marks and pulls the offset back to 1.
        run("click 133 54 1");
        assertEquals(1, menu.getScrollOffset());
        run("click 133 54 1", "scroll 140 60 1", "give minecraft:dirt", "click 133 122 0 shift");
        assertEquals(1, menu.getScrollOffset());
    }

    @Test
    void tickPurgesMarkedItemsThatArriveLater() {
        TrashData.addMarkedId(player(), DIRT);
        run("give minecraft:dirt 2", "give minecraft:stone");
        // The stack carried on the cursor must be purged on the next tick along with the inventory
        // dirt, so the two dirt stacks make two history entries.
        player().containerMenu.setCarried(new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.tryParse(DIRT)).orElseThrow(), 5));
        String shown = run("tick", "inventory", "show");
        assertEquals(2, TrashData.getHistory(player()).size());
        assertTrue(shown.contains("slot 1 minecraft:stone x1") && !shown.contains("dirt"));
    }

    @Test
    void historyClickTakesBackAndClosesUp() {
        run("give minecraft:dirt 3", "give minecraft:stone 2");
        openTrashMenu();
        // Dirt and then stone are marked and trashed, then both are unmarked by right-clicking the
        // first grid slot twice. The History tab then lists dirt, then stone.
        run("click 133 122 0 shift", "click 151 122 0 shift", "click 133 54 1", "click 133 54 1", "click 60 95 0");
        // Taking the dirt onto the cursor moves the stone up into history slot 0.
        assertTrue(run("click 133 54 0", "show").contains("slot 0 minecraft:stone x2 at 133,54\ntext"));
        // A shift-click sends the stone straight into the inventory while the dirt stays on the
        // cursor.
        assertTrue(run("click 133 54 0 shift", "show").contains("slot 62 minecraft:stone x2 at 277,180\ntext"));
        assertTrue(run("show").contains("cursor minecraft:dirt x3"));
        assertEquals(List.of(), TrashData.getHistory(player()));
    }

    @Test
    void markedHistoryStackIsRefusedWithHintFor60Ticks() {
        run("give minecraft:dirt 3");
        openTrashMenu();
        String hint = "\"Unmark this item to take it back\"";
        // Dirt is still marked, so neither the shift-click nor the plain click takes its history
        // entry: the stack stays and nothing is carried.
        String shown = run("click 133 122 0 shift", "click 60 95 0", "click 133 54 0 shift", "click 133 54 0", "show");
        assertTrue(shown.contains("slot 0 minecraft:dirt x3") && shown.contains(hint) && !shown.contains("cursor"));
        assertTrue(run("tick 59", "show").contains(hint));
        assertFalse(run("tick", "show").contains(hint));
    }

    @Test
    void respawnKeepsMarksAndHistory() {
        run("give minecraft:dirt 3");
        openTrashMenu();
        // respawn posts the clone event before it swaps in the new player, so these reads see the
        // data copied onto the new player.
        run("click 133 122 0 shift", "respawn");
        assertEquals(List.of(DIRT), TrashData.getMarkedIds(player()));
        assertEquals(3, TrashData.getHistory(player()).get(0).getCount());
    }

    @Test
    void historyKeepsNewest27AndSkipsUndecodableEntries() {
        ListTag stored = new ListTag();
        for (int count = 1; count <= 30; count++) {
            // The counts 1 to 30 give each entry's age, with 30 the newest and its id unknown.
            stored.add(NbtOps.INSTANCE.createMap(Map.of("id", count == 30 ? "minecraft:no_such_item" : DIRT, "count", count)));
        }
        CompoundTag root = new CompoundTag();
        root.put("trash_history", stored);
        player().getPersistentData().put("trashslot_enhance", root);
        // Trimming to the newest 27 before decoding keeps counts 4 to 30, and skipping the unknown
        // item leaves 26 entries, the first with count 4. Decoding first would instead have kept
        // counts 3 to 29.
        List<ItemStack> history = TrashData.getHistory(player());
        assertEquals(26, history.size());
        assertEquals(4, history.get(0).getCount());
        // The first add takes 26 entries to 27. The second makes 28, which is cut back to 27 by
        // dropping the count-4 entry, so the first entry's count becomes 5.
        TrashData.addHistory(player(), history.get(0));
        TrashData.addHistory(player(), history.get(0));
        assertEquals(5, TrashData.getHistory(player()).get(0).getCount());
    }

    @Test
    void payloadsForAnotherMenuOrUnknownTabChangeNothing() {
        mark(28);
        TrashMenu menu = openTrashMenu();
        // A wrong container id must make the scroll and tab payloads do nothing, and tab 2 with
        // the right id must leave the Mark tab. Only the last scroll, with the right id, moves the
        // offset from 0 to 1.
        TrashNetworkClient.sendScroll(1, menu.containerId + 1);
        TrashNetworkClient.sendTab(TrashMenu.HISTORY_TAB, menu.containerId + 1);
        TrashNetworkClient.sendTab(2, menu.containerId);
        assertEquals(0, menu.getScrollOffset());
        assertEquals(TrashMenu.MARK_TAB, menu.getTab());
        TrashNetworkClient.sendScroll(1, menu.containerId);
        assertEquals(1, menu.getScrollOffset());
    }

    @Test
    void actionMessageComesBackWholeThroughItsCodec() {
        // The values -1 and 300 check that a negative value and a value too large for one byte
        // both survive the round trip.
        var message = new TrashNetwork.ActionMessage(TrashNetwork.SCROLL_MARKS, -1, 300);
        @SuppressWarnings("unchecked")
        var registration = (PayloadRegistrar.ServerBound<TrashNetwork.ActionMessage>) PayloadRegistrar.SERVER_BOUND.get(message.type());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        registration.codec().encode(buffer, message);
        assertEquals(message, registration.codec().decode(buffer));
    }
}
