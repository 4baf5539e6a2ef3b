// Stand-in for the Bukkit server API, not a server: only what the Talocan plugin calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;

public interface Plugin {
    File getDataFolder();

    YamlConfiguration getConfig();

    PluginDescriptionFile getDescription();

    Logger getLogger();
}
