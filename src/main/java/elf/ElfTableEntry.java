/*
 * Holds the name, flags, address and link words that a table entry reader fills.
 */
package elf;

public abstract class ElfTableEntry {
   public long name;
   public long flags;
   public long address;
   public long link;
}
