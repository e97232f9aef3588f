// The stand-in host: not the game. It loads the mod as Forge would, runs one server world and one client in
// this process, and carries what passes between them (chat, windows, network messages) at once.
package standin;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.IWorldInfo;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.IForgeRegistry;

public class Host {
	private static Host current;
	private final MinecraftServer server = new MinecraftServer();
	private final File worldFolder;
	private final IWorldInfo worldInfo = new IWorldInfo();
	private final ServerWorld world;
	private final ServerPlayerEntity serverPlayer;
	private final Minecraft minecraft;
	private final ClientPlayerEntity clientPlayer;

	private Host(Path gameDir) throws IOException {
		current = this;
		FMLPaths.GAMEDIR.set(gameDir.toAbsolutePath().normalize());
		MinecraftForge.EVENT_BUS = new IEventBus();
		FMLJavaModLoadingContext.reset();
		loadMod();
		worldFolder = new File(gameDir.toFile(), "saves/world");
		File level = new File(worldFolder, "level.dat");
		if (level.exists()) {
			try (DataInputStream in = new DataInputStream(new FileInputStream(level))) {
				CompoundNBT nbt = CompoundNBT.read(in);
				// Only the game rules and the day time are read back from level.dat, where the
				// game keeps far more; stop writes back just these two.
				worldInfo.func_82574_x().read(nbt.func_74775_l("GameRules"));
				worldInfo.func_76068_b((long) nbt.func_74769_h("DayTime"));
			}
		}
		world = new ServerWorld(server, worldInfo, worldFolder);
		server.setOverworld(world);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.func_195571_aL().func_197054_a()));
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		serverPlayer = new ServerPlayerEntity(world, "Dev");
		serverPlayer.func_70107_b(8.5, 64, -3.5);
		attachCapabilities(serverPlayer);
		server.getPlayers().add(serverPlayer);
		minecraft = new Minecraft();
		minecraft.field_71441_e = new ClientWorld();
		clientPlayer = new ClientPlayerEntity(minecraft.field_71441_e, "Dev");
		clientPlayer.func_70107_b(8.5, 64, -3.5);
		attachCapabilities(clientPlayer);
		minecraft.field_71439_g = clientPlayer;
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
	}

	/** Boots the server and the client with the mod, the game folder being gameDir. */
	public static Host boot(Path gameDir) {
		try {
			return new Host(gameDir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static Host current() {
		return current;
	}

	/** Builds the @Mod class and registers each @Mod.EventBusSubscriber class found among the classes on the class path. */
	private void loadMod() throws IOException {
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		Class<?> modClass = null;
		for (Class<?> clazz : modClasses()) {
			CapabilityManager.INSTANCE.scan(clazz);
			if (clazz.isAnnotationPresent(Mod.class))
				modClass = clazz;
			Mod.EventBusSubscriber subscriber = clazz.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null)
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(clazz);
		}
		if (modClass == null)
			throw new IllegalStateException("No @Mod class on the class path");
		try {
			modClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("The mod could not be built", e);
		}
		// Only the container type registry gets a Register event, and client setup follows common
		// setup in the same process, whereas Forge fires an event for every registry and client
		// setup only on the client.
		modBus.post(new RegistryEvent.Register<ContainerType<?>>(ContainerType.class, new IForgeRegistry<>()));
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new FMLClientSetupEvent());
	}

	private static List<Class<?>> modClasses() throws IOException {
		List<Class<?>> classes = new ArrayList<>();
		Enumeration<URL> tomls = Host.class.getClassLoader().getResources("META-INF/mods.toml");
		while (tomls.hasMoreElements()) {
			Path root;
			try {
				root = Paths.get(tomls.nextElement().toURI()).getParent().getParent();
			} catch (URISyntaxException | FileSystemNotFoundException e) {
				continue;
			}
			List<String> names;
			try (Stream<Path> files = Files.walk(root)) {
				names = files.filter(p -> p.toString().endsWith(".class")).map(p -> root.relativize(p).toString().replace(File.separatorChar, '.'))
						.map(n -> n.substring(0, n.length() - ".class".length())).sorted().collect(Collectors.toList());
			}
			for (String name : names) {
				try {
					classes.add(Class.forName(name, false, Host.class.getClassLoader()));
				} catch (ClassNotFoundException | LinkageError e) {
					throw new IllegalStateException("Cannot load " + name, e);
				}
			}
		}
		return classes;
	}

	private static void attachCapabilities(PlayerEntity player) {
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, player);
		MinecraftForge.EVENT_BUS.post(event);
		event.getCapabilities().values().forEach(player::addCapability);
	}

	/** Runs a line that the player typed into the chat, as that player. */
	public void runCommand(String command) {
		server.func_195571_aL().func_197059_a(serverPlayer.func_195051_bN(), command);
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			if (worldInfo.func_82574_x().func_223586_b(GameRules.field_223607_j))
				worldInfo.func_76068_b(worldInfo.func_76073_f() + 1);
			// Only world and player tick events are posted, with no server or client tick event;
			// the open screen also ticks here, once per server tick, where the game's client ticks
			// on its own.
			for (TickEvent.Phase phase : TickEvent.Phase.values()) {
				MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(phase, world));
				for (ServerPlayerEntity player : new ArrayList<>(server.getPlayers()))
					MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
			}
			if (minecraft.field_71462_r != null)
				minecraft.field_71462_r.func_231023_e_();
		}
	}

	/**
	 * Draws one frame of the client: the open screen, or else the HUD, whose every element is followed by its
	 * RenderGameOverlayEvent.Post. Gives the text drawn; the images drawn stay in the texture manager.
	 */
	public List<String> renderFrame() {
		minecraft.field_71466_p.drawn.clear();
		minecraft.func_110434_K().drawn.clear();
		MatrixStack matrixStack = new MatrixStack();
		Screen screen = minecraft.field_71462_r;
		if (screen != null) {
			screen.getButtons().forEach(b -> b.drawn = false);
			screen.func_230430_a_(matrixStack, 0, 0, 0);
		} else {
			// Each element gets only its Post event, with no Pre event and no vanilla HUD drawn,
			// so the HUD shows only what listeners draw.
			for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values())
				MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrixStack, type, minecraft.func_228018_at_()));
		}
		return new ArrayList<>(minecraft.field_71466_p.drawn);
	}

	/** Unloads the world and saves it, with its saved data, into the world folder. */
	public void stop() {
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
		world.func_217481_x().func_212775_b();
		CompoundNBT level = new CompoundNBT();
		level.func_218657_a("GameRules", worldInfo.func_82574_x().func_223593_a());
		level.func_74780_a("DayTime", worldInfo.func_76073_f());
		worldFolder.mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(worldFolder, "level.dat")))) {
			level.func_74734_a(out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void toClientChat(ITextComponent message) {
		minecraft.chat(message);
	}

	public void toClientOpenScreen(ContainerType<?> type, int windowId, ITextComponent title, PacketBuffer extraData) {
		Container container = type.create(windowId, clientPlayer.field_71071_by, extraData);
		clientPlayer.field_71070_bA = container;
		minecraft.func_147108_a(ScreenManager.create(type, container, clientPlayer.field_71071_by, title));
	}

	public void toClientCloseScreen() {
		clientPlayer.field_71070_bA = null;
		minecraft.func_147108_a(null);
	}

	public void toServerCloseContainer() {
		serverPlayer.field_71070_bA = null;
	}

	public MinecraftServer server() {
		return server;
	}

	public ServerWorld world() {
		return world;
	}

	public ServerPlayerEntity serverPlayer() {
		return serverPlayer;
	}

	public ClientPlayerEntity clientPlayer() {
		return clientPlayer;
	}

	public Minecraft minecraft() {
		return minecraft;
	}
}
