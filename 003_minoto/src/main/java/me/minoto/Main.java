/*
 * Sets up the proxy plugin: on enable it stores itself in the static instance, puts the bundled
 * config.yml into its data folder if needed, and registers AlertCommand; a failed copy is only
 * printed, so registration still happens.
 */
package me.minoto;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;

public final class Main extends Plugin {

    public static Main instance;

    @Override
    public void onEnable() {
        instance = this;
        File config = new File(getDataFolder(), "config.yml");
        // The bundled config.yml is written only when absent, so an edited one is kept.
        if (!config.exists()) {
            getDataFolder().mkdirs();
            try (InputStream in = getResourceAsStream("config.yml")) {
                Files.copy(in, config.toPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        getProxy().getPluginManager().registerCommand(this, new AlertCommand());
    }
}
