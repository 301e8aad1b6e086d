// Host runtime example: loads the mod, runs a player below Y=40 for a while, prints the named client mirrors, writes the HUD.
package standin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;

public final class Main {
    private Main() {}

    /** Arguments: the classes whose static fields mirror the server on the client. */
    public static void main(String[] args) throws ReflectiveOperationException {
        Game game = new Game();
        System.out.println("Mods: " + Loader.MOD_IDS);
        BuiltInRegistries.ITEM.entries().keySet().stream().map(key -> key.identifier())
                .filter(id -> Loader.MOD_IDS.contains(id.namespace())).forEach(id -> System.out.println("Item: " + id));
        game.teleport(0.5, 20, 0.5);
        game.tick(600);
        System.out.println("After 600 ticks at Y=20:");
        for (String name : args) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers())) {
                    System.out.println("  " + field.getName() + " = " + field.get(null));
                }
            }
        }
        game.renderHud(Path.of("hud.png"));
        System.out.println("HUD written to hud.png");
    }
}
