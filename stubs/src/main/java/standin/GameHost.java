// Stand-in for the host (Forge's mod loader, the game client with its integrated server, and JEI): starts the mod as they do and runs typed lines.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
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
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.JeiRuntime;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterRecipeBookCategoriesEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.sound.SoundEngineLoadEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeInternalHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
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
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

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
    public ServerPlayer player; // replaced by a new one on respawn, as the game does
    public final ClientLevel clientLevel;
    public LocalPlayer clientPlayer; // replaced by a new one on respawn, as the game does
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

        // Curios, loaded beside the mod, has its event listeners registered.
        Class.forName(CuriosApi.class.getName(), true, CuriosApi.class.getClassLoader());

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
        modBus.post(new SoundEngineLoadEvent(new SoundEngine(Minecraft.m_91087_().m_91106_()))); // the game's sound manager's engine
        for (CreativeModeTab tab : ForgeRegistry.of(Registries.f_279569_).getValues()) {
            BuildCreativeModeTabContentsEvent contents = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(contents);
        }

        // The integrated server: its levels, the datapack, the commands.
        server = new MinecraftServer(new RegistryAccess.ImmutableRegistryAccess(loadDataRegistries()));
        overworld = new ServerLevel(server, OVERWORLD);
        server.levels.put(OVERWORLD, overworld);
        Registry<Biome> biomes = server.m_206579_().m_175515_(Registries.f_256952_);
        forEachDataFile("dimension", (id, json) -> {
            // one level a dimension file; its flat generator's settings name the level's biome
            ServerLevel level = new ServerLevel(server, dimension(id));
            ResourceLocation biome = new ResourceLocation(json.getAsJsonObject("generator").getAsJsonObject("settings").get("biome").getAsString());
            level.setBiome(biomes.m_203636_(ResourceKey.m_135785_(Registries.f_256952_, biome)).orElseThrow());
            server.levels.put(level.m_46472_(), level);
        });
        Map<TagKey<Item>, List<ResourceLocation>> itemTags = tags("tags/items", ForgeRegistries.ITEMS.getRegistryKey());
        itemTags.forEach((tag, ids) -> ids.forEach(id -> ForgeRegistries.ITEMS.getDelegate(id).ifPresent(item -> item.bindTags(List.of(tag)))));
        report.add("datapack: " + itemTags.size() + " item tags");
        List<Recipe<?>> recipes = loadRecipes();
        server.m_129894_().m_44024_(recipes);
        report.add("datapack: " + recipes.size() + " recipes");
        int lootTables = loadLootTables(server.m_278653_());
        report.add("datapack: " + lootTables + " loot tables");
        report.add("datapack: " + loadLootModifiers() + " loot modifiers");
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
        clientPlayer.m_20234_(player.m_19879_()); // the login packet gives the client's player the server player's id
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
            if (Minecraft.m_91087_().f_91080_ != null) Minecraft.m_91087_().f_91080_.m_86600_(); // the open screen's tick
            clientLevel.m_104726_(() -> true);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** The client's keyboard: a key goes down, as the game posts it. */
    public void pressKey(int key) {
        InputConstants.setKeyHeld(key, true);
        // KeyboardHandler: with no screen open the mappings bound to the key go down
        if (Minecraft.m_91087_().f_91080_ == null) KeyMapping.m_90837_(InputConstants.Type.KEYSYM.m_84895_(key), true);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, GLFW.GLFW_PRESS, 0));
    }

    /** The client's keyboard: a key comes up. */
    public void releaseKey(int key) {
        InputConstants.setKeyHeld(key, false);
        KeyMapping.m_90837_(InputConstants.Type.KEYSYM.m_84895_(key), false);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, GLFW.GLFW_RELEASE, 0));
    }

    /**
     * The registries a world's datapacks fill: damage types from data/NS/damage_type/*.json, biomes from
     * data/NS/worldgen/biome/*.json and those that data/NS/tags/worldgen/biome/*.json tags name, bound to those tags.
     */
    private static Map<ResourceKey<?>, Registry<?>> loadDataRegistries() throws IOException {
        MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.f_268580_);
        forEachDataFile("damage_type", (id, json) ->
            damageTypes.register(id, new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat())));
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.f_256952_);
        forEachDataFile("worldgen/biome", (id, json) -> biomes.register(id, new Biome()));
        Map<TagKey<Biome>, List<ResourceLocation>> biomeTags = tags("tags/worldgen/biome", Registries.f_256952_);
        biomeTags.values().forEach(ids -> ids.forEach(id -> { if (!biomes.m_7804_(id)) biomes.register(id, new Biome()); }));
        biomeTags.forEach(biomes::bindTag);
        return Map.of(Registries.f_268580_, damageTypes, Registries.f_256952_, biomes);
    }

    /** A registry's tags from data/NS/FOLDER/PATH.json, each tag NS:PATH with the ids its files list (tag references left out). */
    private static <T> Map<TagKey<T>, List<ResourceLocation>> tags(String folder, ResourceKey<? extends Registry<T>> registry) throws IOException {
        Map<TagKey<T>, List<ResourceLocation>> tags = new LinkedHashMap<>();
        forEachDataFile(folder, (id, json) -> {
            List<ResourceLocation> ids = tags.computeIfAbsent(TagKey.m_203882_(registry, id), k -> new ArrayList<>());
            for (JsonElement value : json.getAsJsonArray("values")) {
                String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                if (!entry.startsWith("#")) ids.add(new ResourceLocation(entry));
            }
        });
        return tags;
    }

    /** Every data/NS/FOLDER/PATH.json on the classpath, one datapack after another, as its id NS:PATH and its JSON. */
    private static void forEachDataFile(String folder, BiConsumer<ResourceLocation, JsonObject> action) throws IOException {
        for (Path data : resourceRoots("data")) {
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.toList()) {
                    String ns = namespace.getFileName().toString().replace("/", "");
                    jsonFiles(namespace.resolve(folder)).forEach((path, json) -> action.accept(new ResourceLocation(ns, path), json));
                }
            }
        }
    }

    /** The JSON files under a datapack folder, by their path without ".json"; none when the folder is absent. */
    private static Map<String, JsonObject> jsonFiles(Path dir) throws IOException {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        if (!Files.isDirectory(dir)) return found;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                String path = dir.relativize(file).toString().replace('\\', '/');
                found.put(path.substring(0, path.length() - ".json".length()), JsonParser.parseString(Files.readString(file)).getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * The player uses the item in a hand (right click): on the client, then on the server as its packet
     * arrives. Each side posts Forge's RightClickItem and calls ItemStack.use; a changed stack goes into the hand.
     */
    public void useItem(InteractionHand hand) {
        // MultiPlayerGameMode.useItem on the client
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(clientPlayer, hand));
        ItemStack stack = clientPlayer.m_21120_(hand);
        ItemStack result = stack.m_41682_(clientLevel, clientPlayer, hand).m_19095_();
        if (result != stack) clientPlayer.m_21008_(hand, result);
        // the use-item packet on the server
        player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21120_(hand), hand);
    }

    /**
     * The mouse: a button goes down. Forge's MouseButton.Pre comes first; cancelling it keeps the click
     * from the screen. Returns whether the click went on to the screen.
     */
    public boolean clickMouse(int button) {
        return !MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, GLFW.GLFW_PRESS, 0));
    }

    /**
     * The dead player clicks "Respawn": PlayerList.respawn makes a new ServerPlayer and posts Clone (a death);
     * the client gets a new LocalPlayer and posts its Clone event; then the server posts PlayerRespawnEvent.
     */
    public void respawn() {
        ServerPlayer old = player;
        ServerPlayer fresh = new ServerPlayer(server, overworld, old.m_36316_());
        fresh.m_20234_(old.m_19879_()); // PlayerList.respawn keeps the player's id
        new ServerGamePacketListenerImpl(fresh); // the connection now serves the new player
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, true));
        old.m_142687_(Entity.RemovalReason.KILLED);
        server.m_6846_().m_11314_().remove(old);
        overworld.m_7967_(fresh);
        server.m_6846_().m_11314_().add(fresh);
        player = fresh;
        // the respawn packet reaches the client before anything the respawn event sends
        LocalPlayer oldClient = clientPlayer;
        LocalPlayer freshClient = new LocalPlayer(clientLevel, oldClient.m_36316_(), oldClient.f_108617_);
        freshClient.m_20234_(oldClient.m_19879_()); // handleRespawn keeps it on the client too
        clientLevel.removeEntity(oldClient);
        clientLevel.m_7967_(freshClient);
        Minecraft.m_91087_().f_91074_ = freshClient;
        Minecraft.m_91087_().f_91075_ = freshClient;
        clientPlayer = freshClient;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone(oldClient, freshClient));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, false));
    }

    /**
     * The player right-clicks a block face with what the main hand holds; on the server, as the packet
     * arrives: ServerPlayerGameMode.useItemOn (Forge's RightClickBlock, the block's use, the item's use on it).
     */
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(
            new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
        return player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND, hit);
    }

    /** The player starts breaking a block (left click); on the server: Forge's LeftClickBlock, then the block's attack. */
    public void attackBlock(BlockPos pos, Direction face) {
        player.f_8941_.startDestroyBlock(pos, face);
    }

    /** The player breaks a block; on the server: ServerPlayerGameMode.destroyBlock. */
    public boolean breakBlock(BlockPos pos) {
        return player.f_8941_.m_9280_(pos);
    }

    /** A click on a slot of the open menu: the server's menu runs clicked, then sends what changed. */
    public void clickSlot(int slot, int button, ClickType type) {
        AbstractContainerMenu menu = player.f_36096_;
        menu.m_150399_(slot, button, type, player);
        menu.m_38946_();
    }

    /** A frame draws a block entity (BlockEntityRenderDispatcher.render): the renderer registered for its type renders it. */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> void renderBlockEntity(T blockEntity) {
        BlockEntityRendererProvider<T> provider =
            (BlockEntityRendererProvider<T>) renderers.getBlockEntityRenderers().get(blockEntity.m_58903_());
        if (provider == null) return;
        provider.m_173570_(new BlockEntityRendererProvider.Context(Minecraft.m_91087_().m_167973_()))
            .m_6922_(blockEntity, 0.0F, new PoseStack(), null, 0xF000F0, 0);
    }

    /** The world's playerdata: what each player who logged out was saved as, by id. */
    private final Map<UUID, CompoundTag> playerData = new HashMap<>();

    /**
     * Another player joins the server (PlayerList.placeNewPlayer): a new ServerPlayer, loaded from its
     * saved data if it played before, put in the overworld and the player list; then PlayerLoggedInEvent.
     */
    public ServerPlayer logIn(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
        ServerPlayer joined = new ServerPlayer(server, overworld, profile);
        CompoundTag saved = playerData.get(profile.getId());
        if (saved != null) joined.m_20258_(saved);
        new ServerGamePacketListenerImpl(joined);
        overworld.m_7967_(joined);
        server.m_6846_().m_11314_().add(joined);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joined));
        return joined;
    }

    /** A player leaves (PlayerList.remove): PlayerLoggedOutEvent, its data saved, and it leaves the level and the list. */
    public void logOut(ServerPlayer leaving) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(leaving));
        playerData.put(leaving.m_20148_(), leaving.m_20240_(new CompoundTag()));
        leaving.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        server.m_6846_().m_11314_().remove(leaving);
    }

    /** The player hits an entity (left click): the attack packet reaches the server, where the player attacks it. */
    public void attack(Entity target) {
        player.m_5706_(target);
    }

    /** The player lets go of the use key: the server's player releases the item it is using (ServerboundPlayerActionPacket RELEASE_USE_ITEM). */
    public void releaseUseItem() {
        player.m_21253_();
    }

    /**
     * The player puts a stack into a curio slot on Curios' screen: its CurioSlot takes the stack only if the
     * slot's validator takes it (the item's curios tags) and the stack's curio may be equipped there
     * (ICurio.canEquip); then Curios ticks the change. Returns whether it was taken.
     */
    public boolean placeCurio(String identifier, ItemStack stack) {
        SlotContext context = new SlotContext(identifier, player, 0, false, true);
        boolean mayPlace = CuriosApi.isStackValid(context, stack) && CuriosApi.getCurio(stack).map(curio -> curio.canEquip(context)).orElse(true);
        if (mayPlace) CuriosApi.getCuriosInventory(player).ifPresent(h -> h.setEquippedCurio(identifier, 0, stack));
        return mayPlace;
    }

    /**
     * NaturalSpawner's step for one position it chose: the type's spawn placement rule
     * (SpawnPlacements.checkSpawnRules), the mob placed with a random facing and its own
     * checkSpawnRules, then finalizeSpawn and the add. Returns the mob, or null where a rule says no.
     */
    public <T extends Mob> T spawnNaturally(EntityType<T> type, ServerLevel level, BlockPos pos) {
        if (!SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.m_213780_())) return null;
        T mob = type.m_20615_(level);
        if (mob == null) return null;
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.m_213780_().m_188501_() * 360.0F, 0.0F);
        if (!mob.m_5545_(level, MobSpawnType.NATURAL)) return null;
        mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.NATURAL, null, null);
        level.m_47205_(mob);
        return mob;
    }

    /**
     * One frame of the client (GameRenderer.render): the in-game GUI, which Forge follows with RenderGuiEvent.Post,
     * then the open screen, which Forge follows with ScreenEvent.Render.Post. Returns what the frame drew.
     */
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        Minecraft minecraft = Minecraft.m_91087_();
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(minecraft.m_91268_(), graphics, 0.0F));
        Screen screen = minecraft.f_91080_;
        if (screen != null) {
            screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY, 0.0F));
        }
        return graphics;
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

    /**
     * The game reads data/NAMESPACE/loot_tables/PATH.json into the server's loot data: each pool's rolls, its
     * item and empty entries with their weights, and the count a set_count function gives (no conditions).
     */
    private static int loadLootTables(LootDataManager lootData) throws IOException {
        forEachDataFile("loot_tables", (id, json) -> {
            List<LootTable.Pool> pools = new ArrayList<>();
            if (json.has("pools")) for (JsonElement p : json.getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                List<LootTable.Entry> entries = new ArrayList<>();
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    int[] count = {1, 1};
                    if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions")) {
                        JsonObject fn = f.getAsJsonObject();
                        if (fn.get("function").getAsString().endsWith("set_count")) count = range(fn.get("count"));
                    }
                    Item item = entry.get("type").getAsString().endsWith("item") ? Items.byName(entry.get("name").getAsString()) : null;
                    entries.add(new LootTable.Entry(item, entry.has("weight") ? entry.get("weight").getAsInt() : 1, count[0], count[1]));
                }
                int[] rolls = range(pool.get("rolls"));
                pools.add(new LootTable.Pool(rolls[0], rolls[1], entries));
            }
            LootTable lootTable = new LootTable(pools);
            lootTable.setLootTableId(id);
            lootData.tables.put(id, lootTable);
        });
        return lootData.tables.size();
    }

    /** A loot number provider as whole numbers: a constant, or a uniform range's min and max. */
    private static int[] range(JsonElement value) {
        if (value.isJsonPrimitive()) return new int[] { value.getAsInt(), value.getAsInt() };
        JsonObject range = value.getAsJsonObject();
        return new int[] { range.get("min").getAsInt(), range.get("max").getAsInt() };
    }

    /**
     * Forge reads data/NAMESPACE/loot_modifiers/PATH.json from every datapack; each pack's
     * forge:loot_modifiers/global_loot_modifiers.json says which of them are used, decoded by the codecs
     * the mods registered.
     */
    private int loadLootModifiers() throws IOException {
        List<JsonObject> indexes = new ArrayList<>();
        Map<ResourceLocation, JsonElement> resources = new LinkedHashMap<>();
        forEachDataFile("loot_modifiers", (id, json) -> {
            if (id.equals(new ResourceLocation("forge", "global_loot_modifiers"))) indexes.add(json);
            else resources.put(id, json);
        });
        List<String> errors = ForgeInternalHandler.getLootModifierManager().load(indexes, resources);
        errors.forEach(report::add);
        return ForgeInternalHandler.getLootModifierManager().getAllLootMods().size();
    }

    /** The game reads data/NAMESPACE/recipes/PATH.json from every datapack through the registered serializers. */
    private List<Recipe<?>> loadRecipes() throws IOException {
        List<Recipe<?>> recipes = new ArrayList<>();
        forEachDataFile("recipes", (id, json) -> {
            try {
                recipes.add(RecipeManager.m_44045_(id, json));
            } catch (RuntimeException e) {
                report.add("Parsing error loading recipe " + id + ": " + e.getMessage());
            }
        });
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
