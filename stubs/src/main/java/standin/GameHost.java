// Stand-in for the host (Forge's mod loader, the game client with its integrated server, and JEI): starts the mod as they do and runs typed lines.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterRecipeBookCategoriesEvent;
import net.minecraftforge.client.event.sound.SoundEngineLoadEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.lwjgl.glfw.GLFW;

/**
 * One mod, one client with its integrated server, one player. {@link #start} boots it as Forge and
 * the game do; {@link #run} takes what a user types: a command after "/", or "tick N".
 */
public final class GameHost {

    public static final ResourceKey<Level> OVERWORLD = dimension(new ResourceLocation("minecraft", "overworld"));

    /** What the boot did, one line a step, in order. */
    public final List<String> report = new ArrayList<>();
    public final MinecraftServer server;
    public final ServerLevel overworld;
    public final ServerPlayer player;
    public final ClientLevel clientLevel;
    public final LocalPlayer clientPlayer;
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    public final EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
    public final RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();
    public final RegisterRecipeBookCategoriesEvent recipeBookCategories = new RegisterRecipeBookCategoriesEvent();
    public final JeiRuntime jei;

    private GameHost(String modId) throws Exception {
        Path modRoot = modRoot();
        List<Class<?>> modClasses = modClasses(modRoot);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Mod loading: the @Mod class with its mod bus, then its event subscribers on their buses.
        for (Class<?> c : modClasses) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                c.getConstructor().newInstance();
                report.add("constructed @Mod " + c.getName());
            }
        }
        for (Class<?> c : modClasses) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null) {
                sub.bus().bus().get().register(c);
                report.add("registered " + c.getName() + " on the " + sub.bus() + " bus");
            }
        }

        // Registries, then the events that follow them.
        ForgeRegistry.postRegisterEvents(modBus);
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            long own = registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).count();
            if (own > 0) report.add("registry " + registry.getRegistryName() + ": " + own + " " + modId + " entries");
        }
        for (SimpleChannel channel : SimpleChannel.channels()) {
            report.add("network channel " + channel.name() + ": " + channel.messageCount() + " messages");
        }
        createAttributes(modBus);
        SpawnPlacementRegisterEvent spawns = new SpawnPlacementRegisterEvent();
        modBus.post(spawns);
        report.add("spawn placements: " + spawns.getPlacements().size() + " entity types");

        // Setup, common then client.
        modBus.post(new FMLCommonSetupEvent());
        report.add("common setup: " + BrewingRecipeRegistry.getRecipes().size() + " brewing recipes");
        modBus.post(new InterModEnqueueEvent());
        modBus.post(recipeBookCategories);
        modBus.post(new FMLClientSetupEvent());
        long extensions = ForgeRegistries.ITEMS.getValues().stream().filter(GameHost::hasClientExtension).count();
        report.add("client setup: " + MenuScreens.count() + " menu screens, " + extensions + " item client extensions, config screen "
            + (ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).isPresent() ? "registered" : "missing"));
        modBus.post(keyMappings);
        report.add("key mappings: " + keyMappings.getKeyMappings().size());
        modBus.post(layers);
        layers.getLayers().forEach((location, definition) -> Minecraft.m_91087_().m_167973_().f_171100_.put(location, definition.get()));
        modBus.post(renderers);
        report.add("renderers: " + renderers.getEntityRenderers().size() + " entity, " + renderers.getBlockEntityRenderers().size()
            + " block entity; " + layers.getLayers().size() + " layer definitions");
        modBus.post(new SoundEngineLoadEvent(new SoundEngine(new SoundManager())));
        for (CreativeModeTab tab : ForgeRegistry.of(Registries.f_279569_).getValues()) {
            BuildCreativeModeTabContentsEvent contents = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(contents);
        }

        // The integrated server: its levels, the datapack, the commands.
        server = new MinecraftServer(new RegistryAccess.ImmutableRegistryAccess(Map.of()));
        overworld = new ServerLevel(server, OVERWORLD);
        server.levels.put(OVERWORLD, overworld);
        ResourceLocation bossRoom = new ResourceLocation(modId, "boss_room");
        ServerLevel bossRoomLevel = new ServerLevel(server, dimension(bossRoom));
        bossRoomLevel.setBiome(new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(modId, "boss_room_biome")), new Biome()));
        server.levels.put(bossRoomLevel.m_46472_(), bossRoomLevel);
        List<Recipe<?>> recipes = loadRecipes();
        server.m_129894_().m_44024_(recipes);
        report.add("datapack: " + recipes.size() + " recipes");
        for (ServerLevel level : server.m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
            report.add("level " + level.m_46472_().m_135782_() + " loaded");
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        report.add("commands: " + commands.getRoot().getChildren().size() + " registered");

        // One player logs in, on the server and then on its client.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        player = new ServerPlayer(server, overworld, profile);
        new ServerGamePacketListenerImpl(player);
        overworld.m_7967_(player);
        server.m_6846_().m_11314_().add(player);
        SimpleChannel.setConnectedPlayer(() -> this.player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        clientLevel = new ClientLevel(OVERWORLD, server.m_129894_());
        clientPlayer = new LocalPlayer(clientLevel, profile, new ClientPacketListener(server.m_206579_()));
        clientLevel.m_7967_(clientPlayer);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = clientLevel;
        minecraft.f_91074_ = clientPlayer;
        minecraft.f_91075_ = clientPlayer;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(clientPlayer));
        report.add("player " + profile.getName() + " logged in; capabilities server " + player.capabilityKeys()
            + ", client " + clientPlayer.capabilityKeys());

        // JEI, once the client has its recipes.
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> c : modClasses) {
            if (c.isAnnotationPresent(JeiPlugin.class)) plugins.add((IModPlugin) c.getConstructor().newInstance());
        }
        jei = JeiRuntime.load(plugins);
        report.add("jei: " + jei.getCategories().size() + " categories, "
            + jei.getRecipes().values().stream().mapToInt(List::size).sum() + " recipes");
    }

    /** Boots the mod with the given id, found on the classpath by its META-INF/mods.toml. */
    public static GameHost start(String modId) {
        try {
            return new GameHost(modId);
        } catch (Exception e) {
            throw new IllegalStateException("The mod failed to start", e);
        }
    }

    /**
     * One typed line: "/command ..." runs as the player (permission 4, the integrated server's
     * owner) and gives its feedback or error; "tick N" advances N ticks. Returns what is printed.
     */
    public List<String> run(String line) {
        line = line.strip();
        if (line.startsWith("/")) return command(line.substring(1), 4);
        if (line.startsWith("tick")) {
            String[] parts = line.split("\\s+");
            int ticks = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            tick(ticks);
            return List.of("ticked " + ticks + " (server tick " + server.m_129921_() + ")");
        }
        return line.isEmpty() ? List.of() : List.of("Unknown input: " + line + " (a /command or tick N)");
    }

    /** Runs a command as the player with the given permission level; returns its feedback or error. */
    public List<String> command(String command, int permissionLevel) {
        CommandSourceStack source = new CommandSourceStack(server, player, permissionLevel);
        List<String> out = new ArrayList<>();
        try {
            commands.execute(command, source);
            source.feedback.forEach(c -> out.add(c.getString()));
        } catch (CommandSyntaxException e) {
            source.feedback.forEach(c -> out.add(c.getString()));
            out.add(e.getMessage());
        } catch (RuntimeException e) {
            out.add("An unexpected error occurred trying to execute that command: " + e);
        }
        return out;
    }

    /** Advances the server and then the client by one game tick, n times. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.m_5705_(() -> true);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            clientLevel.m_104726_(() -> true);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** The client's keyboard: a key goes down, as the game posts it. */
    public void pressKey(int key) {
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, GLFW.GLFW_PRESS, 0));
    }

    /** The client's keyboard: a key comes up. */
    public void releaseKey(int key) {
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, GLFW.GLFW_RELEASE, 0));
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = System.out;
        GameHost host = start(args.length > 0 ? args[0] : "gahoodrpg");
        host.report.forEach(out::println);
        out.println("ready: type a /command or tick N");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            host.run(line).forEach(out::println);
        }
    }

    // ---- what the game does on the way

    /** Forge: the creation event gives each entity type its attributes, the modification event adds to them. */
    private void createAttributes(IEventBus modBus) {
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> created = new HashMap<>();
        modBus.post(new EntityAttributeCreationEvent(created));
        created.forEach(DefaultAttributes::put);
        Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> modified = new LinkedHashMap<>();
        modBus.post(new EntityAttributeModificationEvent(modified));
        modified.forEach((type, builder) -> {
            AttributeSupplier.Builder combined = new AttributeSupplier.Builder(DefaultAttributes.m_22297_(type));
            combined.combine(builder);
            DefaultAttributes.put(type, combined.m_22265_());
        });
        report.add("entity attributes: " + created.size() + " types created, " + modified.size() + " modified");
    }

    private static boolean hasClientExtension(Item item) {
        try {
            return item.getRenderPropertiesInternal() instanceof IClientItemExtensions;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The game reads data/NAMESPACE/recipes/PATH.json from every datapack through the registered serializers. */
    private List<Recipe<?>> loadRecipes() throws IOException {
        List<Recipe<?>> recipes = new ArrayList<>();
        for (Path data : resourceRoots("data")) {
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.toList()) {
                    Path dir = namespace.resolve("recipes");
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                            String path = dir.relativize(file).toString().replace('\\', '/');
                            ResourceLocation id = new ResourceLocation(namespace.getFileName().toString().replace("/", ""),
                                path.substring(0, path.length() - ".json".length()));
                            try {
                                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                                recipes.add(RecipeManager.m_44045_(id, json));
                            } catch (RuntimeException e) {
                                report.add("Parsing error loading recipe " + id + ": " + e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        return recipes;
    }

    private static ResourceKey<Level> dimension(ResourceLocation id) {
        ResourceKey<Registry<Level>> dimensions = ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension"));
        return ResourceKey.m_135785_(dimensions, id);
    }

    private static Path modRoot() throws IOException {
        List<Path> roots = resourceRoots("META-INF/mods.toml");
        if (roots.isEmpty()) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        return roots.get(0).getParent().getParent();
    }

    private static List<Class<?>> modClasses(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        return classes;
    }

    /** Every place on the classpath that holds the named resource, as a path (directory or inside a jar). */
    private static List<Path> resourceRoots(String name) throws IOException {
        List<Path> roots = new ArrayList<>();
        Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(name);
        for (URL url : Collections.list(urls)) {
            try {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.getFileSystem(uri);
                    } catch (FileSystemNotFoundException e) {
                        FileSystems.newFileSystem(uri, Map.of());
                    }
                }
                roots.add(Path.of(uri));
            } catch (Exception e) {
                throw new IOException("Cannot read " + url, e);
            }
        }
        return roots;
    }
}
