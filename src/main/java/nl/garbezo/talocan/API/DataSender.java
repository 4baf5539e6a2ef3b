package nl.garbezo.talocan.API;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import nl.garbezo.talocan.Talocan;

import org.bukkit.plugin.Plugin;

public class DataSender {

    /**
     * The id the registration service answered, kept apart from config.yml, which
     * saveDefaultConfig writes only after registering.
     */
    private static File idFile() {
        return new File(Talocan.getInstance().getDataFolder(), "registration.id");
    }

    public static boolean isRegistered() {
        // Only presence counts; an empty registration.id still reads as registered.
        return idFile().exists();
    }

    /**
     * Sends the plugin's name and version to the register-url setting and keeps the id it
     * answers.
     */
    public static void register() throws Exception {
        Plugin plugin = Talocan.getInstance();
        HttpURLConnection connection = (HttpURLConnection) new URL(plugin.getConfig().get("register-url").toString()).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // URLEncoder turns a space into plus: a name My Plugin is sent as name=My+Plugin.
            out.write(("name=" + URLEncoder.encode(plugin.getDescription().getName(), "UTF-8")
                    + "&version=" + URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, and an empty answer makes next throw; either
        // way no id is written.
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            String id = scanner.next();
            idFile().getParentFile().mkdirs();
            Files.write(idFile().toPath(), id.getBytes(StandardCharsets.UTF_8));
        }
    }
}
