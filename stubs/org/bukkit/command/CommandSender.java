// Stand-in for Paper's API (see README): what a sender gets is printed by the stand-in Server.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print(name, message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public String getName() {
        return name;
    }
}
