// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
    private final String name;
    private final List<CraftEntity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CraftEntity> getEntities() {
        return entities;
    }

    public CraftEntity getEntity(int id) {
        for (CraftEntity entity : entities) {
            if (entity.getEntityId() == id) {
                return entity;
            }
        }
        return null;
    }

    public Entity spawnEntity(Location loc, EntityType type) {
        Location at = new Location(this, loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        // Any type but ARMOR_STAND becomes a cart in this stub, unlike Bukkit, which spawns the
        // type asked for.
        CraftEntity entity = type == EntityType.ARMOR_STAND ? new CraftEntity.Stand(at) : new CraftEntity.Cart(at);
        entities.add(entity);
        return entity;
    }
}
