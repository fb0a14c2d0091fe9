/*
 * Holds one tag and value pair; subclasses fill both fields when they read it.
 */
package elf;

public abstract class ElfEntry {
   public long tag;
   public long value;
}
