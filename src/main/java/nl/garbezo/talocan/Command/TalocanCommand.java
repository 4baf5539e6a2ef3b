/*
 * Handles the talocan command for players. With no arguments it reports ride details. The install
 * argument answers the text steps of a setup wizard, while the remaining subcommands spawn,
 * despawn, lock, unlock, start or open the operator panel once the ride is installed. Install
 * progress lives in static fields of Installer (current step, cooldown, the installing player),
 * and each answered step reloads the ride YAML file from RideOS.getRide(), sets its keys and saves
 * it. The wizard runs in order: the file is created and Installer started, steps 1 to 3 are stick
 * clicks, steps 4 and 5 take radius and direction here, and step 6 writes the identity keys and
 * resets Installer.
 */
package nl.garbezo.talocan.Command;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import nl.garbezo.talocan.Ride.CustomProgram;
import nl.garbezo.talocan.Ride.Installer;
import nl.garbezo.talocan.Ride.RideOS;
import nl.garbezo.talocan.Ride.TalocanFile;
import nl.garbezo.talocan.Ride.TalocanRide;
import nl.garbezo.talocan.Talocan;
import nl.garbezo.talocan.Util.Cuboid;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds no state of its own; every flag it reads or flips is a static field of the ride classes.
 */
public class TalocanCommand implements CommandExecutor {

    /**
     * Always returns true: every use is answered here, so the server sends no usage.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The branches below use the player's location and inventory, so only players get past
        // this check.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // talocan.* unlocks every subcommand; without it, talocan.control reaches only the
            // control branch further down, and anyone else gets the permission message.
            if (sender.hasPermission("talocan.*")) {
                ///Ride info
                if (args.length <= 0) {
                    // The early return on an empty argument list keeps args[0] from being read on
                    // an empty array further down.
                    if (RideOS.installed()) {
                        sender.sendMessage(ChatColor.GREEN + "Example Rides: Talocan");
                        sender.sendMessage(ChatColor.GOLD + "Author: ExampleDev");
                        sender.sendMessage(ChatColor.GOLD + "Version: 1.1");
                        sender.sendMessage(ChatColor.GOLD + "Year of Release: 2019");
                    } else {
                        sender.sendMessage(ChatColor.RED + "Please Install the Talocan OS to your Server. /talocan install");
                    }
                    return true;
                }

                // install is tested before RideOS.installed(), so it works before the ride exists.
                // There are three cases: nobody installing and no file starts the wizard, nobody
                // installing with the file present reports it as installed (only at step 0), or
                // this player mid-install answers the current step.
                if (args[0].equalsIgnoreCase("install")) {
                    if (!Installer.isInstalling()) {
                        // The file sits in the rides folder made on enable; if that folder is
                        // missing, createNewFile throws IOException and the failure message is
                        // sent instead.
                        File file = new File(Talocan.getInstance().getDataFolder() + "/rides", "talocan.ride");
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                                // The file is created before the Installer, so a failed create
                                // never starts the wizard.
                                new Installer(p);
                                sender.sendMessage(ChatColor.GOLD + "Started Installing the Talocan OS");
                            } catch (IOException e) {
                                sender.sendMessage(ChatColor.RED + "Failed to install the Talocan OS. Error: " + e);
                            }
                        } else {
                            if (Installer.getStep() == 0) {
                                sender.sendMessage(ChatColor.RED + "Sorry, The Talocan OS is already installed to your server");
                            }
                        }
                    } else if (Installer.getInstaller().equals(p)) {
                        if (Installer.getStep() == 4) {
                            if (args.length == 2) {
                                // Loading the whole file before setting one key keeps the keys
                                // written by earlier steps when it is saved again.
                                YamlConfiguration conf = YamlConfiguration.loadConfiguration(RideOS.getRide());
                                // A size that is not a whole number is asked for again.
                                try {
                                    conf.set("radius", Integer.valueOf(args[1]));
                                } catch (NumberFormatException e) {
                                    sender.sendMessage(ChatColor.RED + "Please include a size");
                                    return true;
                                }
                                // A failed save is only printed to the log; the step still
                                // advances and the player is told to go on.
                                try {
                                    conf.save(RideOS.getRide());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // setCooldown's second argument is the next step number.
                                // After 40 the step moves to 5, so a second command is needed for
                                // the direction.
                                Installer.setCooldown(40,5);
                                sender.sendMessage(ChatColor.GOLD + "Step 5: Please choose a direction (x or z) by using /talocan install [direction]");
                            } else {
                                sender.sendMessage(ChatColor.RED + "Please include a size");
                            }
                        }
                        // These step checks are separate ifs, so one command passes more than one
                        // of them if the step number changes between checks.
                        if (Installer.getStep() == 5) {
                            if (args.length == 2) {
                                YamlConfiguration conf = YamlConfiguration.loadConfiguration(RideOS.getRide());
                                // args[1] is saved exactly as given; no comparison with x or z
                                // happens here.
                                conf.set("direction", args[1]);
                                try {
                                    conf.save(RideOS.getRide());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // A shorter wait of 10 leads to step 6, which the player reaches
                                // with a bare install command.
                                Installer.setCooldown(10,6);
                                sender.sendMessage(ChatColor.GREEN + "Please type /talocan install to Complete the Installation");
                            } else {
                                sender.sendMessage(ChatColor.RED + "Please include a direction");
                            }
                        }
                        // Finishing writes the fixed name, a random id from 0 to 99,999,999 and
                        // the default program. It then resets the step to 0 and clears both the
                        // installing flag and the installer, so a later install starts afresh.
                        if (Installer.getStep() == 6) {
                            YamlConfiguration conf = YamlConfiguration.loadConfiguration(RideOS.getRide());
                            conf.set("name", "talocan");
                            conf.set("id", new Random().nextInt(100000000));
                            conf.set("program", CustomProgram.standard);
                            try {
                                conf.save(RideOS.getRide());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            sender.sendMessage(ChatColor.GREEN + "Talocan OS is Installed");
                            // The inventory is reached through getInstaller(), so this must run
                            // before setInstaller(null).
                            Installer.getInstaller().getInventory().clear();
                            Installer.setStep(0);
                            Installer.setInstalling(false);
                            Installer.setInstaller(null);
                        }
                    }

                }else if(RideOS.installed()) {

                    if (args[0].equalsIgnoreCase("spawn")) {
                        // TalocanRide.spawned guards the constructor call, so a second ride is not
                        // built while one exists.
                        if (!TalocanRide.spawned) {
                            new TalocanRide();
                            sender.sendMessage(ChatColor.GREEN + "Spawned the ride: Talocan");
                        } else {
                            sender.sendMessage(ChatColor.RED + "Ride is already spawned");
                        }
                    }
                    if (args[0].equalsIgnoreCase("despawn")) {
                        if (TalocanRide.spawned) {
                            TalocanRide.despawn();
                            sender.sendMessage(ChatColor.RED + "Despawned the ride: Talocan");
                        } else {
                            sender.sendMessage(ChatColor.RED + "Ride is not spawned");
                        }
                    }
                    // The ride file is reread on every use, and the panel opens only while the
                    // player stands inside the cuboid spanned by the two operation-room corners
                    // saved during the stick steps.
                    if (args[0].equalsIgnoreCase("control")) {
                        TalocanFile talocanFile = new TalocanFile(RideOS.getRide());
                        Cuboid controlcenter = new Cuboid(talocanFile.getCccorner1(), talocanFile.getCccorner2());
                        if (controlcenter.contains(p.getLocation())) {
                            RideOS.openINV(p);
                        } else {
                            sender.sendMessage(ChatColor.RED + "You are not in the Operation Room at this time");
                        }
                    }
                    // locked is the static flag the vehicle enter and exit listeners read to
                    // cancel boarding and leaving.
                    if (args[0].equalsIgnoreCase("lock")) {
                        if (!TalocanRide.locked) {
                            TalocanRide.locked = true;
                            sender.sendMessage(ChatColor.GREEN + "Ride is now Locked");
                        } else {
                            sender.sendMessage(ChatColor.RED + "Ride is already locked");
                        }
                    }
                    if (args[0].equalsIgnoreCase("unlock")) {
                        if (TalocanRide.locked) {
                            TalocanRide.locked = false;
                            sender.sendMessage(ChatColor.RED + "Ride is now Unlocked");
                        } else {
                            sender.sendMessage(ChatColor.RED + "Ride is already unlocked");
                        }
                    }
                    // A start is refused while isStarted() reports the ride running.
                    if (args[0].equalsIgnoreCase("start")) {
                        if(!TalocanRide.isStarted()){
                            TalocanRide.start();
                            sender.sendMessage(ChatColor.GREEN + "Talocan Started");}else{
                            sender.sendMessage(ChatColor.RED + "Talocan is Running. Please wait");
                        }
                    }
                }
                // Reached after every talocan.* branch, so for any argument other than install
                // before installation this is the only reply.
                if (!args[0].equalsIgnoreCase("install")&&!RideOS.installed()) {
                    sender.sendMessage(ChatColor.RED + "Please Install the Talocan OS to your Server. /talocan install");
                }

                      } else if (sender.hasPermission("talocan.control")) {
                if (args.length > 0 && args[0].equalsIgnoreCase("control")) {
                    TalocanFile talocanFile = new TalocanFile(RideOS.getRide());
                    Cuboid controlcenter = new Cuboid(talocanFile.getCccorner1(), talocanFile.getCccorner2());
                    if (controlcenter.contains(p.getLocation())) {
                        RideOS.openINV(p);
                    } else {
                        sender.sendMessage(ChatColor.RED + "You are not in the Operation Room at this time");
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "Nope.");
                }
            } else {
                sender.sendMessage(ChatColor.RED + "You don't have the permission: 'talocan.*' to use this command");
            }
        } else {
            sender.sendMessage(ChatColor.RED + "You can not use this command in the console");
        }
        return true;
    }

}
