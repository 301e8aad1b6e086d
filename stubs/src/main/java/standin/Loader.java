// Host runtime: loads the mods as the loader does, from META-INF/neoforge.mods.toml on the class path.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Loader {
    private Loader() {}

    public static final List<String> MOD_IDS = new ArrayList<>();
    public static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private static boolean loaded;

    /** Loads the mods once per JVM. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            loadMods();
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void loadMods() throws IOException, ReflectiveOperationException, URISyntaxException {
        ClassLoader classLoader = Loader.class.getClassLoader();
        URL toml = classLoader.getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        try (InputStream in = toml.openStream()) {
            // Mod ids come from a regex that only matches double-quoted modId lines, not from a
            // TOML parser. An id written as a single-quoted literal string, which FML's parser
            // accepts, is missed.
            Matcher ids = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (ids.find()) MOD_IDS.add(ids.group(1));
        }

        List<Class<?>> modClasses = new ArrayList<>();
        for (String name : classNames(toml)) {
            Class<?> type = Class.forName(name, false, classLoader);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && MOD_IDS.contains(mod.value())) modClasses.add(type);
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // The dist named on @EventBusSubscriber is not checked, so client-only subscribers are
            // registered too. FML skips subscribers whose dist does not match the side.
            if (subscriber != null && MOD_IDS.contains(subscriber.modid())) subscribe(type);
        }
        // Only a public constructor that takes exactly the IEventBus is used. FML also accepts
        // constructors with a ModContainer or Dist; such a mod fails here with
        // NoSuchMethodException, which load wraps in IllegalStateException.
        for (Class<?> type : modClasses) type.getConstructor(IEventBus.class).newInstance(MOD_BUS);

        Language.load(MOD_IDS);
        CreativeModeTabs.INGREDIENTS.identifier(); // the vanilla tabs exist before mods add to them
        // RegisterEvent fires only for these five registries, in this order. NeoForge fires it
        // once for every registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.MENU,
                NeoForgeRegistries.ATTACHMENT_TYPES, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            MOD_BUS.post(new RegisterEvent(registry));
        }
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        MOD_BUS.post(new FMLCommonSetupEvent()).work.forEach(Runnable::run);
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((key, tab) -> {
            tab.buildContents();
            MOD_BUS.post(new BuildCreativeModeTabContentsEvent(key, tab));
        });
        MOD_BUS.post(new RegisterKeyMappingsEvent());
        MOD_BUS.post(new RegisterGuiLayersEvent());
        MOD_BUS.post(new RegisterMenuScreensEvent());
    }

    /** Each static @SubscribeEvent method goes on the mod bus for mod-bus events, else on the game bus. */
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) continue;
            Class<Event> event = (Class<Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? MOD_BUS : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), event, fired -> {
                try {
                    method.invoke(null, fired);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /** The classes of the class-path entry (folder or jar) that holds the toml. */
    private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if (toml.openConnection() instanceof JarURLConnection jar) {
            try (JarFile file = jar.getJarFile()) {
                for (JarEntry entry : file.stream().toList()) names.add(entry.getName());
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(file -> names.add(root.relativize(file).toString().replace('\\', '/')));
            }
        }
        return names.stream().filter(name -> name.endsWith(".class") && !name.endsWith("module-info.class"))
                .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).toList();
    }
}
