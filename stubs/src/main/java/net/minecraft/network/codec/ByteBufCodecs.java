// Stand-in for Minecraft's ByteBufCodecs: stream codecs for plain values (var-length numbers, UTF-8 text).
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    public static final int MAX_STRING_LENGTH = 32767;

    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    public static final StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of((buffer, value) -> {
        long rest = value;
        while ((rest & ~0x7FL) != 0) {
            buffer.writeByte((int) (rest & 0x7F) | 0x80);
            rest >>>= 7;
        }
        buffer.writeByte((int) rest);
    }, buffer -> {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 70) throw new IllegalStateException("Var number too long");
            byte next = buffer.readByte();
            value |= (long) (next & 0x7F) << shift;
            if ((next & 0x80) == 0) return value;
        }
    });

    /**
     * Decoding goes through VAR_LONG, so up to ten bytes are accepted and the value is cut to 32
     * bits, where Minecraft rejects a var int longer than five bytes.
     */
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(
            (buffer, value) -> VAR_LONG.encode(buffer, value & 0xFFFFFFFFL),
            buffer -> (int) (long) VAR_LONG.decode(buffer));

    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, value) -> {
        if (value.length() > MAX_STRING_LENGTH) throw new IllegalStateException("String too long: " + value.length());
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }, buffer -> {
        int length = VAR_INT.decode(buffer);
        if (length < 0 || length > MAX_STRING_LENGTH * 3) throw new IllegalStateException("String too long: " + length);
        String value = buffer.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (value.length() > MAX_STRING_LENGTH) throw new IllegalStateException("String too long: " + value.length());
        return value;
    });
}
