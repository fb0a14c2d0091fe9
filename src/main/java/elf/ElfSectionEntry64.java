/*
 * Reads one entry of the header's table at tableOffset plus index times tableEntrySize, taking a
 * word at +0 and long values at +8, +16 and +40.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSectionEntry64 extends ElfTableEntry {
   public ElfSectionEntry64(ElfReader reader, ElfHeader parent, long index) throws IOException {
      ByteBuffer buffer = ByteBuffer.allocate(8);
      buffer.order(parent.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      // Example: tableOffset 64, entry size 56 and index 2 give 64 + 112 = 176.
      long sectionOffset = parent.tableOffset + index * (long)parent.tableEntrySize;
      this.name = reader.readWord(buffer, sectionOffset);
      this.flags = reader.readLong(buffer, sectionOffset + 8L);
      this.address = reader.readLong(buffer, sectionOffset + 16L);
      this.link = reader.readLong(buffer, sectionOffset + 40L);
   }
}
