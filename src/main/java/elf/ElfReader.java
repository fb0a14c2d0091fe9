/*
 * Reads fixed-width integers at absolute file offsets, with capacity and byte order taken from the
 * caller's buffer.
 */
package elf;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class ElfReader {
   private final FileChannel channel;

   public ElfReader(FileChannel channel) {
      this.channel = channel;
   }

   /**
    * Positional reads leave the channel position untouched and may return fewer bytes than asked,
    * so the loop repeats until length bytes arrive. End of file throws EOFException, and the
    * buffer needs at least length capacity.
    */
   private void read(ByteBuffer buffer, long offset, int length) throws IOException {
      buffer.position(0);
      buffer.limit(length);
      for (int n = 0; n < length; ) {
         int r = channel.read(buffer, offset + n);
         if (r < 0) throw new EOFException();
         n += r;
      }
      buffer.position(0);
   }

   public int readShort(ByteBuffer buffer, long offset) throws IOException {
      read(buffer, offset, 2);
      // Masked to unsigned: bytes FF FE read big-endian give 65534, not -2.
      return buffer.getShort() & 0xFFFF;
   }

   public long readWord(ByteBuffer buffer, long offset) throws IOException {
      read(buffer, offset, 4);
      // Also unsigned, so 0xFFFFFFFF comes back as 4294967295.
      return buffer.getInt() & 0xFFFFFFFFL;
   }

   public long readLong(ByteBuffer buffer, long offset) throws IOException {
      read(buffer, offset, 8);
      // Not masked, so a value with the top bit set comes back negative.
      return buffer.getLong();
   }
}
