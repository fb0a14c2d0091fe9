/*
 * Fills a table entry from the header's table. The entry starts at tableOffset +
 * index*tableEntrySize, and name, flags, address and link are unsigned words at +0, +4, +8 and
 * +20. For example, offset 100, size 40 and index 2 read 180, 184, 188 and 200.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSectionEntry32 extends ElfTableEntry {
   public ElfSectionEntry32(ElfReader reader, ElfHeader parent, long index) throws IOException {
      ByteBuffer buffer = ByteBuffer.allocate(4);
      buffer.order(parent.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      long sectionOffset = parent.tableOffset + index * (long)parent.tableEntrySize;
      this.name = reader.readWord(buffer, sectionOffset);
      this.flags = reader.readWord(buffer, sectionOffset + 4L);
      this.address = reader.readWord(buffer, sectionOffset + 8L);
      this.link = reader.readWord(buffer, sectionOffset + 20L);
   }
}
