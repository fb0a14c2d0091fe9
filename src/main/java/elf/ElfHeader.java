/*
 * Header values that entry readers depend on. bigEndian picks the byte order, tableOffset with
 * tableEntrySize and sectionTableOffset with sectionEntrySize locate entries, and subclasses
 * supply the three read methods.
 */
package elf;

import java.io.IOException;

public abstract class ElfHeader {
   public boolean bigEndian;
   public int entryPoint;
   public long tableOffset;
   public long sectionTableOffset;
   public int tableEntrySize;
   public int tableEntryCount;
   public int sectionEntrySize;
   public int sectionCount;
   public int stringSectionIndex;

   public abstract ElfEntry readEntry(long position, int offset) throws IOException;

   public abstract ElfTableEntry readTableEntry(long index) throws IOException;

   public abstract ElfSectionTable readSectionTable(int index) throws IOException;
}
