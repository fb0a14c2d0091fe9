/*
 * Reads one 16-byte tag/value pair from a table of such pairs, both fields as readLong values.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfPairEntry64 extends ElfEntry {
   public ElfPairEntry64(ElfReader reader, ElfHeader parent, long offset, int index) throws IOException {
      ByteBuffer buffer = ByteBuffer.allocate(8);
      buffer.order(parent.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      // Example: offset 1000 with index 3 starts the pair at 1048; the value follows 8 bytes
      // later, at 1056.
      offset += index * 16;
      this.tag = reader.readLong(buffer, offset);
      this.value = reader.readLong(buffer, offset + 8L);
   }
}
