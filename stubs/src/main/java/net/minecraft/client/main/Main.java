// Stand-in for the game and NeoForge's loader: loads the mod, applies its mixin, runs a single-player world from typed commands.
package net.minecraft.client.main;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class Main {
    /** Head injectors by target class and method, from the mods' mixin configs. */
    private static final Map<String, List<Method>> HEAD_INJECTORS = new HashMap<>();
    private static boolean loaded;

    private final Minecraft minecraft = Minecraft.getInstance();
    private int mouseX;
    private int mouseY;

    static {
        // No logging back end is on the class path; the bus and Mixin log through Log4j's simple logger.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    /** Loads the mods once, as the game does at start, then makes a new world. */
    public Main() {
        load();
        minecraft.width = 427;
        minecraft.height = 240;
        spawn(new ServerPlayer(new Level(false)));
    }

    /**
     * The game's own main parses launch options and starts the client; this stub instead reads one
     * command per line from standard input and prints each result.
     */
    public static void main(String[] args) throws Exception {
        Main host = new Main();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.print(host.run(line));
        }
    }

    public static List<Method> headInjectors(Class<?> target, String method) {
        return HEAD_INJECTORS.getOrDefault(target.getName() + "." + method, List.of());
    }

    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        Screen before = minecraft.screen;
        String result;
        try {
            result = switch (words[0]) {
                case "" -> "";
                case "give" -> give(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                case "inventory" -> {
                    minecraft.setScreen(new InventoryScreen(minecraft.player));
                    yield "opened the inventory";
                }
                case "click", "scroll", "hover" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    yield words[0].equals("hover") ? "mouse at " + mouseX + "," + mouseY
                            : minecraft.screen == null ? "no screen is open"
                            : words[0].equals("click") ? click(Integer.parseInt(words[3]), words.length > 4 && words[4].equals("shift"))
                            : minecraft.screen.mouseScrolled(mouseX, mouseY, 0.0, Double.parseDouble(words[3])) ? "scrolled" : "the scroll did nothing";
                }
                case "show" -> show();
                case "tick" -> {
                    int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < count; i++) {
                        // The game posts both Pre and Post player tick events, on both server and
                        // client; this stub posts only Post, and only for the server player.
                        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(minecraft.serverPlayer));
                    }
                    yield "ticked " + count + " times";
                }
                case "respawn" -> {
                    ServerPlayer respawned = new ServerPlayer(new Level(false));
                    NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, minecraft.serverPlayer));
                    spawn(respawned);
                    yield "respawned";
                }
                case "close" -> {
                    // The cursor stack goes back to the inventory, as when a menu closes.
                    ServerPlayer player = minecraft.serverPlayer;
                    player.inventoryMenu.moveItemStackTo(player.containerMenu.getCarried(), 0, 36, false);
                    player.containerMenu.setCarried(ItemStack.EMPTY);
                    player.containerMenu = player.inventoryMenu;
                    minecraft.player.containerMenu = minecraft.player.inventoryMenu;
                    player.inventoryMenu.broadcastFullState();
                    minecraft.setScreen(null);
                    yield "closed";
                }
                case "resize" -> {
                    minecraft.width = Integer.parseInt(words[1]);
                    minecraft.height = Integer.parseInt(words[2]);
                    minecraft.setScreen(minecraft.screen);
                    yield "screen size " + minecraft.width + "x" + minecraft.height;
                }
                default -> "unknown command: " + words[0];
            };
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            result = "bad arguments: " + line;
        }
        if (minecraft.screen != before && minecraft.screen != null) {
            result += "\nscreen: " + minecraft.screen.getClass().getSimpleName();
        }
        return result.isEmpty() ? "" : result + "\n";
    }

    /** A new player on both sides, their inventory menus paired and no screen open. */
    private void spawn(ServerPlayer serverPlayer) {
        minecraft.serverPlayer = serverPlayer;
        minecraft.player = new Player(new Level(true));
        serverPlayer.inventoryMenu.clientCopy = minecraft.player.inventoryMenu;
        minecraft.setScreen(null);
    }

    private String give(String id, int count) {
        Identifier key = Identifier.tryParse(id);
        Item item = key == null ? Items.AIR : BuiltInRegistries.ITEM.getOptional(key).orElse(Items.AIR);
        if (item == Items.AIR || count < 1) {
            return "unknown item: " + id;
        }
        ServerPlayer player = minecraft.serverPlayer;
        player.inventoryMenu.moveItemStackTo(new ItemStack(item, count), 0, 36, false);
        player.containerMenu.broadcastChanges();
        if (player.inventoryMenu != player.containerMenu) {
            player.inventoryMenu.broadcastChanges();
        }
        return "gave " + count + " " + id;
    }

    /** TrashSlot's handler first, then a button under the mouse, else the slot under it is clicked on the server. */
    private String click(int button, boolean shift) {
        Screen screen = minecraft.screen;
        if (TrashSlotGuiHandler.onMouseClick(screen, new MouseButtonEvent(mouseX, mouseY, button))) {
            return "the trash slot took the click";
        }
        for (Button widget : screen.buttons()) {
            if (widget.bounds.contains(mouseX, mouseY)) {
                widget.onPress();
                return "pressed \"" + widget.message.getString() + "\"";
            }
        }
        Slot slot = screen instanceof AbstractContainerScreen<?> containerScreen ? containerScreen.findSlot(mouseX, mouseY) : null;
        if (slot == null) {
            return "nothing there";
        }
        // As the click packet does: the server's open menu takes it if the ids match.
        AbstractContainerMenu menu = minecraft.serverPlayer.containerMenu;
        if (menu.containerId == minecraft.player.containerMenu.containerId) {
            // In the game the client also runs the click on its own menu and sends its state id
            // with the packet; here only the server's menu runs it.
            menu.clicked(slot.index, button, shift ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP, minecraft.serverPlayer);
            menu.broadcastChanges();
        }
        return "clicked slot " + slot.index + (shift ? " with shift" : "");
    }

    private String show() {
        if (minecraft.screen == null) {
            return "no screen is open";
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        graphics.line("screen " + minecraft.screen.getClass().getSimpleName() + " " + minecraft.width + "x" + minecraft.height);
        minecraft.screen.render(graphics, mouseX, mouseY);
        TrashSlotGuiHandler.TrashSlotComponent trashSlot = TrashSlotGuiHandler.getTrashSlotComponent();
        if (trashSlot != null) {
            graphics.line("trash slot at " + trashSlot.getRectangle().getX() + "," + trashSlot.getRectangle().getY());
        }
        return graphics.toString().stripTrailing();
    }

    /** As NeoForge does: build the client's @Mod classes, apply their mixins, load languages, post the mod bus events. */
    @SuppressWarnings("unchecked")
    private static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            IEventBus modEventBus = BusBuilder.builder().build();
            ClassLoader loader = Main.class.getClassLoader();
            for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                Path root = path(toml).getParent().getParent();
                List<Path> classes;
                try (Stream<Path> files = Files.walk(root)) {
                    classes = files.filter(file -> file.toString().endsWith(".class")).toList();
                }
                for (Path file : classes) {
                    Class<?> type = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'));
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && List.of(mod.dist()).contains(Dist.CLIENT)) {
                        type.getConstructor(IEventBus.class).newInstance(modEventBus);
                    }
                }
                Matcher config = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
                while (config.find()) {
                    Map<String, Object> json = new Gson().fromJson(Files.readString(root.resolve(config.group(1))), Map.class);
                    for (String list : List.of("mixins", "client")) {
                        for (Object name : (List<Object>) json.getOrDefault(list, List.of())) {
                            applyMixin(root, json.get("package") + "." + name);
                        }
                    }
                }
            }
            for (URL assets : Collections.list(loader.getResources("assets"))) {
                try (Stream<Path> namespaces = Files.list(path(assets))) {
                    for (Path language : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        // Only en_us.json is read; the game also layers the selected language over
                        // it.
                        Component.LANGUAGE.putAll(new Gson().fromJson(Files.readString(language), Map.class));
                    }
                }
            }
            modEventBus.post(new RegisterEvent());
            modEventBus.post(new RegisterPayloadHandlersEvent());
            modEventBus.post(new RegisterMenuScreensEvent(Minecraft.getInstance().menuScreens));
        } catch (Exception e) {
            throw new IllegalStateException("The mods did not load", e);
        }
    }

    /** @Mixin is kept in the class file alone, so ASM reads it; each @Inject handler runs at the head of its target. */
    @SuppressWarnings("unchecked")
    private static void applyMixin(Path root, String className) throws Exception {
        ClassNode node = readClass(root.resolve(className.replace('.', '/') + ".class"));
        // Only the class literals in @Mixin's value are read; the string targets attribute that
        // Mixin also accepts is ignored by this stub.
        List<Type> targets = (List<Type>) value(annotation(node.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;"), "value");
        for (MethodNode method : node.methods) {
            AnnotationNode inject = annotation(method.visibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
            // Real Mixin weaves a handler into the target's bytecode at the point its @At names.
            // Here a handler is only recorded, and it runs only where the stub target itself calls
            // headInjectors, as TrashSlotGuiHandler.onMouseClick does.
            for (Method handler : inject == null ? new Method[0] : Class.forName(className).getDeclaredMethods()) {
                if (handler.getName().equals(method.name) && Type.getMethodDescriptor(handler).equals(method.desc)) {
                    handler.setAccessible(true);
                    for (Type target : targets) {
                        // Each method selector is joined to the class name as written, so, unlike
                        // Mixin, a selector that carries a descriptor or a wildcard never matches
                        // a lookup key.
                        for (Object targetMethod : (List<Object>) value(inject, "method")) {
                            HEAD_INJECTORS.computeIfAbsent(target.getClassName() + "." + targetMethod, key -> new ArrayList<>()).add(handler);
                        }
                    }
                }
            }
        }
    }

    private static ClassNode readClass(Path file) throws Exception {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
        return node;
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String descriptor) {
        return annotations == null ? null : annotations.stream().filter(node -> node.desc.equals(descriptor)).findFirst().orElse(null);
    }

    /** ASM keeps an annotation's values as name, value, name, value. */
    private static Object value(AnnotationNode annotation, String name) {
        return annotation.values.get(annotation.values.indexOf(name) + 1);
    }

    private static Path path(URL url) throws Exception {
        URI uri = url.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException ignored) {
                // Another resource of the same jar mounted it already.
            }
        }
        return Path.of(uri);
    }
}
