// Stand-in for Paper's API (see README): a place in the world, which the stand-in does not model.
package org.bukkit;

public class Location {
}
