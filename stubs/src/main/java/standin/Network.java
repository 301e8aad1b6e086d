// Host runtime: the connection between the integrated server and client; payloads cross it as bytes.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class Network {
    private Network() {}

    private record Channel(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler,
                           boolean toClient) {}

    private static final Map<Identifier, Channel> CHANNELS = new HashMap<>();

    public static void register(CustomPacketPayload.Type<?> type, StreamCodec<? super RegistryFriendlyByteBuf, ?> codec,
                                IPayloadHandler<?> handler, boolean toClient) {
        // A repeated id silently replaces the earlier channel here, while NeoForge rejects
        // duplicate payload registrations.
        CHANNELS.put(type.id(), new Channel(codec, handler, toClient));
    }

    /** Encodes the payload, decodes the bytes on the receiving side and hands the copy to its handler. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deliver(CustomPacketPayload payload, Player receiver, boolean toClient) {
        // Handles the decoded copy at once on the calling thread, with no real connection between
        // the sides.
        Channel channel = CHANNELS.get(payload.type().id());
        if (channel == null || channel.toClient() != toClient) {
            throw new IllegalStateException("No " + (toClient ? "client" : "server") + "-bound payload " + payload.type().id());
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        ((StreamCodec) channel.codec()).encode(buffer, payload);
        Object received = channel.codec().decode(buffer);
        if (buffer.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left bytes unread");
        ((IPayloadHandler) channel.handler()).handle(received, new IPayloadContext(receiver));
    }
}
