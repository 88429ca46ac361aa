// Stand-in for Paper's API (see README): the server console, which holds every permission.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
    public ConsoleCommandSender() {
        super("console");
    }
}
