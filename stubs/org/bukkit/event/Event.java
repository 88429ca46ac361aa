// Stand-in for Paper's API (see README).
package org.bukkit.event;

public abstract class Event {
}
