// Stand-in for a CraftBukkit version that the stand-in server is not: compile-only, its entities are never of this type.
package org.bukkit.craftbukkit.v1_13_R1.entity;

/**
 * In CraftBukkit, CraftEntity is a class whose getHandle gives that version's server entity.
 */
public interface CraftEntity {
    org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity getHandle();
}
